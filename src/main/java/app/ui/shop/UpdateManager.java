/*
 * Coordinates app updates through UmengUpdateAgent. If the stored key_is_force_update flag is set,
 * checkUpdate starts a forced update at once; otherwise it queries the forced-upgrade endpoint
 * with the current version code. startDownload registers a DownloadProgressListener and then runs
 * either the forced path, whose listener shows a non-cancelable dialog, or a silent or normal
 * check. The listener classes share updateInfo and progressDialog with this object, and installApk
 * ends the flow by clearing the flag and finishing the activity.
 */
package app.ui.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.zj.zjyg.activity.MainActivity;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.DensityUtil;
import app.common.ParamMap;
import network.RequestManager;

import java.io.File;

/**
 * 下载弹窗管理
 */
public class UpdateManager {
    Context context;
    SharedPreferences preferences;
    UpdateResponse updateInfo;
    ProgressDialog progressDialog;

    public UpdateManager(Context context, SharedPreferences preferences){
        this.context = context;
        this.preferences = preferences;
        // Lets update checks run on any network, while Wi-Fi only changes which check
        // startDownload uses.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
    }

    final ProgressDialog createProgressDialog(){
        // Also stored in the field, so DownloadProgressListener updates and dismisses this same
        // dialog.
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载进度");
        progressDialog.incrementProgressBy(0);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    void startDownload(boolean isForce){
        // True only when the network type string is exactly WIFI.
        final boolean isWifi = "WIFI".equals(DensityUtil.getNetworkType(context));
        /**设置更新下载进度监听器**/
        UmengUpdateAgent.setDownloadListener(new DownloadProgressListener(this, isForce, isWifi));
        /**强制更新模式**/
        if(isForce){
            forceUpdate();
        }else{/**普通更新模式**/
            Log.i("dev", "fadsfads");
            if(isWifi){
                UmengUpdateAgent.silentUpdate(context);
            }else{
                UmengUpdateAgent.update(context);
            }
            UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
        }
    }

    private void forceUpdate(){
        Log.i("dev", "forceUpdate");
        // Automatic popup is turned off so that ForceUpdateReturnListener decides what to show.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new ForceUpdateReturnListener(this));
        UmengUpdateAgent.forceUpdate(context);
    }

    void showForceUpdateDialog(final UpdateResponse updateInfo){
        final Dialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("版本out了！请立即更新")
                .setPositiveButton("确定", new UpdateInstallClickListener(this, updateInfo))
                .create();
        // The dialog is non-cancelable, so the confirm button is the only way to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    void installApk(File apkPath){
       UmengUpdateAgent.startInstall(context, apkPath);
       preferences.edit().putBoolean("key_is_force_update",false).commit();
        ((MainActivity) context).finish();
    }

    /**
     * 检测是否更新：本地标记为强制更新时直接强制更新，否则向服务器查询
     */
    public void checkUpdate(){
        Log.i("dev", "updateInfr");
       final boolean isForceUpdate = preferences.getBoolean("key_is_force_update", false);
        if(isForceUpdate){
            startDownload(isForceUpdate);
        }else{
            ParamMap<String,String> param = new ParamMap<String,String>();
            param.put("version",""+DensityUtil.getVersionCode(context));
            ApiRequest apiRequest = new ApiRequest(context, 0,ApiConfig.ApiUrls.FORCED_UPGRADE,param,new ForceUpdateCallback(this));
            RequestManager.getInstance(context).add(apiRequest);
        }
    }
}
