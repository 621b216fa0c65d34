/*
 * Binds sellers to a compact shop row: the logo is loaded through Picasso with an ImageTransform,
 * followed by name, distance, working time, monthly sales and rating, plus a status label that is
 * shown only when the seller is not open. Child views are cached in a SellerViewHolder stored as
 * the row's tag, so recycled rows skip the lookups.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.SellerModel;
import com.zj.zjyg.view.ImageTransform;

import app.common.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SellerListAdapter extends BaseAdapter {

    /**
     * Held by reference; it must be non-null because getCount calls size on it.
     */
    private List<SellerModel> sellers;
    private Context context;

    public SellerListAdapter(Context context, List<SellerModel> sellers){
        this.context = context;
        this.sellers = sellers;
    }

    @Override
    public int getCount() {
        return sellers.size();
    }

    @Override
    public Object getItem(int position) {
        return sellers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellerViewHolder holder;
        if (convertView == null){
            holder = new SellerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_list_type_shop, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.logo);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.businessStatus = (TextView) convertView.findViewById(R.id.is_business);
            holder.distance = (TextView) convertView.findViewById(R.id.distance_to_me);
            holder.workTime = (TextView) convertView.findViewById(R.id.work_time);
            holder.monthSales = (TextView) convertView.findViewById(R.id.month_sale);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingBar);
            convertView.setTag(holder);
        }else{
            holder = (SellerViewHolder) convertView.getTag();
        }

        SellerModel model = sellers.get(position);
        // A null entry skips all binding, so the row keeps what it showed when last bound, or the
        // inflated defaults.
        if (model != null){
            Picasso.with(context)
                    .load(AppUtils.appendSmallSuffix(model.getLogo()))
                    .transform(new ImageTransform())
                    .placeholder(R.mipmap.takeout_img_no_poi)
                    .error(R.mipmap.takeout_img_no_poi)
                    .into(holder.logo);
            holder.shopName.setText(model.getName());
            holder.distance.setText(model.getDistance()+"m");
            // The label is hidden for open sellers and shown otherwise; setting it both ways keeps
            // a recycled row from carrying over the previous seller's state.
            if (model.isBusiness()){
                holder.businessStatus.setVisibility(View.GONE);
            }else{
                holder.businessStatus.setVisibility(View.VISIBLE);
            }
            holder.workTime.setText(model.getWorkTime());
            // Monthly sales are wrapped as 月售：N份, e.g. 120 gives 月售：120份.
            holder.monthSales.setText("月售："+model.getMsales()+"份");
            holder.ratingBar.setRating(model.getGrade());
        }


        return convertView;
    }

    /**
     * Holds the looked-up child views. It is an inner class rather than a static one, so each
     * holder keeps a reference to its adapter.
     */
    class SellerViewHolder{
        public ImageView logo;
        public TextView shopName;
        public TextView businessStatus;
        public TextView distance;
        public TextView workTime;
        public TextView monthSales;
        public RatingBar ratingBar;
    }
}
