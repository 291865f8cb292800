/*
 * Runs once when the app process starts: installs a shared OkDownload instance that uses
 * CustomProcessFileStrategy, then initialises TortaFenHelper and sets its publish type to
 * STANDALONE, which needs the instance that init creates.
 */
package com.quavalin.cs;

import android.app.Application;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;

import tortafen.octomobsdk.TortaFenHelper;
import tortafen.octomobsdk.shared.PublishType;

public class CBApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        OkDownload.setSingletonInstance(new OkDownload.Builder(this)
                .processFileStrategy(new CustomProcessFileStrategy())
                .build());

        //TortaFenSDK initialization
        TortaFenHelper.init(this, "YOUR_CLIENT_ID", "gamestudio.example");
        TortaFenHelper.getInstance().setPublishType(PublishType.STANDALONE);
    }

}
