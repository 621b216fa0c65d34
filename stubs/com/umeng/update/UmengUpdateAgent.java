/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent). No service is asked: a
 * check offers sdkstub.SdkStubs.offeredUpdate (status 0) or, when that is null or has no update,
 * nothing (status 1), posted to the main thread. Nothing is downloaded: a download starts and
 * fails. An apk counts as downloaded when the cache directory holds it as <new_md5>.apk.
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
                            startDownload(context, updateInfo);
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

    /** Nothing can be fetched, so the download ends failed (result 0). */
    public static void startDownload(Context context, UpdateResponse updateInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.OnDownloadStart();
                    downloadListener.OnDownloadEnd(0, null);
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
