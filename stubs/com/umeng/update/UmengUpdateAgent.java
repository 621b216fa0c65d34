/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent). No service is asked: a
 * check offers sdkstub.SdkStubs.offeredUpdate (status 0) or, when that is null or has no update,
 * nothing (status 1), posted to the main thread. A download reads the offered apk from its URL
 * (UpdateResponse.path) into the cache directory as <new_md5>.apk, and fails without a URL or when
 * reading fails. An apk counts as downloaded when the cache directory holds it as <new_md5>.apk.
 * The update dialog's 立即更新 installs the apk once its download ends with the file, after the
 * download listener has heard of the end; a download the app starts through startDownload is left
 * for the app to install.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import sdkstub.SdkStubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UmengUpdateAgent {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Checks; an update is shown in the update dialog unless auto popup is off. With only-Wi-Fi
     * on, a check made off Wi-Fi reports status 2 and shows nothing.
     */
    public static void update(Context context) {
        check(context, !updateOnlyWifi || isWifi(context), false);
    }

    /** Checks; an update found is downloaded in the background instead of being shown. */
    public static void silentUpdate(Context context) {
        check(context, !updateOnlyWifi || isWifi(context), true);
    }

    /** Checks whatever the network. */
    public static void forceUpdate(Context context) {
        check(context, true, false);
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse updateInfo) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + updateInfo.version)
                .setMessage(updateInfo.updateLog)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = downloadedFile(context, updateInfo);
                        if (file != null) {
                            startInstall(context, file);
                        } else {
                            download(context, updateInfo, true);
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    public static File downloadedFile(Context context, UpdateResponse updateInfo) {
        if (updateInfo == null || updateInfo.new_md5 == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), updateInfo.new_md5 + ".apk");
        return file.exists() ? file : null;
    }

    /**
     * Reads the apk at updateInfo.path off the main thread. The listener hears of the start, each
     * percentage read and the end (1 with the file's path, or 0 when it could not be read) on the
     * main thread.
     */
    public static void startDownload(Context context, UpdateResponse updateInfo) {
        download(context, updateInfo, false);
    }

    /** As startDownload; with install, the file read is then installed on the main thread. */
    private static void download(final Context context, final UpdateResponse updateInfo, final boolean install) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                postStart();
                final File file = read(context, updateInfo);
                postEnd(file != null ? 1 : 0, file != null ? file.getPath() : null);
                if (install && file != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            startInstall(context, file);
                        }
                    });
                }
            }
        }).start();
    }

    /** The apk read into the cache directory as <new_md5>.apk; null, and no file, when that fails. */
    private static File read(Context context, UpdateResponse updateInfo) {
        if (updateInfo == null || updateInfo.path == null || updateInfo.new_md5 == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), updateInfo.new_md5 + ".apk");
        try {
            URLConnection connection = new URL(updateInfo.path).openConnection();
            int size = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int shown = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    int percent = size > 0 ? (int) (read * 100 / size) : 0;
                    if (percent != shown) {
                        shown = percent;
                        postUpdate(percent);
                    }
                }
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    private static void postStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.OnDownloadStart();
                }
            }
        });
    }

    private static void postUpdate(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.OnDownloadUpdate(percent);
                }
            }
        });
    }

    private static void postEnd(final int result, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.OnDownloadEnd(result, path);
                }
            }
        });
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void check(final Context context, final boolean networkAllowed, final boolean silent) {
        final UpdateResponse offered = SdkStubs.offeredUpdate;
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean hasUpdate = offered != null && offered.hasUpdate;
                int status = !hasUpdate ? 1 : networkAllowed ? 0 : 2;
                if (updateListener != null) {
                    updateListener.onUpdateReturned(status, hasUpdate ? offered : null);
                }
                if (status == 0 && silent) {
                    startDownload(context, offered);
                } else if (status == 0 && updateAutoPopup) {
                    showUpdateDialog(context, offered);
                }
            }
        });
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
