/*
 * Binds a home row showing one shop from a HomeAdType. A ProductViewHolder caches the title strip,
 * logo, text fields and rating bar and is kept as the row's tag. Each bind sets the title from the
 * type name and takes the first bean as the shop. If there is a shop, it loads the logo with
 * Picasso, fills the text fields and makes the whole item clickable with the shop as its tag.
 * Otherwise it cancels any pending logo load and resets every field so that a reused row shows
 * nothing from before.
 */
package com.zj.zjyg.fragment.homePage;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;
import com.zj.zjyg.view.ImageTransform;

import app.common.AppUtils;

public class ShopFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_SHOP_LIST;
    }


    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {

        HomeAdAdapter.ProductViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_shop, null);
            holder = new HomeAdAdapter.ProductViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.logo = (ImageView) convertView.findViewById(R.id.logo);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.isBusiness = (TextView) convertView.findViewById(R.id.is_business);
            holder.distanceToMe = (TextView) convertView.findViewById(R.id.distance_to_me);
            holder.workTime = (TextView) convertView.findViewById(R.id.work_time);
            holder.monthSale = (TextView) convertView.findViewById(R.id.month_sale);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingBar);
            convertView.setTag(holder);
        } else {
            holder = (HomeAdAdapter.ProductViewHolder) convertView.getTag();
        }
        // isEmpty covers null as well as "", and GONE collapses the title strip completely.
        if (TextUtils.isEmpty(bean.getTypeName())) {
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.title.setText(bean.getTypeName());
        }
        HomeAdBean shop = null;
        // Only index 0 is used; further beans in the list are ignored.
        if (bean.getList() != null && bean.getList().size() > 0) {
            shop = bean.getList().get(0);
        }
        // With a null or empty list the views are cleared and the row carries no shop.
        if (shop != null) {
            Log.d("mytest", "shop: " + shop.getShopName() + "----url: "
                    + shop.getImgUrl());
            // The same drawable serves as placeholder while loading and as the image on failure,
            // and the ImageTransform is applied before the bitmap reaches the logo.
            Picasso.with(getActivity()).load(AppUtils.appendSmallSuffix(shop.getImgUrl()))
                    .transform(new ImageTransform()).placeholder(R.mipmap.takeout_img_no_poi)
                    .error(R.mipmap.takeout_img_no_poi).into(holder.logo);
            holder.shopName.setText(shop.getShopName());
            // The unit is appended as text: a distance of 350 reads "350m".
            holder.distanceToMe.setText(shop.getDistance() + "m");
            // The label is shown only when isBusiness() is false and is hidden for a shop that
            // returns true.
            if (shop.isBusiness()) {
                holder.isBusiness.setVisibility(View.GONE);
            } else {
                holder.isBusiness.setVisibility(View.VISIBLE);
            }
            holder.workTime.setText(shop.getWorkTime());
            // A monthly sales value of 12 reads "月售：12份".
            holder.monthSale.setText("月售：" + shop.getmSales() + "份");
            holder.ratingBar.setRating(shop.getGrade());
            // With the shop as the tag and this object as the listener, a click on the item
            // reaches the inherited click handler with the shop attached.
            holder.itemLayout.setTag(shop);
            holder.itemLayout.setOnClickListener(this);
        } else {
            // Cancelling first stops a Picasso load started for a previous shop from landing in
            // this recycled logo after the reset image is set.
            Picasso.with(getActivity()).cancelRequest(holder.logo);
            holder.logo.setImageResource(R.mipmap.takeout_img_no_poi);
            holder.shopName.setText("");
            holder.distanceToMe.setText("");
            holder.isBusiness.setVisibility(View.GONE);
            holder.workTime.setText("");
            holder.monthSale.setText("");
            holder.ratingBar.setRating(0);
            // Clearing both the tag and the listener makes an empty row unclickable.
            holder.itemLayout.setTag(null);
            holder.itemLayout.setOnClickListener(null);
        }
        return convertView;
    }

}
