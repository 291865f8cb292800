/*
 * Static helpers that gather device, app and display facts and do small UI tasks for the calling
 * activity. init must run first, because it builds the shared MsaInfo used by getmsaId. The
 * language choice combines a value saved in the private "lang" preferences with the system locale
 * and BuildConfig.langCodes. Notch detection tries the platform cutout API first, then falls back
 * to per-manufacturer probes, each of which reports false on failure.
 */
package com.quavalin.cs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class DeviceInfo
{
    static ConnectivityManager mConnManager;

    public static void init(Context context)
    {
        msaInfo = new MsaInfo();
        msaInfo.init(context);
        mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Resolves the app label through the package's labelRes; returns null if the package lookup
     * fails.
     */
    public static String getAppName(Context context)
    {
        try
        {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //获取版本号
    public static int getVersionCode(Context context)
    {
        // Returns the numeric versionCode from the installed package info, or 0 when the lookup
        // throws.
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return  0;
    }
    /**
     * Created by init; getmsaId dereferences it without a null check, so init must come first.
     */
    static MsaInfo msaInfo;
    /**
     * Prefers the OAID from msaInfo; when that is empty it falls back to the Android ID, but only
     * if READ_PHONE_STATE is already granted.
     */
    public static String getmsaId(Activity activity)
    {
        String oaid = msaInfo.getOAID();
        if(!oaid.isEmpty()) return oaid;

        Log.i("game:","getmsaId");
        String[] permissions = new String[]{ Manifest.permission.READ_PHONE_STATE};
        // Without the permission it requests it with code 102, and returns the empty string at
        // once without waiting.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            //检查是否有权限，如果没有权限，就需要申请
            //申请权限
            ActivityCompat.requestPermissions(activity, permissions, 102);
        }
        else
        {
            return getAndroidId(activity);
        }
        return "";
    }

    public static String getAndroidId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    public static String getModel()
    {
        return Build.MODEL;
    }
    public static String getBrand() { return Build.BRAND; }

    public static String getVersion() { 	return Build.VERSION.RELEASE; }

    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    /**
     * Lists the entries under packagePath in the APK assets and joins them with commas, e.g. a
     * folder holding a.js and b.js gives "a.js,b.js"; on IOException returns an empty string.
     */
    public static String getAssetPaths(Context context, String packagePath)
    {
        try
        {
            return TextUtils.join(",", Arrays.asList(context.getAssets().list(packagePath)));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts the clipboard write to the UI thread, so callers on other threads can use it; the clip
     * is plain text labelled "note".
     */
    public static void copyText(final Activity activity, String text)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData =ClipData.newPlainText("note",text);
                clipboardManager.setPrimaryClip(clipData);
            }
        });
    }

    /**
     * Picks the language code: a saved choice first, else the system locale, then restricts it to
     * BuildConfig.langCodes when that list is non-empty.
     */
    public static String getLanguage(Activity activity)
    {
        SharedPreferences preferences = activity.getSharedPreferences("lang", Context.MODE_PRIVATE);
        String lang = preferences.getString("langCode","");
        if(lang.isEmpty())
        {
            lang = activity.getResources().getConfiguration().locale.getLanguage();
            if(lang.equals("in"))
               lang = "id";
        }

        // An unsupported code falls back to the first entry: with langCodes {"ru"} and a locale of
        // "en", the result is "ru"; an empty list returns the code unchanged.
        String[] arr = BuildConfig.langCodes;
        if(arr.length>0)
        {
            for(int i=0;i<arr.length;i++)
            {
                if(lang.equals(arr[i]))
                    return lang;
            }
            return arr[0];
        }
        return lang;
    }

    public static void setLanguage(String lang,Activity activity)
    {
        SharedPreferences preferences = activity.getSharedPreferences("lang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("langCode",lang);
        editor.apply();
    }

    /**
     * On API 29 and above it returns true whenever the physical width-to-height ratio is positive,
     * e.g. 1080/2400 = 0.45; on older versions it always returns false.
     */
    public static boolean isWideScreen(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            Display.Mode mode = activity.getWindowManager().getDefaultDisplay().getMode();
            float ratio = ((float) mode.getPhysicalWidth()) / mode.getPhysicalHeight();
            if (ratio > 0.0f)
                return true;
        }
        return false;
    }

    public static HashMap<String, Object> hasNotchInScreen(Activity activity)
    {
        HashMap<String, Object> hashMap = new HashMap<>();
        View decorView = activity.getWindow().getDecorView();
        // On API 28 and above a reported cutout wins: the map records true with the top safe inset
        // as the height and returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && decorView != null)
        {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null)
            {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout != null)
                {
                    hashMap.put("hasNotchInScreen",true);
                    hashMap.put("notchHeight",displayCutout.getSafeInsetTop());
                    return hashMap;
                }
            }
        }
        // Fallback when the cutout API is absent or reports nothing: the manufacturer string
        // selects a vendor-specific probe, and unknown or empty makers get false.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.isEmpty())
        {
            hashMap.put("hasNotchInScreen",false);
        }
        else if (manufacturer.equalsIgnoreCase("HUAWEI"))
        {
            hashMap.put("hasNotchInScreen", hasNotchHw(activity));
        }
        else if (manufacturer.equalsIgnoreCase("xiaomi"))
        {
            hashMap.put("hasNotchInScreen", hasNotchXiaoMi());
        }
        else if (manufacturer.equalsIgnoreCase("oppo"))
        {
            hashMap.put("hasNotchInScreen", hasNotchOPPO(activity));
        }
        else if (manufacturer.equalsIgnoreCase("vivo"))
        {
            hashMap.put("hasNotchInScreen", hasNotchVIVO());
        }
        else
            hashMap.put("hasNotchInScreen",false);

        // The height is set on every fallback path, even when no notch was found, so a non-zero
        // height does not by itself mean a notch.
        hashMap.put("notchHeight",getStatusBarHeight(activity.getResources()));
        return hashMap;
    }

    /**
     * Looks up the system dimension named "status_bar_height" in the android package and returns
     * its pixel size, or 0 when that resource does not exist.
     */
    public static int getStatusBarHeight(Resources resources)
    {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Проверка на вырезанный экран VIVO
     */
    private static boolean hasNotchVIVO()
    {
        // Calls a static feature query through reflection; a missing class or method, any
        // exception, or a null result all leave the answer false.
        boolean ret = false;
        try
        {
            Class clazz = Class.forName("android.util.FtFeature");
            Object result = clazz.getMethod("isFeatureSupport", int.class).invoke(clazz, 0x00000020);
            if (result != null)
                ret = (boolean) result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Проверка на выемку на экране OPPO
     */
    private static boolean hasNotchOPPO(Activity activity)
    {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Проверка на выемку на экране Xiaomi
     */
    private static boolean hasNotchXiaoMi()
    {
        // Reads the system property "ro.miui.notch" through SystemProperties.getInt with default
        // 0; only a value of exactly 1 means a notch.
        boolean ret = false;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getMethod("getInt", String.class, Integer.TYPE);
            Object invoke = method.invoke(systemProperties, "ro.miui.notch", 0);
            if (invoke != null)
                ret = ((int) invoke == 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Проверка на выемку на экране Huawei
     */
    private static boolean hasNotchHw(Activity activity)
    {
        // Loads a vendor utility class through the activity's class loader and calls its static
        // hasNotchInScreen; any exception is swallowed and gives false.
        try{
            ClassLoader classLoader = activity.getClassLoader();
            Class hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            Object res = get.invoke(hwNotchSizeUtil);
            if(res!=null && (boolean)res)
            {
                return true;
            }
        }
        catch (Exception e){}
        return false;
    }
}
