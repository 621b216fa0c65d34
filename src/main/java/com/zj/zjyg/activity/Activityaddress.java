/*
 * Shows the user's delivery addresses in a list and can hand one back to the order preview that
 * opened it. onCreate loads the list through loadAddresses, and the bus delivers the answer to
 * dealAddressResponse, which refills the shared addresses list behind the adapter. Item, add,
 * delete and set-default actions go through listener and callback objects that call back into
 * deleteAddress, updateAddress, sendSelectedAddress and the preference writers. The chosen address
 * is kept under the key_address* preference keys, which clearAddressPrefs removes.
 */
package com.zj.zjyg.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.AddressListAdapter;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.AddressModel;

import address.AddressHandler;
import address.AddressListResult;
import address.AddressRequest;
import app.common.ApiConfig;
import app.common.ApiRequest;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Activityaddress extends BaseActivity {
    public static final String EXTRA_FROM_ORDER_PREVIEW = "key_from_order_preview";
    public static final String EXTRA_SELECT_ADDRESS_ID = "key_select_addressid";
    /**
     * Same list instance that the adapter was built with, so it is cleared and refilled in place
     * rather than replaced; deleteAddress and the delete and set-default callbacks address its
     * entries by list position.
     */
    List<com.zj.zjyg.bean.AddressModel> addresses = null;
    private static final int REQUEST_ADD_ADDRESS = 1;
    private static final int REQUEST_EDIT_ADDRESS = 2;
    private ListView addressList;
    private AddressHandler addressRequester;
    LinearLayout addAddressLayout;
    AddressListAdapter adapter = null;
    private TitleBarHelper titleBar;
    boolean fromOrderPreview;
    /**
     * Only read when fromOrderPreview is true; stays -1 if the intent carries no id, which matches
     * no address.
     */
    int selectedAddressId;
    private SharedPreferences preferences;
    /**
     * Starts as DEFAULT, which makes onBackPressed behave like a plain back press.
     */
    Activityaddress.AddressMode mode = Activityaddress.AddressMode.DEFAULT;

    @Override
    @TargetApi(14)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.beforeSetContentView();

        this.setContentView(R.layout.takeout_activity_manage_address);
        this.titleBar.afterSetContentView();
        this.titleBar.setTitle("选择收货地址");
        this.titleBar.setOnBackClickListener(new BackClickListener(this));

        // The delete and set-default requests go through this handler; the list load is posted
        // straight to requestManager instead.
        this.addressRequester = new AddressHandler(this.eventBus, this.requestManager, this);
        this.preferences = this.getSharedPreferences("zjyg_sharePreference", 0);
        this.addressList = (ListView)this.findViewById(R.id.list_order_address);
        this.addAddressLayout = (LinearLayout)this.findViewById(R.id.ll_add_new_addr);
        Intent intent = this.getIntent();
        this.fromOrderPreview = intent.getBooleanExtra("key_from_order_preview", false);
        if(this.fromOrderPreview) {
            this.selectedAddressId = intent.getIntExtra("key_select_addressid", -1);
        }

        // The list must exist before the adapter is built, because the adapter keeps this
        // reference and is later told to redraw through notifyDataSetChanged.
        this.addresses = new ArrayList();
        this.adapter = new AddressListAdapter(this, this.addresses, new AddressItemActionHandler(this));
        this.addressList.setAdapter(this.adapter);
        this.addressList.setOnItemClickListener(new AddressItemClickListener(this));
        this.addAddressLayout.setOnClickListener(new AddAddressClickListener(this));
        // Index 0 marks the first load, so its response also stores the server's default address
        // in preferences.
        this.loadAddresses(0);
    }

    /**
     * Joins the main address and the detail as "main,detail" (main "A" and detail "B" give "A,B";
     * an empty main gives "B"), then returns it with the id, phone, contact and check flag as
     * RESULT_OK and closes.
     */
    void sendSelectedAddress(AddressModel address) {
        Intent intent = new Intent();
        String totalAddress = address.getAddress();
        if(!TextUtils.isEmpty(address.getMainAddress())) {
            totalAddress = address.getMainAddress() + "," + totalAddress;
        }

        intent.putExtra("key_buy_goods_address", totalAddress);
        intent.putExtra("key_buy_goods_address_id", address.getId());
        intent.putExtra("key_buy_goods_address_phone", address.getTel());
        intent.putExtra("key_buy_goods_address_receive", address.getContacter());
        intent.putExtra("key_buy_goods_address_is_check", address.getIsCheck());
        this.setResult(-1, intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful child result triggers a reload; a cancelled add or edit leaves the
        // list unchanged.
        if(resultCode == -1) {
            switch(requestCode) {
                case 1:
                case 2:
                    // Request 1 (add) reloads with index 0 and so re-saves the default address;
                    // request 2 (edit) reloads with index 1, which leaves preferences untouched.
                    this.loadAddresses(requestCode - 1);
                default:
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(this.fromOrderPreview) {
            switch(this.mode) {
                // The order preview receives RESULT_OK with an empty intent, which tells it the
                // list changed without naming an address.
                case DELETE:
                    this.setResult(-1, new Intent());
                    this.finish();
                    break;
                case EDIT:
                    // Hand the edited address back to the order preview
                    AddressModel info = null;
                    Iterator iterator = this.addresses.iterator();

                    while(iterator.hasNext()) {
                        AddressModel m = (AddressModel)iterator.next();
                        if(m.getId() == this.selectedAddressId) {
                            info = m;
                            break;
                        }
                    }

                    // If the selected id is no longer in the list, nothing is sent and the
                    // activity stays open, so this back press is consumed.
                    if(info != null) {
                        this.sendSelectedAddress(info);
                    }
                    break;
                default:
                    super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The position must still be valid in addresses when this is called; it is also passed to the
     * callback so the response can be matched to the same row.
     */
    void deleteAddress(int position) {
        Map params = new HashMap();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("addressId", "" + ((AddressModel)this.addresses.get(position)).getId());
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.DEL_ADDRESS, params, new AddressDeleteCallback(this, position));
        this.addressRequester.addRequest(request);
    }

    /**
     * Removes all five keys that saveSelectedAddress and saveDefaultAddress write; commit writes
     * them synchronously before returning.
     */
    final void clearAddressPrefs() {
        this.preferences.edit().remove("key_address_id").remove("key_address").remove("key_address_name").remove("key_address_phone").remove("key_address_is_check").commit();
    }

    /**
     * Sends only the user token; the index travels with the request and is read back as
     * response.index in dealAddressResponse.
     */
    private void loadAddresses(int index) {
        Map params = new HashMap();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        this.requestManager.post(new AddressRequest(params, index));
    }

    @Subscribe
    public void dealAddressResponse(AddressListResult response) {
        if(this.checkResponse(response)) {
            // Clearing first means a failed check leaves the old rows, while a successful empty
            // reply empties the list.
            this.addresses.clear();
            if(response.addresses != null && response.addresses.size() > 0) {
                this.addresses.addAll(response.addresses);
                this.adapter.notifyDataSetChanged();
                this.addressList.setVisibility(0);
                // Only the first entry with isDefault == 1 is stored; if none is marked, the
                // stored address is kept as it was.
                if(response.index == 0) {
                    Iterator iterator = this.addresses.iterator();

                    while(iterator.hasNext()) {
                        AddressModel addressInfo = (AddressModel)iterator.next();
                        if(addressInfo.getIsDefault() == 1) {
                            this.saveSelectedAddress(addressInfo);
                            break;
                        }
                    }
                }
            } else {
                // With no addresses the list view is hidden (8 is View.GONE) and the add-address
                // row stays usable.
                this.addressList.setVisibility(8);
            }
        }

    }

    /**
     * Writes the same keys as saveSelectedAddress, key_address_id included, so checkout submits
     * to the address it shows.
     */
    void saveDefaultAddress(AddressModel address) {
        String totalAddress = address.getAddress();
        if(!TextUtils.isEmpty(address.getMainAddress())) {
            totalAddress = address.getMainAddress() + "," + totalAddress;
        }

        this.preferences.edit().putInt("key_address_id", address.getId()).putInt("key_address_is_check", address.getIsCheck()).putString("key_address", totalAddress).putString("key_address_phone", address.getTel()).putString("key_address_name", address.getContacter()).commit();
    }

    /**
     * Builds the same "main,detail" string as sendSelectedAddress and writes it with the id,
     * phone, contact and check flag.
     */
    private void saveSelectedAddress(AddressModel address) {
        String totalAddress = address.getAddress();
        if(!TextUtils.isEmpty(address.getMainAddress())) {
            totalAddress = address.getMainAddress() + "," + totalAddress;
        }

        this.preferences.edit().putInt("key_address_id", address.getId()).putString("key_address", totalAddress).putString("key_address_phone", address.getTel()).putString("key_address_name", address.getContacter()).putInt("key_address_is_check", address.getIsCheck()).commit();
    }

    /**
     * The caller builds the parameters; position goes to the callback so the matching row can be
     * updated when the response arrives.
     */
    void updateAddress(Map<String, String> params, int position) {
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.DEFAULT_ADDRESS, params, new AddressSetDefaultCallback(this, position));
        this.addressRequester.addRequest(request);
    }

    /**
     * DELETE and EDIT change what onBackPressed returns to the order preview; DEFAULT falls back
     * to normal back handling.
     */
    public enum AddressMode {
        DELETE,
        EDIT,
        DEFAULT;

        private AddressMode() {
        }
    }
}
