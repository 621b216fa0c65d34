/*
 * Binds a home row holding one image from a HomeAdType. A SingleImageViewHolder with that single
 * ImageView is created at inflation and kept as the row's tag for reuse. Each bind loads the first
 * bean's image and tags the ImageView with that bean. onClick and onDestroy each call the base
 * method before logging.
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

public class OneImeFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_IMG_ONE;
    }


    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {
        HomeAdAdapter.SingleImageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_one, null);
            holder = new HomeAdAdapter.SingleImageViewHolder();
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            // The keyed adapter tag is set once here and is independent of the plain bean tag that
            // each bind replaces.
            holder.imageOne.setTag(R.id.adapter_id, adapter);
            convertView.setTag(holder);
        } else {
            // Recycled views must carry the SingleImageViewHolder set at inflation for this cast to
            // hold.
            holder = (HomeAdAdapter.SingleImageViewHolder) convertView.getTag();
        }
        HomeAdBean one = null;
        if (bean.getList() != null) {
            List<HomeAdBean> list = bean.getList();
            // Only index 0 is read: a list of five shows its first bean, and a null or empty list
            // leaves one null, so a null URL is loaded and the tag is cleared.
            if (list.size() >= 1) {
                one = list.get(0);
            }
        }
        ImageLoader.getInstance().displayImage(one == null ? null : one.getImgUrl(),
                holder.imageOne, displayOptions);
        // The listener and tag are reset on every bind so that a reused row carries the bean it
        // now shows.
        holder.imageOne.setOnClickListener(this);
        holder.imageOne.setTag(one);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only image_one is matched, and it just logs after the base handler has run.
        switch (v.getId()) {

            case R.id.image_one:
                Log.i("pengsong", "one");
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("pengsong", "OneImeFragment  onDestroy");
    }

}
