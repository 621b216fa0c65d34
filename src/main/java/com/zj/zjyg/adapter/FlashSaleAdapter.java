/*
 * Binds flash-sale goods to rows with image, name, purchase limit, old and sale price, and a buy
 * button. The type given at construction picks the mode. For type 0, each row is checked against
 * its end time and stock; for any other type, every row shows a disabled "未开始" button. The
 * package-private context, dateFormat and type fields are read by FlashSaleBuyClickListener and
 * FlashSaleItemClickListener, and getView creates a new one of each on every bind.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppUtils;
import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.FlashSaleBean;
import com.zj.zjyg.view.DiscardTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlashSaleAdapter extends BaseAdapter {

    Context context;
    /**
     * End times must match this pattern: year, month and day, then hours, minutes and seconds.
     * Text that does not parse raises ParseException both here in getView and in the row click
     * listener.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    int type;
    private List<FlashSaleBean> flashSales;

    public FlashSaleAdapter(Context context, int type, List<FlashSaleBean> flashSales) {
        this.context = context;
        this.type = type;
        this.flashSales = flashSales;
    }

    @Override
    public int getCount() {
        return flashSales.size();
    }

    @Override
    public Object getItem(int position) {
        return flashSales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup root) {
        FlashSaleViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.flash_sale_item, null);
            viewHolder = new FlashSaleViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.goods_image);
            viewHolder.state = (TextView) view.findViewById(R.id.goods_state);
            viewHolder.name = (TextView) view.findViewById(R.id.goods_name);
            viewHolder.limitNum = (TextView) view.findViewById(R.id.buy_num_limit);
            viewHolder.rushPrice = (TextView) view.findViewById(R.id.goods_rush_price);
            viewHolder.oldPrice = (DiscardTextView) view.findViewById(R.id.goods_old_price);
            viewHolder.rushButton = (TextView) view.findViewById(R.id.txt_rush);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FlashSaleViewHolder) view.getTag();
        }

        FlashSaleBean flashSale = flashSales.get(position);

        // Taken at bind time and handed to the row listener, so a later click is judged against
        // this moment, not the time of the click.
        Date openTime = new Date();
        if (type == 0) {
            try {
                // Date.compareTo returns 1 only when the current time is after the end time. A row
                // is therefore marked sold out once its end time has passed or its stock is 0.
                // Both branches set the button, because rows are recycled.
                if (openTime.compareTo(dateFormat.parse(flashSale.getEndTime())) == 1 ||
                        flashSale.getGoodsNumber() == 0) {
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.rushButton.setEnabled(false);
                    viewHolder.rushButton.setClickable(false);
                    viewHolder.rushButton.setText("已抢光");
                    viewHolder.state.setText("已抢光");
                } else {
                    viewHolder.state.setVisibility(View.GONE);
                    viewHolder.rushButton.setEnabled(true);
                    viewHolder.rushButton.setClickable(true);
                    viewHolder.rushButton.setText("立即抢购");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.state.setVisibility(View.GONE);
            viewHolder.rushButton.setText("未开始");
            viewHolder.rushButton.setEnabled(false);
            viewHolder.rushButton.setClickable(false);
        }
        Picasso.with(context)
        		.load(AppUtils.appendSmallSuffix(flashSale.getGoodsImg()))
				.placeholder(R.drawable.bg_default_img)
				.error(R.drawable.bg_default_img).into(viewHolder.image);
        viewHolder.name.setText(flashSale.getGoodsName());
        // A purchase quantity of 2 gives "每人限购2件".
        viewHolder.limitNum.setText("每人限购" + flashSale.getUrchaseQuantity() + "件");
        viewHolder.oldPrice.setText("￥" + flashSale.getBeforePrice());
        viewHolder.rushPrice.setText("￥" + flashSale.getPrice());
        // Both listeners are replaced on every bind, so a recycled row never acts on the goods it
        // showed before.
        viewHolder.rushButton.setOnClickListener(new FlashSaleBuyClickListener(this, flashSale));
        view.setOnClickListener(new FlashSaleItemClickListener(this, flashSale, openTime));
        return view;
    }

    class FlashSaleViewHolder {
        ImageView image;
        TextView state;
        TextView name;
        TextView limitNum;
        TextView rushPrice;
        DiscardTextView oldPrice;
        TextView rushButton;
    }

}
