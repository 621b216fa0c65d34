package app.ui.shop;

import android.content.DialogInterface;
import android.util.Log;

import com.umeng.update.c_2;
import com.umeng.update.o_2;

import java.io.File;

class UpdateInstallClickListener implements DialogInterface.OnClickListener {

    final o_2 updateInfo;
    final UpdateManager owner;

    UpdateInstallClickListener(UpdateManager owner, o_2 updateInfo) {

        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface modal, int index) {
        Log.i("lanxi", "确定");
        File f = c_2.c(owner.context, updateInfo);
        if (f != null) {
            Log.i("lanxi", "file = " + f.getAbsolutePath());
            owner.installApk(f);
        } else {

            c_2.f(owner.context, updateInfo);

        }

    }
}
