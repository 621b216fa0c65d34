/*
 * Binds a three-image home row from a HomeAdType. It follows the same flow as the horizontal
 * three-image row but over its own layout and a PlainDualImageViewHolder. The holder is built once
 * per inflated view and read back from the row's tag on reuse, so the cast in the reuse branch
 * holds only while this class alone fills these rows. Each bind loads up to three images from the
 * front of the list and tags each ImageView with its bean.
 */
package com.zj.zjyg.fragment.homePage;

import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;

import java.util.List;

public class HybridImgFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_IMG_HYBRID;
    }


    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {

        HomeAdAdapter.PlainDualImageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_three, null);
            holder = new HomeAdAdapter.PlainDualImageViewHolder();
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.image_three);
            // These keyed adapter tags are written once at inflation and are not touched by the
            // plain setTag calls made on each bind.
            holder.imageOne.setTag(R.id.adapter_id, adapter);
            holder.imageTwo.setTag(R.id.adapter_id, adapter);
            holder.imageThree.setTag(R.id.adapter_id, adapter);
            convertView.setTag(holder);
        } else {
            holder = (HomeAdAdapter.PlainDualImageViewHolder) convertView.getTag();
        }
        HomeAdBean one = null;
        HomeAdBean two = null;
        HomeAdBean three = null;
        if (bean.getList() != null) {
            List<HomeAdBean> list = bean.getList();
            int i = 0;
            // Indices 0, 1 and 2 are read in that order; any slot left null below shows a null URL
            // and is tagged null.
            one = getAdAt(list, i++);
            two = getAdAt(list, i++);
            three = getAdAt(list, i++);
        }
        ImageLoader.getInstance().displayImage(one == null ? null : one.getImgUrl(),
                holder.imageOne, displayOptions);
        ImageLoader.getInstance().displayImage(two == null ? null : two.getImgUrl(),
                holder.imageTwo, displayOptions);
        ImageLoader.getInstance().displayImage(three == null ? null : three.getImgUrl(),
                holder.imageThree, displayOptions);

        // Re-registering the listener and replacing the tag on every bind keeps a recycled row
        // from pointing at a bean it no longer shows.
        holder.imageOne.setOnClickListener(this);
        holder.imageOne.setTag(one);

        holder.imageTwo.setOnClickListener(this);
        holder.imageTwo.setTag(two);
        holder.imageThree.setOnClickListener(this);
        holder.imageThree.setTag(three);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first; the switch only adds a log line for each of the three image
        // ids.
        switch (v.getId()) {
            case R.id.image_one:
                Log.i("pengsong", "image_one");
                break;
            case R.id.image_two:
                Log.i("pengsong", "image_two");
                break;
            case R.id.image_three:
                Log.i("pengsong", "image_three");
                break;
        }
    }

}
