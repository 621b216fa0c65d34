/*
 * Shows the detail images of a goods item, one ImageView per URL. Images load through Universal
 * Image Loader with a default picture for loading, empty and failed URLs, and with memory and disk
 * caching. The URL list passed to the constructor is kept and later refilled in place by setUrls.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.zj.zjyg.R;

import java.util.List;

/**
 * 商品详情图片 adapter
 */
public class GoodsImageAdapter extends BaseAdapter {

    private List<String> urls;
    private LayoutInflater inflater;
    protected DisplayImageOptions imageOptions;

    public GoodsImageAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.inflater = LayoutInflater.from(context);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_img)
                .showImageForEmptyUri(R.drawable.bg_default_img)
                .showImageOnFail(R.drawable.bg_default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, and getItem then returns null instead of reading from it.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls == null ? null : urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_goods_detail_list_type_one, null);
            holder = new GoodsImageViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_one);
            convertView.setTag(holder);
        } else {
            holder = (GoodsImageViewHolder) convertView.getTag();
        }
        // The loader fills the recycled ImageView with the shared options, showing the default
        // picture until the image arrives.
        ImageLoader.getInstance().displayImage(urls.get(position), holder.image,
                imageOptions);
        return convertView;
    }

    /**
     * Clears and refills the list held since construction instead of swapping the reference. That
     * list object, shared with whoever passed it in, changes too.
     */
    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        notifyDataSetChanged();
    }

    public static class GoodsImageViewHolder {
        public ImageView image;
    }
}
