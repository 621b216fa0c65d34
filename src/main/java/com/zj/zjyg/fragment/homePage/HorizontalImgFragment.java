/*
 * Renders a home-list row of three images side by side from a HomeAdType. getAdView inflates the
 * layout only when no recycled row is given, and caches the three ImageViews in a
 * DualImageViewHolder stored as the row's tag. On every bind it takes the list's first three
 * beans, starts their image loads and stores each bean as its ImageView's plain tag. Clicks on the
 * images come back to onClick, which hands the view to the base handler before logging.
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

public class HorizontalImgFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_IMG_HORIZONTAL;
    }


    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {
        HomeAdAdapter.DualImageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_horizontal_three, null);
            holder = new HomeAdAdapter.DualImageViewHolder();
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.image_three);
            convertView.setTag(holder);
            // Keyed tags are kept apart from the plain tag that is set on every bind, so the
            // adapter reference stored here at inflation survives each rebind of a recycled row.
            holder.imageOne.setTag(R.id.adapter_id, adapter);
            holder.imageTwo.setTag(R.id.adapter_id, adapter);
            holder.imageThree.setTag(R.id.adapter_id, adapter);
        } else {
            holder = (HomeAdAdapter.DualImageViewHolder) convertView.getTag();
        }
        HomeAdBean one = null;
        HomeAdBean two = null;
        HomeAdBean three = null;
        if (bean.getList() != null) {
            List<HomeAdBean> list = bean.getList();
            int i = 0;
            // The index runs 0, 1, 2 in order, so slot one always gets the first bean; a slot
            // whose getAdAt result is null gets a null URL and a null tag below.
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

        // Listener and tag are reset on every bind, a null tag included, so a recycled row never
        // keeps the bean of the row it last showed.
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
        // Only the three image ids are matched here, and each just logs; other ids fall through
        // after the base handler has run.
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
