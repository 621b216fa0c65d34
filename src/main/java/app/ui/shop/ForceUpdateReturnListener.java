/*
 * Handles the update agent's answer in forced mode: statuses 0 and 2 open UpdateManager's
 * non-cancelable forced update dialog with the returned response, and every other status is
 * ignored.
 */
package app.ui.shop;

import android.util.Log;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

 class ForceUpdateReturnListener implements UmengUpdateListener {

    final UpdateManager outer;

    ForceUpdateReturnListener(UpdateManager outer) {
        this.outer = outer;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
        Log.i("dev", "updateStatus = " + i);
        switch (i){
            case 0:
            case 2:
                outer.showForceUpdateDialog(updateResponse);
                break;
            default:
                break;
        }

    }
}
