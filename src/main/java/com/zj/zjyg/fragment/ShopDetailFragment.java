/*
 * Shows a shop's profile: name, rating, notice, delivery figures, address, phone, background image
 * and offer rows. onCreateView binds the views and reads the shop id from the host activity's "id"
 * extra. onActivityCreated creates the presenter and posts a ShopDetailRequest, and the reply
 * arrives in the Otto-subscribed dealShopDetailRespone, which fills the views from the Seller when
 * the status is 200. Taps on the phone row go to CallShopClickListener, which holds this fragment.
 */
package com.zj.zjyg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.InvsModel;
import com.zj.zjyg.bean.Seller;

import java.util.HashMap;
import java.util.Map;

import com.squareup.picasso.Picasso;
import app.shop2.ShopController;
import app.shop2.ShopDetailRequest;
import app.shop2.ShopDetailResponse;

public class ShopDetailFragment extends BaseFragment {

    ImageView background;
    TextView nameText;
    RatingBar ratingBar;
    TextView ratingText;
    TextView noticeText;
    TextView avgDeliveryTimeText;
    TextView deliveryFeeText;
    TextView shipmentFeeText;
    TextView deliveryTimeText;
    TextView addressText;
    LinearLayout offerInfoLayout;

    TextView phoneText;

    String shopId;
    private ShopController detailPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.shop_detail,null);

        background = (ImageView) convertView.findViewById(R.id.img_poi_background);
        // Read here so it is set before onActivityCreated sends the detail request.
        shopId = getActivity().getIntent().getStringExtra("id");
        nameText = (TextView) convertView.findViewById(R.id.txt_poi_name);
        ratingBar =  (RatingBar) convertView.findViewById(R.id.rtb_rating);
        ratingText = (TextView) convertView.findViewById(R.id.txt_rating);
        noticeText = (TextView) convertView.findViewById(R.id.txt_brief_notice);
        avgDeliveryTimeText = (TextView) convertView.findViewById(R.id.txt_avg_delivery_time);
        deliveryFeeText = (TextView) convertView.findViewById(R.id.txt_delivery_fee);
        shipmentFeeText = (TextView) convertView.findViewById(R.id.txt_shipment_fee);
        deliveryTimeText = (TextView) convertView.findViewById(R.id.txt_delivery_time);
        addressText = (TextView) convertView.findViewById(R.id.txt_poi_address);
        offerInfoLayout = (LinearLayout) convertView.findViewById(R.id.layout_offer_info);
        phoneText = (TextView) convertView.findViewById(R.id.seller_phone);
        convertView.findViewById(R.id.seller_phone_layout).setOnClickListener(new CallShopClickListener(this));
        return convertView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化简介的presenter
        detailPresenter = new ShopController(eventBus, requestManager, getActivity());

        //手动调用申请方法
        requestShopDetail(shopId);
    }

    /**
     * 手动获取商店的简介
     */
    private void requestShopDetail(String shopId) {
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent as sellerId; it is null if the activity was started without the "id"
        // extra.
        params.put("sellerId", shopId);
        ShopDetailRequest shopDetailRequest = new ShopDetailRequest(params);
        requestManager.post(shopDetailRequest);
    }

    /**
     * 获取简介的接口回调，因为配置了eventbus，这里就直接回调了
     */
    @Subscribe
    public void dealShopDetailRespone(ShopDetailResponse response) {
        // Only status 200 updates the views; any other status leaves them showing whatever they
        // held before.
        if (response.status == 200) {
            Seller entity = response.seller;
            Log.d("devuser", "entity = " + entity.toString());
            // getInvsList must be non-null. An empty list hides the offer section, and
            // removeAllViews keeps a repeated reply from stacking duplicate rows.
            if(entity.getInvsList().size() > 0){
                offerInfoLayout.setVisibility(View.VISIBLE);
                offerInfoLayout.removeAllViews();
                for (int i = 0; i < entity.getInvsList().size(); i++) {
                    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    // Each offer row is inflated without a parent, and only its inner liv_item
                    // view is added to offerInfoLayout.
                    View bulletinLayout = layoutInflater.inflate(R.layout.list_yh_item, null);
                    LinearLayout linearLayout = (LinearLayout) bulletinLayout.findViewById(R.id.liv_item);
                    ImageView imgIcon = (ImageView) bulletinLayout.findViewById(R.id.img_icon);
                    TextView txtName = (TextView) bulletinLayout.findViewById(R.id.txt_mark);

                    // Each list element is cast to InvsModel; Picasso shows the same fallback
                    // image while loading and on error.
                    Picasso.with(getActivity()).load(((InvsModel) entity.getInvsList().get(i)).getIcon()).placeholder(R.mipmap
                            .takeout_img_no_poi).error(R.mipmap.takeout_img_no_poi).into(imgIcon);
                    txtName.setText(((InvsModel) entity.getInvsList().get(i)).getMark());
                    offerInfoLayout.addView(linearLayout);
                }
            }else{
                offerInfoLayout.setVisibility(View.GONE);
            }

            phoneText.setText(entity.getTel());
            nameText.setText(entity.getBusinessName());
            // getGrade must be non-null: its float value sets the bar and its string form the
            // text.
            ratingBar.setRating(entity.getGrade().floatValue());
            ratingText.setText(""+entity.getGrade().toString());
            noticeText.setText(entity.getMark());
            // Concatenating with "" turns each value into a string, so setText never gets a bare
            // int, which it would treat as a resource id.
            avgDeliveryTimeText.setText(""+entity.getAvgSpeed());
            deliveryFeeText.setText(""+entity.getDeliveryMinAmount());
            shipmentFeeText.setText(""+entity.getDeliveryFee());
            deliveryTimeText.setText(""+entity.getDeliveryTime());
            addressText.setText(entity.getAddress());
            // The background uses the same image as its placeholder and its error fallback.
            Picasso.with(getActivity()).load(entity.getShopBg()).placeholder(R.mipmap.shop_default_btn).error(R.mipmap.shop_default_btn).into(background);
        }
    }
}
