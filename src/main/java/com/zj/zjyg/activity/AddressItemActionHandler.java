/*
 * Carries out the edit, delete and set-default actions of an address list row against
 * Activityaddress. Edit and delete first check whether the row is the selected address and, if so,
 * set the activity's mode to EDIT or DELETE. Edit then opens AddAddressActivity pre-filled with
 * the row's fields under request code 2, and delete goes through deleteAddress. Set-default sends
 * a token and addressId map to updateAddress, and pos must be a valid index into act.addresses.
 */
package com.zj.zjyg.activity;

import android.content.Intent;

import com.zj.zjyg.adapter.AddressListAdapter.AddressActionListener;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.AddressModel;

import app.common.ParamMap;

import java.util.Map;

class AddressItemActionHandler implements AddressActionListener{
    final Activityaddress act;
    AddressItemActionHandler(Activityaddress act) {
        this.act = act;
    }
    @Override
    public void onEdit(int pos) {
        AddressModel currentaddress = act.addresses.get(pos);
        // The ids are compared with ==, so the mode changes only when the acted-on row carries the
        // selected id; other rows leave the mode as it was.
        if (act.selectedAddressId == currentaddress.getId()) {
            act.mode = Activityaddress.AddressMode.EDIT;
        }
        Intent intent = new Intent(act, AddAddressActivity.class);
        // The id is sent as a String, while lat, lng and the other fields keep the types their
        // getters return.
        intent.putExtra("id",currentaddress.getId()+"");
        intent.putExtra("address",currentaddress.getAddress());
        intent.putExtra("name",currentaddress.getContacter());
        intent.putExtra("sex",currentaddress.getSex());
        intent.putExtra("tel",currentaddress.getTel());
        intent.putExtra("geoLat",currentaddress.getLat());
        intent.putExtra("geoLng",currentaddress.getLng());
        intent.putExtra("main_address",currentaddress.getMainAddress());
        // Request code 2 (REQUEST_EDIT_ADDRESS) marks an edit; adding a new address uses 1.
        act.startActivityForResult(intent, 2);
    }
    @Override
    public void onDelete(int pos) {
        AddressModel currentaddress = act.addresses.get(pos);
        if (act.selectedAddressId == currentaddress.getId()) {
            act.mode = Activityaddress.AddressMode.DELETE;
        }
        act.deleteAddress(pos);
    }
    @Override
    public void onSetDefault(int pos) {
        Map<String, String> paramsC = new ParamMap<String, String>();
        paramsC.put("token", ZJApplication.getInstance().getFourthValue());
        paramsC.put("addressId",
                act.addresses.get(pos).getId()+"");
        // Passing pos along lets the update step find the same row again when the reply arrives.
        act.updateAddress(paramsC, pos);
    }
}
