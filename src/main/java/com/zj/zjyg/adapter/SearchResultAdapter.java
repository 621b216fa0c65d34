/*
 * Shows search results, one row per seller, with logo, name, delivery time, description, up to two
 * matching goods and a count of further matches. A seller beyond the delivery range is drawn in
 * grey with an extra image and disabled goods texts, and the shop click handlers do nothing for
 * it. Rows are recycled through a holder in the tag, so getView resets colours, visibility and
 * listeners on every bind before narrowing them for the current result. The results list is held
 * by reference; setResults replaces it and redraws.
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
import android.widget.TextView;

import app.common.AppUtils;
import com.squareup.picasso.Picasso;
import com.zj.zjyg.R;
import com.zj.zjyg.bean.SearchModel;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<SearchSellerAndGoodsModel> results;
    /**
     * Package-level so the shop click listener classes can start activities with it.
     */
    Context context;

    public SearchResultAdapter(Context context, List<SearchSellerAndGoodsModel> results) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (SearchResultViewHolder) convertView.getTag();
        } else {
            viewHolder = new SearchResultViewHolder();
            convertView = View.inflate(context, R.layout.global_search_result_layout, null);
            viewHolder.shopImage = (ImageView) convertView.findViewById(R.id.shop_image);
            viewHolder.emptyImage = (ImageView) convertView.findViewById(R.id.imge_empty);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.hoursText = (TextView) convertView.findViewById(R.id.shop_hours);
            viewHolder.describeText = (TextView) convertView.findViewById(R.id.shop_describle);
            viewHolder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.search_goods_ll);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_view);

            viewHolder.goodsOneText = (TextView) convertView.findViewById(R.id.goods_item_one);
            viewHolder.goodsTwoText = (TextView) convertView.findViewById(R.id.goods_item_two);
            viewHolder.moreText = (TextView) convertView.findViewById(R.id.txt_more);

            convertView.setTag(viewHolder);
        }
        final SearchSellerAndGoodsModel result = results.get(position);
        viewHolder.nameText.setText(result.getName());
        viewHolder.describeText.setText(result.getMark());//描述

        // Logs each bound result's name, logo path and range flag under the tag "mytest".
        Log.d("mytest", "name:" + result.getName() + "Logo: " + result.getLogo() + "beyond: " + result.isBeyond());
        Log.d("mytest", "path: " + result.getLogo());

        // Both branches set the same properties, so a recycled row last used by a seller in the
        // other state is fully restyled.
        if (result.isBeyond() == true) {//超出配送范围
            viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.takeout_background));
            viewHolder.emptyImage.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_848689));
            viewHolder.hoursText.setTextColor(context.getResources().getColor(R.color.color_848689));
            viewHolder.describeText.setTextColor(context.getResources().getColor(R.color.color_848689));
            viewHolder.goodsOneText.setTextColor(context.getResources().getColor(R.color.takeout_gray_text_light));
            viewHolder.goodsTwoText.setTextColor(context.getResources().getColor(R.color.takeout_gray_text_light));
            viewHolder.goodsOneText.setEnabled(false);
            viewHolder.goodsTwoText.setEnabled(false);
        } else {
            viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.emptyImage.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.hoursText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.describeText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.goodsOneText.setTextColor(context.getResources().getColor(R.color.color_848689));
            viewHolder.goodsTwoText.setTextColor(context.getResources().getColor(R.color.color_848689));
            viewHolder.goodsOneText.setEnabled(true);
            viewHolder.goodsTwoText.setEnabled(true);
        }

        // Loads the logo path passed through AppUtils.appendSmallSuffix, showing the same drawable
        // while loading and on failure; Picasso cancels an earlier load into the same recycled
        // ImageView.
        Picasso.with(context).load(AppUtils.appendSmallSuffix(result.getLogo())).placeholder(R.mipmap.takeout_img_no_poi).error(R.mipmap.takeout_img_no_poi).into(viewHolder.shopImage);

        viewHolder.hoursText.setText(result.getDeliveryTime());//配送时间

        final   List<SearchModel>  searchModels  = result.getSearchModels();
        // The goods area, second goods line and more text are made visible first and hidden below
        // as needed, which undoes what a previous result hid on this recycled row.
        viewHolder.goodsLayout.setVisibility(View.VISIBLE);
        viewHolder.goodsTwoText.setVisibility(View.VISIBLE);
        viewHolder.moreText.setVisibility(View.VISIBLE);

        // The row and the more text open the same shop screen unless the seller is beyond range.
        convertView.setOnClickListener(new ShopClickListener(this, result));

        viewHolder.moreText.setOnClickListener(new MoreShopClickListener(this, result));

        if (searchModels!=null && searchModels.size()>0){
            viewHolder.goodsOneText.setText(searchModels.get(0).getName());
            // The count covers matches beyond the two listed, so 5 matches show "共3个"; with 2 or
            // fewer the more text is hidden.
            if (searchModels.size()>2){
                int temp = searchModels.size() - 2;
                viewHolder.moreText.setText("共" + temp + "个");
            }else {
                viewHolder.moreText.setVisibility(View.GONE);
            }
            // The second goods line appears only with at least two matches.
            if (searchModels.size()>1){
                viewHolder.goodsTwoText.setText(searchModels.get(1).getName());
                viewHolder.goodsTwoText.setOnClickListener(new SecondGoodsDetailClickListener(this, result, searchModels));
            }else {
                viewHolder.goodsTwoText.setVisibility(View.GONE);
            }
            // Both goods listeners get the seller and the full match list.
            viewHolder.goodsOneText.setOnClickListener(new FirstGoodsDetailClickListener(this, result, searchModels));
        }else {
            // With a null or empty match list the whole goods area is hidden and no goods
            // listeners are set on this bind.
            viewHolder.goodsLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Replaces the list by reference and redraws.
     */
    public void setResults(List<SearchSellerAndGoodsModel> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    class SearchResultViewHolder {
        ImageView shopImage;//店铺图片
        ImageView emptyImage;
        TextView nameText;//名称
        TextView hoursText;//配送时间
        TextView describeText;//描述

        LinearLayout goodsLayout;
        LinearLayout contentLayout;
        TextView goodsTwoText;
        TextView goodsOneText;
        TextView moreText;
    }


}
