/*
 * Receives download callbacks from the update agent for one startDownload call, using the isForce
 * and isWifi values fixed at that moment. In forced mode it creates, shows and advances the
 * progress dialog that UpdateManager holds, and after a status 1 end it installs the downloaded
 * file. In normal mode on Wi-Fi it shows the update dialog for the response that
 * UpdateReturnListener stored.
 */
package app.ui.shop;

import android.util.Log;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

 class DownloadProgressListener implements UmengDownloadListener {

    final UpdateManager manager;
    final boolean isForce;
    final boolean isWifi;

    DownloadProgressListener(UpdateManager manager, boolean isForce, boolean isWifi) {
        this.manager = manager;
        this.isForce = isForce;
        this.isWifi = isWifi;
    }

    @Override
    public void OnDownloadStart() {
        Log.i("dev", "OnDownloadStart");
    }

    @Override
    public void OnDownloadUpdate(int i) {
        Log.i("dev", "i = " + i);
        if (isForce){
            // In forced mode the first progress callback only creates and shows the dialog, and
            // its value is applied from the next callback on.
            if (manager.progressDialog == null){
                manager.progressDialog = manager.createProgressDialog();
                manager.progressDialog.show();
            }else{
                manager.progressDialog.setProgress(i);
            }
        }
    }

    @Override
    public void OnDownloadEnd(int i, String s) {
        Log.i("dev", "OnDownloadEnd s = "+s+" i = "+i);
        // The progress dialog is dismissed for every end status, before the status is examined.
        if(manager.progressDialog!=null){
            manager.progressDialog.dismiss();
        }
        switch(i){
            case 0:
                Toast.makeText(manager.context, "下载更新失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (manager.updateInfo != null && isWifi && !isForce){
                    Log.i("dev", "fdaf");
                    UmengUpdateAgent.showUpdateDialog(manager.context, manager.updateInfo);
                } else if (isForce){
                    Log.i("dev", "3333");
                    File file = new File(s);
                    if (file != null && file.exists()){
                        Log.i("dev", "3333 file = " + file.getAbsolutePath());
                        manager.installApk(file);
                    }
                }

                break;
        }
    }
}
