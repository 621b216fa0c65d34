/*
 * Shows membership cards in a list. Each card's background, status image, validity text and buy
 * button state are chosen from its new-card flag, card step, list position and canBuy value.
 * setVipCards copies cards into a list owned by the adapter. On each bind, the buy button gets a
 * listener that passes the card id from the button tag to the OnBuyClickListener given at
 * construction.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.MathUtils;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.VipCardBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡 listview adapter
 */
public class VipCardAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and filled only by copying, so the caller's list can change without
     * affecting the rows.
     */
    private List<VipCardBean> vipCards = new ArrayList<>();
    private LayoutInflater inflater;
    private OnBuyClickListener buyCallback;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public VipCardAdapter(Context context, OnBuyClickListener buyCallback) {
        this.buyCallback = buyCallback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before copying, so each call replaces the rows rather than appending.
     */
    public void setVipCards(List<VipCardBean> vipCards) {
        this.vipCards.clear();
        this.vipCards.addAll(vipCards);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vipCards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the card.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipCardViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_vip_card_item, null);
            holder = new VipCardViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cardInfo = (TextView) convertView
                    .findViewById(R.id.card_infor);
            holder.validityDate = (TextView) convertView
                    .findViewById(R.id.validity_data);
            holder.validityImage = (ImageView) convertView
                    .findViewById(R.id.validity_img);
            holder.cardLayout = (RelativeLayout) convertView
                    .findViewById(R.id.layout);
            holder.buyButton = (Button) convertView
                    .findViewById(R.id.buy_button);

            convertView.setTag(holder);
        } else {
            holder = (VipCardViewHolder) convertView.getTag();
        }

        VipCardBean vipCardBean = vipCards.get(position);
        holder.title.setText(vipCardBean.getName());
        holder.cardInfo.setText(vipCardBean.getMark());
        // Every row's button triggers the same onBuyClick, with the row's card id from the tag.
        holder.buyButton.setTag(vipCardBean.getId());
        holder.buyButton.setOnClickListener(new BuyButtonClickListener());
        // The price is rounded to two places, then followed by the valid days: a price of 29.9
        // with 90 days gives "29.9元/90天".
        String buyBtnText = MathUtils.round(vipCardBean.getPrice().doubleValue(), 2)
                + "元/" + vipCardBean.getEffectiveDay() + "天";
        if (vipCardBean.isNewCard()) {
            // 未购买的卡
            holder.cardLayout.setBackgroundResource(R.drawable.vip_card_green_bg);
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            holder.validityImage.setVisibility(View.INVISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.validityDate.setText("有效期：" + vipCardBean.getEffectiveDay() + "天");
            holder.buyButton.setText(buyBtnText + " 购买");
        } else {
            // Only cards that are not new show a date range, with begin and end each formatted as
            // year.month.day and joined by a dash.
            holder.validityDate.setText(dateFormat.format(vipCardBean.getBeginTime())
                    + "-" + dateFormat.format(vipCardBean.getEndTime()));
            if (vipCardBean.getCardStep() == 2) {
                // 未开通的卡
                holder.cardLayout.setBackgroundResource(R.drawable.vip_unused_card_bg);
                holder.validityImage.setVisibility(View.VISIBLE);
                holder.validityImage.setBackgroundResource(R.mipmap.unuse_img);
                holder.buyButton.setVisibility(View.INVISIBLE);
            } else {
                // Hidden first, because the renewal check below may show it again.
                holder.buyButton.setVisibility(View.INVISIBLE);
                if (vipCardBean.getCardStep() == 1) {
                    // 已开通的卡
                    holder.cardLayout.setBackgroundResource(R.drawable.vip_card_green_bg);
                    holder.validityImage.setVisibility(View.VISIBLE);
                    holder.validityImage.setBackgroundResource(R.mipmap.using_img);
                } else {
                    // 过期的卡
                    holder.validityImage.setVisibility(View.VISIBLE);
                    holder.validityImage.setBackgroundResource(R.mipmap.used_img);
                    holder.cardLayout.setBackgroundResource(R.drawable.vip_pass_card_bg);
                }
                // 续费
                if (vipCards.get(position).getCardStep() != 2 && position == 0) {
                    holder.buyButton.setVisibility(View.VISIBLE);
                    holder.validityImage.setVisibility(View.INVISIBLE);
                    if (vipCards.get(position).getCardStep() == 1) {
                        holder.buyButton.setText(buyBtnText + " 续费");
                    } else {
                        holder.buyButton.setText(buyBtnText + " 购买");
                    }
                }
            }

            // canBuy为0时，不可以购买
            if (vipCards.get(position).getCanBuy() == 0) {
                holder.buyButton.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private class BuyButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag must be a String, the card id set in getView, or the cast fails.
            buyCallback.onBuyClick((String) v.getTag());
        }
    }

    /**
     * 点击购买按钮
     */
    public interface OnBuyClickListener {
        /**
         * Receives the id of the card whose buy button was tapped.
         */
        void onBuyClick(String vipCardId);
    }

    public class VipCardViewHolder {
        public TextView title;
        public TextView cardInfo;
        public TextView validityDate;
        public ImageView validityImage;
        public Button buyButton;
        public RelativeLayout cardLayout;
    }
}
