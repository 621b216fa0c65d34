/*
 * Handles a tap on an address row in one of two ways. When the list was opened from order preview,
 * the tapped address is handed back through sendSelectedAddress and nothing else happens.
 * Otherwise the tap sends the same token and addressId update that
 * AddressItemActionHandler.onSetDefault builds.
 */
package com.zj.zjyg.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zj.zjyg.base.ZJApplication;

import app.common.ParamMap;

import java.util.Map;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final Activityaddress act;
    AddressItemClickListener(Activityaddress act) {
        this.act = act;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        if (act.fromOrderPreview) {
            act.sendSelectedAddress(act.addresses.get(pos));
            return;
        }

        Map<String, String> paramsC = new ParamMap<String, String>();
        paramsC.put("token", ZJApplication.getInstance().getFourthValue());
        paramsC.put("addressId",
                act.addresses.get(pos).getId()+"");
        act.updateAddress(paramsC, pos);
    }
}
