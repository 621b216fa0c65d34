/*
 * Adapter for a goods list where each row shows name, monthly sales, price and a thumbnail. A row
 * tap opens the goods detail screen, and the cart button goes through AddCartClickListener. Those
 * two listener classes read the package-private context and listener fields from this adapter.
 * Image paths are rewritten to a smaller variant by toSmallImageUrl before Picasso loads them.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.Goods;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    private List<Goods> goods;
    private LayoutInflater inflater;
    /**
     * Package-private so the row click listeners can start the detail screen with it.
     */
    Context context;
    /**
     * Inserted before the file extension by toSmallImageUrl.
     */
    private String imageSuffix = "_small";
    /**
     * Package-private; AddCartClickListener calls it for single-spec goods.
     */
    OnAddCartListener listener;

    public GoodsListAdapter(Context context, List<Goods> goods, OnAddCartListener l) {
        this.listener = l;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder模式复用convertView.
        GoodsViewHolder holder;
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = inflater.inflate(R.layout.takeout_adapter_food_list_body, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_stickyfoodList_adapter_food_name);
            holder.soldCountText = (TextView) convertView.findViewById(R.id.tv_stickyfood_sold_count);
            holder.priceText = (TextView) convertView.findViewById(R.id.txt_stickyfoodList_adapter_food_price);
            holder.image = (ImageView) convertView.findViewById(R.id.img_stickydish_pic);
            holder.addToCartButton = (ImageView) convertView.findViewById(R.id.add_to_shop_cart);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        Goods g = goods.get(position);
        holder.nameText.setText(g.getGoodsName());
        holder.soldCountText.setText("月售：" + g.getSaledInMonth());
        if (g.getPrice() != null) {
            holder.priceText.setText("￥" + g.getPrice());
        }
        // set image.
        String smallImg = toSmallImageUrl(g.getGoodsImg());
        // A null or blank path is passed to Picasso as null, so Picasso shows the placeholder
        // image instead of making a request.
        Picasso.with(context).load(smallImg == null || smallImg.trim().length() == 0 ? null : smallImg)
                .placeholder(R.mipmap.takeout_img_no_poi).error(R.mipmap.takeout_img_no_poi).into(holder.image);
        // New listeners are created on every bind so a recycled row always acts on the goods now
        // shown, not the one it was first built for.
        holder.addToCartButton.setOnClickListener(new AddCartClickListener(this, g));
        convertView.setOnClickListener(new GoodsListItemClickListener(this, g));
        return convertView;
    }

    /**
     * Keeps only the first entry of a comma-separated list, then inserts imageSuffix before the
     * last dot. Example: "a.jpg,b.jpg" becomes "a_small.jpg". A path with no dot, or ending in a
     * dot, is returned unchanged, and null returns null.
     */
    public String toSmallImageUrl(String img) {
        String image = img;
        // 如果有逗号，取第一个。
        if (image != null && image.contains(",")) {
            String[] arrayImgs = image.split(",");
            image = arrayImgs[0];
        }
        if (image != null && image.length() > 0) {
            int idx = image.lastIndexOf('.');
            // Requiring idx below length-1 skips a trailing dot with no extension after it.
            if (idx > -1 && idx < image.length() - 1) {
                image = image.substring(0, idx) + imageSuffix + image.substring(idx);
            }
        }
        return image;
    }

    static class GoodsViewHolder {
        ImageView image;
        TextView nameText;
        TextView soldCountText;
        TextView priceText;
        ImageView addToCartButton;
    }

    public void updateGoods(List<Goods> goods) {
        // The list is replaced, not copied, before the redraw.
        this.goods = goods;
        notifyDataSetChanged();
    }

    public interface OnAddCartListener {
        public void onAddToCart(Goods goods);
    }
}
