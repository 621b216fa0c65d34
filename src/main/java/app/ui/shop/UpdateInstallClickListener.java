/*
 * Dialog button handler for an update prompt. If the update agent already has the downloaded
 * package for this update, it installs that file through the owner; otherwise it starts the
 * download. The update info is fixed at construction, so each prompt needs its own listener.
 */
package app.ui.shop;

import android.content.DialogInterface;
import android.util.Log;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

class UpdateInstallClickListener implements DialogInterface.OnClickListener {

    final UpdateResponse updateInfo;
    final UpdateManager owner;

    UpdateInstallClickListener(UpdateManager owner, UpdateResponse updateInfo) {

        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface modal, int index) {
        Log.i("lanxi", "确定");
        File f = UmengUpdateAgent.downloadedFile(owner.context, updateInfo);
        if (f != null) {
            Log.i("lanxi", "file = " + f.getAbsolutePath());
            owner.installApk(f);
        } else {

            UmengUpdateAgent.startDownload(owner.context, updateInfo);

        }

    }
}
