/*
 * Form for creating or editing a delivery address: onCreate fills the fields and the gender choice
 * from intent extras, and a location picker started with request code 100 supplies the main
 * address and coordinates. submitAddress posts every field, plus the order id, token and
 * coordinates, as an AddAddressRequest. The bus then calls DealAddAddressResponse, which ends the
 * screen with RESULT_OK on success. The field values and mainAddress, lat and lng are shared
 * between onCreate, onActivityResult and submitAddress.
 */
package com.zj.zjyg.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;

import address.AddAddressRequest;
import address.AddAddressResult;
import address.AddressHandler;
import app.common.ParamMap;
import titlebar.TitleBarHelper;

import java.util.Map;

public class AddAddressActivity extends BaseActivity {
    EditText nameEdit;
    CheckBox maleCheck;
    CheckBox femaleCheck;
    EditText phoneEdit;
    EditText addressEdit;
    Button submitButton;
    /**
     * 1 means male; any other value selects the female box in onCreate.
     */
    int sex = 1;
    /**
     * The "0" default is overwritten by the "id" extra in onCreate, which is null when the intent
     * has none.
     */
    String addressId = "0";
    private TitleBarHelper titleBar;
    private AddressHandler addressRequester;
    String orderId;

    public static final int REQUEST_PICK_LOCATION = 100;
    public static final String EXTRA_MAIN_ADDRESS = "main_address";
    private ImageView locationIcon;
    private TextView mainAddressText;

    /**
     * Filled from the intent, then replaced by the picker's "title" in onActivityResult; it is
     * sent as mainAddress on submit.
     */
    String mainAddress;
    /**
     * 0.0 stands for "no location chosen", both for the default extra values and in the visibility
     * check in onCreate.
     */
    double lat;
    double lng;

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.beforeSetContentView();

        this.setContentView(R.layout.takeout_activity_edit_address);
        this.titleBar.afterSetContentView();
        this.titleBar.setTitle("添加收货地址");

        this.addressRequester = new AddressHandler(this.eventBus, this.requestManager, this);
        this.nameEdit = (EditText)this.findViewById(R.id.edt_name);
        this.maleCheck = (CheckBox)this.findViewById(R.id.ckb_gender_male);
        this.femaleCheck = (CheckBox)this.findViewById(R.id.ckb_gender_female);
        this.phoneEdit = (EditText)this.findViewById(R.id.edt_phone);
        this.addressEdit = (EditText)this.findViewById(R.id.edt_address);
        this.submitButton = (Button)this.findViewById(R.id.button1);
        this.locationIcon = (ImageView)this.findViewById(R.id.location_img);
        this.mainAddressText = (TextView)this.findViewById(R.id.main_address);
        Intent intent = this.getIntent();
        this.nameEdit.setText(intent.getStringExtra("name"));
        this.phoneEdit.setText(intent.getStringExtra("tel"));
        this.addressEdit.setText(intent.getStringExtra("address"));
        this.addressId = intent.getStringExtra("id");
        this.orderId = intent.getStringExtra("orderid");

        this.lat = intent.getDoubleExtra("geoLat", 0.0d);
        this.lng = intent.getDoubleExtra("geoLng", 0.0d);

        this.sex = intent.getIntExtra("sex", 1);
        this.mainAddress = intent.getStringExtra(EXTRA_MAIN_ADDRESS);
        // The location icon is hidden only when a main address is known and both coordinates are
        // non-zero; a point with a main address but lat 0.0 still shows the icon.
        if(!TextUtils.isEmpty(this.mainAddress) && this.lat != 0.0d
                && this.lng != 0.0d) {
            this.locationIcon.setVisibility(View.GONE);
            this.mainAddressText.setText(this.mainAddress);
        } else {
            this.locationIcon.setVisibility(View.VISIBLE);
        }

        // Sets the initial box from the sex extra before the listeners are attached, so setting it
        // here does not fire them.
        if(this.sex == 1) {
            this.maleCheck.setChecked(true);
        } else {
            this.maleCheck.setChecked(false);
            this.femaleCheck.setChecked(true);
        }

        this.maleCheck.setOnCheckedChangeListener(new MainAddressOnCheckListener(this));
        this.findViewById(R.id.layout_location).setOnClickListener(new LocationPickClickListener(this));

        this.submitButton.setOnClickListener(new AddressSubmitClickListener(this));
        this.femaleCheck.setOnCheckedChangeListener(new MainAddressOffCheckListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(-1 == resultCode) {
            // Only the picker result (request code 100) is handled here; other results only reach
            // super.
            if(100 == requestCode) {
                this.mainAddress = data.getStringExtra("title");
                // The coordinates are replaced even when the picker returns an empty title, while
                // the shown text changes only for a non-empty title.
                this.lat = data.getDoubleExtra("geoLat", 0.0d);
                this.lng = data.getDoubleExtra("geoLng", 0.0d);
                if(!TextUtils.isEmpty(this.mainAddress)) {
                    this.mainAddressText.setText(this.mainAddress);
                }
            }
        }

    }

    /**
     * Values are sent as given, including a null id or orderId taken from the intent; the doubles
     * become strings through String.valueOf, so 0.0 is sent as "0.0".
     */
    final void submitAddress(String name, String sex, String address, String phone, String id) {
        Map<String, String> params = new ParamMap<>();
        params.put("contacter", name);
        params.put("sex", sex);
        params.put("address", address);
        params.put("tel", phone);
        params.put("id", id);
        params.put("orderId", this.orderId);

        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("mainAddress", this.mainAddress);

        params.put("lat", String.valueOf(this.lat));
        params.put("lng", String.valueOf(this.lng));

        this.requestManager.post(new AddAddressRequest(params));
    }

    @Subscribe
    public void DealAddAddressResponse(AddAddressResult response) {
        // On success the user sees a toast and the caller gets RESULT_OK with no data before the
        // screen closes; on a failed check the form stays open.
        if(this.checkResponse(response)) {
            this.showToast("操作成功");
            this.setResult(-1);
            this.finish();
        }

    }


}
