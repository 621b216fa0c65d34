/*
 * Binds a titled home row of four images from a HomeAdType. A LabeledImageViewHolder caches the
 * four ImageViews plus the title strip and is kept as the row's tag. Each bind first shows or
 * hides the title from the type name. It then fills all four slots only when the list holds at
 * least four beans, loads their images and tags each ImageView with its bean.
 */
package com.zj.zjyg.fragment.homePage;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;

public class PromotionSaleFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_SALES_PROMOTION;
    }


    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {


        HomeAdAdapter.LabeledImageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_promotion, null);
            holder = new HomeAdAdapter.LabeledImageViewHolder();
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.image_three);
            holder.imageFour = (ImageView) convertView.findViewById(R.id.image_four);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
            // The adapter is stored under a keyed tag that survives the plain setTag calls made on
            // each bind.
            holder.imageOne.setTag(R.id.adapter_id, adapter);
            holder.imageTwo.setTag(R.id.adapter_id, adapter);
            holder.imageThree.setTag(R.id.adapter_id, adapter);
            holder.imageFour.setTag(R.id.adapter_id, adapter);
        } else {
            holder = (HomeAdAdapter.LabeledImageViewHolder) convertView.getTag();
        }
        // TextUtils.isEmpty is true for both null and "", and GONE removes the title strip from
        // the layout so it takes no space.
        if (TextUtils.isEmpty(bean.getTypeName())) {
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.title.setText(bean.getTypeName());
        }
        HomeAdBean one = null;
        HomeAdBean two = null;
        HomeAdBean three = null;
        HomeAdBean four = null;
        // All four slots fill together or not at all. With three beans every slot stays null and
        // the row is blank. With six beans only indices 0 to 3 are used.
        if (bean.getList() != null && bean.getList().size() >= 4) {
            one = bean.getList().get(0);
            two = bean.getList().get(1);
            three = bean.getList().get(2);
            four = bean.getList().get(3);
        }
        // A null slot passes a null URL instead of calling getImgUrl on a missing bean.
        ImageLoader.getInstance().displayImage(one == null?null:one.getImgUrl(),
                holder.imageOne, displayOptions);

        ImageLoader.getInstance().displayImage(two == null?null:two.getImgUrl(),
                holder.imageTwo, displayOptions);
        ImageLoader.getInstance().displayImage(three == null?null:three.getImgUrl(),
                holder.imageThree, displayOptions);
        ImageLoader.getInstance().displayImage(four == null?null:four.getImgUrl(),
                holder.imageFour, displayOptions);

        // Tags are replaced on every bind, null when no bean, so reused rows hold no stale beans.
        holder.imageOne.setOnClickListener(this);
        holder.imageOne.setTag(one);
        holder.imageTwo.setOnClickListener(this);
        holder.imageTwo.setTag(two);
        holder.imageThree.setOnClickListener(this);
        holder.imageThree.setTag(three);
        holder.imageFour.setOnClickListener(this);
        holder.imageFour.setTag(four);
        return convertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
