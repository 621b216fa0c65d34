/*
 * After an update reply passes checkResult, makes the address at pos the only default in the list.
 * Every entry with that id gets isDefault 1 and is saved through saveDefaultAddress, every other
 * entry gets 0, and the adapter is then refreshed.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.AddressModel;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import com.android.volley.VolleyError;

class AddressSetDefaultCallback implements  ApiRequest.HttpCallback<ResultBean> {
    final Activityaddress act;
    final int pos;

    AddressSetDefaultCallback(Activityaddress act, int i) {
        this.act = act;
        this.pos = i;
    }

    @Override
    public void onSuccess(ResultBean bean) {
        if (act.checkResult(bean)) {
            for (AddressModel setaddress : act.addresses) {
                // Entries are matched by id rather than by index, and get(pos) is read on each
                // pass, so pos must still be valid.
                if (setaddress.getId() == act.addresses.get(pos).getId()) {
                    setaddress.setIsDefault(1);
                    act.saveDefaultAddress(setaddress);
                } else {
                    setaddress.setIsDefault(0);
                }
            }
            act.adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onError(VolleyError error) {
        act.showLoadingWithMessage("操作失败");
    }
}
