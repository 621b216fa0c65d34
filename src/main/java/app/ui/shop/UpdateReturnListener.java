/*
 * Stores every update response, whatever its status, so that a later successful Wi-Fi download can
 * show the update dialog for it.
 */
package app.ui.shop;

import android.util.Log;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

 class UpdateReturnListener implements UmengUpdateListener {

    final UpdateManager outer;

    UpdateReturnListener(UpdateManager outer) {
        this.outer = outer;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
        Log.i("dev", "onUpdateReturned = " + i);
        outer.updateInfo = updateResponse;
    }
}
