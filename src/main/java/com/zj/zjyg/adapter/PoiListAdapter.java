/*
 * Binds a list of sellers to rows that show name, distance, rating, monthly sales, delivery terms,
 * logo and promotions. Each row's child views are looked up once into a PoiViewHolder kept as the
 * row's tag, and every later bind overwrites them because rows are recycled across positions.
 * Promotions appear either as a strip of small icons or as an expanded list of icon and text
 * items, and the seller's expand flag picks which. The three click listeners created here report
 * toggles with the row position to expandListener; the adapter itself never changes the expand
 * flag.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.InvsModel;
import com.zj.zjyg.bean.SellerModel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    /**
     * Held by reference and never null-checked: getCount and getView need a non-null list, and
     * each seller needs a non-null promotion list.
     */
    private List<SellerModel> pois;
    private LayoutInflater inflater;
    Context context;
    /**
     * Package-visible, like context, so the show and hide click listeners can reach it through
     * their owner reference.
     */
    OnItemChildClickListener expandListener;
    /**
     * Used as both placeholder and error image for every Picasso load here, the logo as well as
     * each promotion icon.
     */
    private int placeholderRes = R.mipmap.takeout_img_no_poi;
    /**
     * Inserted before the last file extension by toSmallImageUrl.
     */
    private String smallImageSuffix = "_small";

    public PoiListAdapter(Context context, List<SellerModel> pois , OnItemChildClickListener expandListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.pois = pois;
        this.expandListener = expandListener;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a seller across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        if (convertView == null) {
            holder = new PoiViewHolder();
            convertView = inflater.inflate(R.layout.takeout_adapter_poi_list, null);

            holder.name = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_name);
            holder.distance = (TextView) convertView.findViewById(R.id.distance_to_me);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.poiList_adapter_comment_ratingBar);
            holder.midInfo = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_info_middle);
            holder.midRight = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_middle_right);
            holder.midDesc = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_middle_desc);
            holder.bottomLeft = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_bottom_left);
            holder.bottomMiddle = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_bottom_middle);
            holder.bottomRight = (TextView) convertView.findViewById(R.id.txt_poiList_adapter_bottom_right);
            holder.activityNum = (TextView) convertView.findViewById(R.id.txt_activity_num);
            holder.brandIcon = (ImageView) convertView.findViewById(R.id.img_poiList_adapter_brand);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.img_poiList_adapter_new);
            holder.poiImage = (ImageView)convertView.findViewById(R.id.img_poi_image);
            holder.bottomActivities = (LinearLayout) convertView.findViewById(R.id.layout_bottom_activities);
            holder.activitiesIcons = (LinearLayout) convertView.findViewById(R.id.layout_activities_icons);
            holder.halfTransparentView = convertView.findViewById(R.id.view_poiList_adapter_halfTransparent);
            holder.activitiesLayout = (LinearLayout) convertView.findViewById(R.id.layout_activities);
            // Storing the holder as the tag is what lets the else branch skip the lookups on
            // recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }
        holder.name.setText(pois.get(position).getName());
        // Distance is shown as the plain number followed by m, with no unit conversion.
        holder.distance.setText(pois.get(position).getDistance()+"m");

        holder.ratingBar.setRating(pois.get(position).getGrade());

        holder.midInfo.setText("月销售" + pois.get(position).getMsales()+"单");

        holder.bottomLeft.setText("起送价￥"+pois.get(position).getDeliveryMinAmount());

        float deliveryFee = pois.get(position).getDeliveryFee();
        // Any fee above zero is shown, e.g. 3.5 gives 运费3.5元; zero or a negative fee shows the
        // free-delivery text.
        holder.bottomMiddle.setText(deliveryFee > 0 ? "运费" + deliveryFee + "元" : "免费配送");

        // Both branches set visibility so that a recycled row does not keep the previous seller's
        // badge.
        if (pois.get(position).isNew()){
            holder.newIcon.setVisibility(View.VISIBLE);
        }else {
            holder.newIcon.setVisibility(View.GONE);
        }

        if (pois.get(position).isBrand()) {
            holder.brandIcon.setVisibility(View.VISIBLE);
        } else {
            holder.brandIcon.setVisibility(View.GONE);
        }

        holder.bottomRight.setText(pois.get(position).getAvgSpeed()+"分钟送达");
        Log.d("liming",(pois.get(position).getName()+"------"+pois.get(position).getLogo()));

        // The logo is requested in its small variant, built by toSmallImageUrl.
        Picasso.with(this.context)
                .load(toSmallImageUrl(pois.get(position).getLogo()))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(holder.poiImage);


        TextView tv_merchant_act_num = holder.activityNum;

        // Fresh listeners are set on every bind so a recycled row reports its current position;
        // each one also gets the count label so it can swap the arrow icon.
        tv_merchant_act_num.setOnClickListener(new ShowActivitiesClickListener(this, parent, position, tv_merchant_act_num));
        holder.activitiesIcons.setOnClickListener(new ShowIconsClickListener(this, parent, position, tv_merchant_act_num));
        holder.activitiesLayout.setOnClickListener(new HideActivitiesClickListener(this, parent, position, tv_merchant_act_num));

        // Icons from the row's previous seller are cleared before the strip is refilled below.
        holder.activitiesIcons.removeAllViews();
        List<InvsModel> invsList = pois.get(position).getInvsList();

            if (invsList.size() > 0) {
                holder.bottomActivities.setVisibility(View.VISIBLE);
                holder.activityNum.setVisibility(View.VISIBLE);
                // The detail layout is rebuilt from scratch only when there are promotions. With
                // none, it is emptied and hidden.
                holder.activitiesLayout.removeAllViews();

                // Each promotion becomes one inflated item with its icon and mark text, added in
                // list order.
                for (int i = 0; i < invsList.size(); i++){
                    LayoutInflater inflater = (LayoutInflater) (context.getSystemService(context.LAYOUT_INFLATER_SERVICE));

                    View viewItem = inflater.inflate(R.layout.list_yh_s_item, null);
                    LinearLayout livItem = (LinearLayout)viewItem.findViewById(R.id.liv_item);
                    ImageView img_icon = (ImageView)viewItem.findViewById(R.id.img_icon);
                    TextView txt_mark = (TextView)viewItem.findViewById(R.id.txt_mark);

                    Picasso.with(this.context)
                            .load(invsList.get(i).getIcon())
                            .placeholder(placeholderRes)
                            .error(placeholderRes)
                            .into(img_icon);

                    txt_mark.setText(invsList.get(i).getMark());

                    holder.activitiesLayout.addView(livItem);
                }

            } else {
                holder.bottomActivities.setVisibility(View.GONE);
                holder.activityNum.setVisibility(View.GONE);
                holder.activitiesLayout.removeAllViews();
                holder.activitiesLayout.setVisibility(View.GONE);

            }


        //mark the special icons
        for (int i = 0; i < invsList.size(); i ++) {

            // Only promotions with site 1 go into the collapsed icon strip; the sizes 30 and 5 are
            // raw pixels, because LayoutParams and setMargins take pixels.
            if (invsList.get(i).getSite() == 1) {
                ImageView img = new ImageView(this.context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 30);
                lp.setMargins(5, 5, 5, 5);
                img.setLayoutParams(lp);

                Picasso.with(this.context)
                        .load(invsList.get(i).getIcon())
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .into(img);
                holder.activitiesIcons.addView(img);
            }
        }


        // A closed seller gets the half-transparent overlay and the status text in midRight in
        // place of rating and sales; the else branch undoes all of this for recycled rows.
        if (!pois.get(position).isBusiness()) {
            holder.halfTransparentView.setVisibility(View.VISIBLE);
            holder.midRight.setVisibility(View.VISIBLE);
            holder.midRight.setText("休息中");
            holder.ratingBar.setVisibility(View.GONE);
            holder.midInfo.setVisibility(View.GONE);
        }else{
            holder.halfTransparentView.setVisibility(View.GONE);
            holder.midRight.setVisibility(View.GONE);
            holder.midRight.setText("");
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.midInfo.setVisibility(View.VISIBLE);
        }

        // This block runs last, so it sets the final visibility of activityNum and
        // activitiesLayout, overriding the promotion block above. Expanded shows the detail list
        // with an empty label and hides the icon strip; collapsed shows the 优惠详情 label and the
        // strip.
        if (pois.get(position).isExpand()) {
            holder.activityNum.setVisibility(View.VISIBLE);
            holder.activityNum.setText("");
            holder.activitiesLayout.setVisibility(View.VISIBLE);
            holder.activitiesIcons.setVisibility(View.GONE);

        } else {
            holder.activityNum.setVisibility(View.VISIBLE);
            holder.activityNum.setText("优惠详情");
            holder.activitiesLayout.setVisibility(View.GONE);
            holder.activitiesIcons.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so getView can fill a recycled row without calling findViewById
     * again.
     */
    static class PoiViewHolder {
        TextView name;
        RatingBar ratingBar;
        TextView midInfo;
        TextView midRight;
        TextView midDesc;
        TextView bottomLeft;
        TextView bottomMiddle;
        TextView bottomRight;
        TextView activityNum;
        TextView distance;

        ImageView poiImage;
        ImageView brandIcon;
        ImageView newIcon;

        LinearLayout activitiesLayout;
        LinearLayout bottomActivities;
        LinearLayout activitiesIcons;

        View halfTransparentView;
    }

    /**
     * Inserts the suffix before the last dot, e.g. a/b.jpg becomes a/b_small.jpg. A null or empty
     * string, a string with no dot, or one ending in a dot is returned unchanged.
     */
    public String toSmallImageUrl(String url){
        if (url != null && url.length() > 0){
            int dotIndex = url.lastIndexOf('.');
            if (dotIndex > -1 && dotIndex < url.length() - 1){
                url = url.substring(0, dotIndex) + smallImageSuffix + url.substring(dotIndex);
            }
        }
        return url;
    }

    /**
     * Swaps in the list reference without copying it and asks the list view to rebind every
     * visible row.
     */
    public void setData(List<SellerModel> sellers){
        this.pois = sellers;
        this.notifyDataSetChanged();
    }
}
