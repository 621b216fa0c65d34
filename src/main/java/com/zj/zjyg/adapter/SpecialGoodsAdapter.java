/*
 * Lists special offers as title rows and two-goods rows, choosing per item by SpecialBean type: 0
 * gives a title row and any other type a goods row. Two view types are declared so recycling never
 * mixes the layouts. A goods slot shows image, name, unit, price, and a count with a minus button.
 * The plus and minus buttons use small listener classes that call addGoods or removeGoods; these
 * change the model's buy number and send a one-unit HomeAdBean to the CartChangeListener, after
 * which updateCountViews redraws the slot. Tapping a goods image opens its detail screen through
 * this adapter's onClick, using the goods id stored as the image's tag.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SpecialBean;
import com.zj.zjyg.bean.SpecialGoodsModel;

import app.common.MathUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialGoodsAdapter extends BaseAdapter implements View.OnClickListener{

    private List<SpecialBean> specials;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Display options passed to ImageLoader for both goods images.
     */
    protected DisplayImageOptions imageCallback;
    /**
     * Receives each one-unit add or remove that toHomeAdBean builds.
     */
    private CartChangeListener cartListener;

    public SpecialGoodsAdapter(List<SpecialBean> specials, Context context, DisplayImageOptions imageCallback, CartChangeListener cartListener){
        this.specials = specials;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageCallback = imageCallback;
        this.cartListener = cartListener;
    }

    @Override
    public int getCount() {
        return specials == null ? 0 : specials.size();
    }

    @Override
    public Object getItem(int position) {
        return specials == null ? null : specials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Bean types must be 0 or 1, because ListView needs each view type to be below
        // getViewTypeCount.
        return specials == null ? 0 : specials.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoGoodsViewHolder twoGoodsHolder = null;
        TitleViewHolder titleHolder = null;
        // The list is read here without the null check that getCount has; getCount returns 0 for a
        // null list, so getView is not reached in that case.
        SpecialBean bean = this.specials.get(position);
        int viewType = bean.getType();
        // A recycled convertView always has the layout for this position's type, because ListView
        // reuses views only within a view type, so the tag cast in the else branch matches.
        if (convertView == null){
            if (viewType == 0) {
                convertView = inflater.inflate(R.layout.layout_item_title, null);
                titleHolder = new TitleViewHolder();
                titleHolder.title = (TextView) convertView.findViewById(R.id.item_title);
                convertView.setTag(titleHolder);
            } else {
                convertView = inflater.inflate(R.layout.layout_home_list_type_two, null);
                twoGoodsHolder = new TwoGoodsViewHolder();
                twoGoodsHolder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
                twoGoodsHolder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
                twoGoodsHolder.oneLayout = convertView.findViewById(R.id.one_select);
                twoGoodsHolder.oneTitle = (TextView) twoGoodsHolder.oneLayout.findViewById(R.id.title_text);
                twoGoodsHolder.oneDesc = (TextView) twoGoodsHolder.oneLayout.findViewById(R.id.description);
                twoGoodsHolder.onePrice = (TextView) twoGoodsHolder.oneLayout.findViewById(R.id.new_price);
                twoGoodsHolder.oneCount = (TextView) twoGoodsHolder.oneLayout.findViewById(R.id.txt_foodCount_number);
                twoGoodsHolder.oneDecButton = (ImageView) twoGoodsHolder.oneLayout.findViewById(R.id.img_foodCount_dec);

                twoGoodsHolder.twoContainer = (LinearLayout) convertView.findViewById(R.id.two_layout);
                twoGoodsHolder.twoLayout = convertView.findViewById(R.id.two_select);
                twoGoodsHolder.twoTitle = (TextView) twoGoodsHolder.twoLayout.findViewById(R.id.title_text);
                twoGoodsHolder.twoDesc = (TextView) twoGoodsHolder.twoLayout.findViewById(R.id.description);
                twoGoodsHolder.twoPrice = (TextView) twoGoodsHolder.twoLayout.findViewById(R.id.new_price);
                twoGoodsHolder.twoCount = (TextView) twoGoodsHolder.twoLayout.findViewById(R.id.txt_foodCount_number);
                twoGoodsHolder.twoDecButton = (ImageView) twoGoodsHolder.twoLayout.findViewById(R.id.img_foodCount_dec);
                convertView.setTag(twoGoodsHolder);
            }


        }else {
            if (viewType == 0)
                titleHolder = (TitleViewHolder) convertView.getTag();
            else
                twoGoodsHolder = (TwoGoodsViewHolder) convertView.getTag();

        }

        if (viewType == 0){
            titleHolder.title.setText(bean.getGroupName());
        }else {
            // Each goods row needs at least one goods; the first one fills the left slot.
            SpecialGoodsModel one = bean.getList().get(0);
            ImageLoader.getInstance().displayImage(one.getGoodsImg(), twoGoodsHolder.imageOne, imageCallback);
            twoGoodsHolder.oneTitle.setText(one.getGoodsName());
            twoGoodsHolder.oneDesc.setText(one.getUnit());
            twoGoodsHolder.onePrice.setText("￥" + one.getPrice());
            // Hides the count and the minus button when the buy number is zero or below.
            this.updateCountViews(twoGoodsHolder.oneCount, twoGoodsHolder.oneDecButton, one.getBuyNum());


            // onClick reads this tag back as an Integer to open the detail screen.
            twoGoodsHolder.imageOne.setTag(one.getGoodsId());
            twoGoodsHolder.imageOne.setOnClickListener(this);
            // Listeners are rebuilt on each bind so a recycled row acts on the goods it now shows,
            // not the ones it showed before.
            twoGoodsHolder.oneLayout.findViewById(R.id.img_foodCount_dec).setOnClickListener(new OneDecClickListener(this, one, twoGoodsHolder));
            twoGoodsHolder.oneLayout.findViewById(R.id.img_foodCount_add).setOnClickListener(new OneAddClickListener(this, one, twoGoodsHolder));

            // With only one goods, the second slot is made INVISIBLE rather than GONE, so it keeps
            // its space in the row; invisible views receive no taps.
            if (this.specials.get(position).getList().size() < 2) {
                twoGoodsHolder.twoContainer.setVisibility(View.INVISIBLE);
            } else {
                twoGoodsHolder.twoContainer.setVisibility(View.VISIBLE);
                SpecialGoodsModel two = this.specials.get(position).getList().get(1);
                twoGoodsHolder.imageTwo.setTag(two.getGoodsId());
                twoGoodsHolder.imageTwo.setOnClickListener(this);
                updateCountViews(twoGoodsHolder.twoCount, twoGoodsHolder.twoDecButton, two.getBuyNum());
                ImageLoader.getInstance().displayImage(two.getGoodsImg(), twoGoodsHolder.imageTwo, imageCallback);
                twoGoodsHolder.twoTitle.setText(two.getGoodsName());
                twoGoodsHolder.twoDesc.setText(two.getUnit());
                twoGoodsHolder.twoPrice.setText("￥" + two.getPrice());
                twoGoodsHolder.twoLayout.findViewById(R.id.img_foodCount_dec).setOnClickListener(new TwoDecClickListener(this, two, twoGoodsHolder));
                twoGoodsHolder.twoLayout.findViewById(R.id.img_foodCount_add).setOnClickListener(new SpecialGoodsAddToCartListener(this, two, twoGoodsHolder));
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the two goods images register this adapter as their listener, and both carry a
        // goods id tag.
        int id = (Integer)v.getTag();
        GoodsDetailActivity.start(this.context,id);
    }

    /**
     * Implemented by the host to apply one-unit cart changes; each bean it receives carries buy
     * number 1.
     */
    public static interface CartChangeListener{

        void onAdd(HomeAdBean bean);

        void onRemove(HomeAdBean bean);

    }



    private class TitleViewHolder{
        TextView title;
    }

    /**
     * Views of a two-goods row; package-visible so the click listener classes can redraw a slot's
     * count and minus button.
     */
    static class TwoGoodsViewHolder{
        public ImageView imageOne;
        public ImageView imageTwo;
        public View oneLayout;
        public TextView oneTitle;
        public TextView oneDesc;
        public TextView onePrice;
        public ImageView oneDecButton;
        public TextView oneCount;
        public View twoLayout;
        public TextView twoTitle;
        public LinearLayout twoContainer;
        public TextView twoDesc;
        public TextView twoPrice;
        public ImageView twoDecButton;
        public TextView twoCount;

        private TwoGoodsViewHolder() {}
    }

    /**
     * mapCode is split on a comma, with index 1 read as lat and index 0 as lng, e.g. 120.1,30.2
     * gives lat 30.2 and lng 120.1. A null or empty code keeps 0,0, and a non-empty code without a
     * comma or with non-numbers throws.
     */
    final void addGoods(SpecialGoodsModel one) {
        String coord = one.getMapCode();
        double userLat = 0.0D;
        double userLng = 0.0D;
        if(!TextUtils.isEmpty(coord)) {
            double lat = 0.0D;
            double lng = 0.0D;
            String[] s = coord.split(",");
            lat = Double.valueOf(s[1]).doubleValue();
            lng = Double.valueOf(s[0]).doubleValue();
            userLat = lat;
            userLng = lng;
        }

        // If the distance from MathUtils.distanceFromSavedPoint exceeds the goods' delivery
        // radius, the add is refused with a toast and the buy number stays unchanged; an equal
        // distance is allowed.
        double addition = MathUtils.distanceFromSavedPoint(this.context, userLat, userLng);
        if(one.getDeliveryRadius() < addition) {
            Toast.makeText(this.context, "超出配送范围", Toast.LENGTH_SHORT).show();
        } else {
            // The buy number is raised before notifying, so the caller's later updateCountViews
            // shows the new count.
            one.setBuyNum(one.getBuyNum() + 1);
            this.cartListener.onAdd(this.toHomeAdBean(one));
        }
    }

    /**
     * There is no floor here; at zero, updateCountViews has already made the minus button
     * invisible, so it cannot be tapped.
     */
    final void removeGoods(SpecialGoodsModel one) {
        one.setBuyNum(one.getBuyNum() - 1);
        this.cartListener.onRemove(this.toHomeAdBean(one));
    }

    /**
     * The buy number is fixed at 1, so the bean describes a single unit added or removed rather
     * than the model's running total.
     */
    private HomeAdBean toHomeAdBean(SpecialGoodsModel g) {
        HomeAdBean bean = new HomeAdBean();
        bean.setGoodsName(g.getGoodsName());
        bean.setResourceId(g.getGoodsId());
        bean.setPrice(g.getPrice());
        bean.setShopId(g.getSellerId());
        bean.setShopName(g.getBusinessName());
        bean.setDeliveryMinAmount(String.valueOf(g.getDeliveryMinAmount()));
        bean.setImgUrl(g.getGoodsImg());
        bean.setUnit(g.getUnit());
        bean.setDeliveryFee(g.getDeliveryFee());
        bean.setBuyNum(1);
        bean.setPromotionName(g.getPromotionName());
        bean.setUrchaseQuantity(g.getUrchaseQuantity());
        return bean;
    }

    /**
     * The text is always set. A count of 0 or less hides both views with INVISIBLE so the layout
     * keeps their space, e.g. 0 hides them and 2 shows 2.
     */
    final void updateCountViews(TextView countView, ImageView decButton, int count) {
        countView.setText("" + count);
        if(count <= 0) {
            decButton.setVisibility(View.INVISIBLE);
            countView.setVisibility(View.INVISIBLE);
        } else {
            decButton.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
        }
    }
}
