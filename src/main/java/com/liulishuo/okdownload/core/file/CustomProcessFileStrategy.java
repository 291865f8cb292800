/*
 * The app's own OkDownload file strategy, installed by CBApplication. It keeps every behaviour of
 * ProcessFileStrategy as it is.
 */
package com.liulishuo.okdownload.core.file;

public class CustomProcessFileStrategy extends ProcessFileStrategy {
}
