/*
 * Binds a home row of four images from a HomeAdType. A ThumbnailViewHolder caches the four
 * ImageViews and is kept as the row's tag, so only a fresh inflation does the lookups. Each bind
 * reads the list's first four beans in order, starts their image loads and stores each bean as its
 * image's plain tag. There is no onClick override here, so image clicks go to the inherited
 * handler. onDestroy runs the base teardown before releaseResources.
 */
package com.zj.zjyg.fragment.homePage;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;

import java.util.List;

public class LimitBuyFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_FAVORABLE;
    }


    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {

        HomeAdAdapter.ThumbnailViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_limit, null);
            holder = new HomeAdAdapter.ThumbnailViewHolder();
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.image_three);
            holder.imageFour = (ImageView) convertView.findViewById(R.id.image_four);

            convertView.setTag(holder);
            // The adapter goes under a keyed tag set only at inflation; the plain tag set on each
            // bind does not replace it.
            holder.imageOne.setTag(R.id.adapter_id, adapter);
            holder.imageTwo.setTag(R.id.adapter_id, adapter);
            holder.imageThree.setTag(R.id.adapter_id, adapter);
            holder.imageFour.setTag(R.id.adapter_id, adapter);
        } else {
            holder = (HomeAdAdapter.ThumbnailViewHolder) convertView.getTag();
        }
        HomeAdBean one = null;
        HomeAdBean two = null;
        HomeAdBean three = null;
        HomeAdBean four = null;
        if (bean.getList() != null) {
            List<HomeAdBean> list = bean.getList();
            int i = 0;
            // The index runs 0 to 3, filling one to four in order; any of them may come back null
            // and is then shown with a null URL.
            one = getAdAt(list, i++);
            two = getAdAt(list, i++);
            three = getAdAt(list, i++);
            four = getAdAt(list, i++);
        }
        ImageLoader.getInstance().displayImage(one == null ? null : one.getImgUrl(),
                holder.imageOne, displayOptions);

        ImageLoader.getInstance().displayImage(two == null ? null : two.getImgUrl(),
                holder.imageTwo, displayOptions);

        ImageLoader.getInstance().displayImage(three == null ? null : three.getImgUrl(),
                holder.imageThree, displayOptions);

        ImageLoader.getInstance().displayImage(four == null ? null : four.getImgUrl(),
                holder.imageFour, displayOptions);

        // Every bind resets the listener and the tag, a null tag included, so no slot keeps a bean
        // from a previous row.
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

    public void releaseResources() {

    }

    /**
     * Base teardown happens before releaseResources is called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
}
