/*
 * Applies a successful delete reply to the local list. The entry at pos is removed and the adapter
 * refreshed, and the saved default-address preferences are cleared first if that entry was the
 * default.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import com.android.volley.VolleyError;

class AddressDeleteCallback implements ApiRequest.HttpCallback<ResultBean> {
    final Activityaddress act;
    final int pos;
    AddressDeleteCallback(Activityaddress act, int i) {
        this.act = act;
        this.pos = i;
    }
    @Override
    public void onSuccess(ResultBean bean) {
        if (act.checkResult(bean)) {
            // The default flag must be read before remove(pos), since the entry is gone
            // afterwards.
            if (act.addresses.get(pos).getIsDefault() == 1) {
                act.clearAddressPrefs();
            }
            act.addresses.remove(pos);
            act.adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onError(VolleyError error) {
        act.showToast("操作失败");
    }
}
