/*
 * Handles the reply to the update-policy request. It records in the owner's preferences whether
 * the update is forced, then starts the download with the same flag. Any result code other than
 * 200, and any network error, counts as not forced, so each completed request calls startDownload
 * once.
 */
package app.ui.shop;

import android.util.Log;

import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

import com.zj.zjyg.bean.ForceUpdateBean;
import com.zj.zjyg.bean.ResultBean;

class ForceUpdateCallback implements ApiRequest.HttpCallback<ResultBean> {

    final UpdateManager owner;

    ForceUpdateCallback(UpdateManager owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(ResultBean response) {

        if (response.getResultCode() == 200) {
            Log.i("lanxi", "data = " + response.getData());
            ForceUpdateBean getBean = JsonUtils.fromJson(response.getData(),
                    ForceUpdateBean.class);

            // commit writes synchronously, so the flag is stored before the download starts.
            owner.preferences.edit().putBoolean("key_is_force_update",
                    getBean.isForcedUpgrade()).commit();
            owner.startDownload(getBean.isForcedUpgrade());
        } else {
            owner.preferences.edit().putBoolean("key_is_force_update", false).commit();
            owner.startDownload(false);
        }

    }


    @Override
    public void onError(VolleyError error) {

        owner.preferences.edit().putBoolean("key_is_force_update", false).commit();
        owner.startDownload(false);
    }
}
