/*
 * Binds a home row of two products, each with an image, price, name, unit and buy-count controls,
 * from a HomeAdType. A BannerViewHolder caches both halves, and each half's fields are looked up
 * inside its own container. On each bind, new listener objects carrying the current bean and
 * holder are attached to the count buttons. addToCart checks the delivery radius and the count
 * cap, raises the bean's buy count and posts an insert request on dataManager. removeFromCart
 * posts a decrease request and lowers the count. Cart results come back through the @Subscribe
 * method.
 */
package com.zj.zjyg.fragment.homePage;

import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cart.CartOperationResult;
import cart.DecreaseGoodsRequest;
import cart.InsertGoodsRequest;

import com.squareup.otto.Subscribe;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;

import app.common.MathUtils;

public class TwoImgFragment extends ViewFragment {

    @Override
    public ImgType getViewType() {
        return ImgType.TYPE_IMG_TWO;
    }

    @Override
    public View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType bean) {
        HomeAdAdapter.BannerViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_home_list_type_two, null);
            holder = new HomeAdAdapter.BannerViewHolder();
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
            // Both halves use the same child ids, such as title_text and new_price, so each lookup
            // is scoped to its own container; a lookup on convertView would return only one of
            // them.
            holder.oneSelect = convertView.findViewById(R.id.one_select);
            holder.titleOne = (TextView) holder.oneSelect.findViewById(R.id.title_text);
            holder.descriptionOne = (TextView) holder.oneSelect.findViewById(R.id.description);
            holder.newPriceOne = (TextView) holder.oneSelect.findViewById(R.id.new_price);
            holder.foodCountOne = (TextView) holder.oneSelect
                    .findViewById(R.id.txt_foodCount_number);
            holder.foodCountDecOne = (ImageView) holder.oneSelect
                    .findViewById(R.id.img_foodCount_dec);

            // The keyed adapter tag lives apart from the bean tag set later on each bind.
            holder.imageOne.setTag(R.id.adapter_id, adapter);

            holder.twoLayout = (LinearLayout) convertView.findViewById(R.id.two_layout);
            holder.twoSelect = convertView.findViewById(R.id.two_select);
            holder.titleTwo = (TextView) holder.twoSelect.findViewById(R.id.title_text);
            holder.descriptionTwo = (TextView) holder.twoSelect.findViewById(R.id.description);
            holder.newPriceTwo = (TextView) holder.twoSelect.findViewById(R.id.new_price);
            holder.foodCountTwo = (TextView) holder.twoSelect
                    .findViewById(R.id.txt_foodCount_number);
            holder.foodCountDecTwo = (ImageView) holder.twoSelect
                    .findViewById(R.id.img_foodCount_dec);

            holder.imageTwo.setTag(R.id.adapter_id, adapter);
            convertView.setTag(holder);
        } else {
            holder = (HomeAdAdapter.BannerViewHolder) convertView.getTag();
        }

        // The first half is filled only when the list has at least one bean.
        if (bean.getList() != null && bean.getList().size() > 0) {
            final HomeAdBean item = bean.getList().get(0);
            ImageLoader.getInstance().displayImage(item.getImgUrl(), holder.imageOne, displayOptions);
            holder.imageOne.setOnClickListener(this);
            holder.imageOne.setTag(item);
            // The price is shown after a currency sign: 9.5 reads "￥9.5".
            holder.newPriceOne.setText("￥" + item.getPrice());
            holder.titleOne.setText(item.getGoodsName());
            holder.descriptionOne.setText(item.getUnit());

            // The current buy count decides whether the count text and decrement button are shown.
            setBuyNumText(holder.foodCountOne, holder.foodCountDecOne, item.getBuyNum());

            // This finds the same view as foodCountDecOne. A new listener is made on every bind
            // with the current item and holder, so a recycled row's buttons act on the bean it now
            // shows.
            holder.oneSelect.findViewById(R.id.img_foodCount_dec).setOnClickListener(new OneDecrementListener(this, item, holder));

            holder.oneSelect.findViewById(R.id.img_foodCount_add).setOnClickListener(new OneIncrementListener(this, item, holder));

        }
        // The second half needs at least two beans. INVISIBLE hides it but, unlike GONE, keeps its
        // space in the layout.
        if (bean.getList() != null && bean.getList().size() > 1) {
            holder.twoLayout.setVisibility(View.VISIBLE);

            final HomeAdBean item = bean.getList().get(1);
            ImageLoader.getInstance().displayImage(item.getImgUrl(), holder.imageTwo, displayOptions);
            holder.imageTwo.setOnClickListener(this);
            holder.imageTwo.setTag(item);
            holder.newPriceTwo.setText("￥" + item.getPrice());
            holder.titleTwo.setText(item.getGoodsName());
            holder.descriptionTwo.setText(item.getUnit());

            setBuyNumText(holder.foodCountTwo, holder.foodCountDecTwo, item.getBuyNum());

            // As for the first half, fresh listeners bind the buttons to this bind's item and
            // holder.
            holder.twoSelect.findViewById(R.id.img_foodCount_dec).setOnClickListener(new TwoDecrementListener(this, item, holder));

            holder.twoSelect.findViewById(R.id.img_foodCount_add).setOnClickListener(new TwoIncrementListener(this, item, holder));
        } else {
            holder.twoLayout.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * The count is always written, but both views are hidden at zero or below: 0 hides them, and 3
     * shows "3" with the decrement button.
     */
    final void setBuyNumText(TextView tv, ImageView ivDec, int num) {
        tv.setText(num + "");
        if (num <= 0) {
            ivDec.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.INVISIBLE);
        } else {
            ivDec.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is posted, and the count is left unchanged, when the seller is out of range or the
     * cap is reached; each case shows a toast instead.
     */
    final void addToCart(HomeAdBean item) {
        // 大于商家配送范围
        int limit = item.getDeliveryRadius();
        // The distance runs from a point saved for the activity to the seller's coordinates and is
        // compared with the bean's delivery radius.
        double payApartment = MathUtils.distanceFromSavedPoint(getActivity(), item.getSellerLat(),
                item.getSellerLag());
        // With a radius of 3000 and a distance of 3200 the method returns here; at exactly 3000
        // the comparison is false and the add goes ahead.
        if (limit < payApartment) {
            Toast.makeText(getActivity(), "超出配送范围", Toast.LENGTH_SHORT).show();
            return;
        }
        // Posts only while the count is under 200, so it reaches 200 at most. The local count
        // rises before the request is posted: a new cart row takes the item's count.
        if (item.getBuyNum() < 200) {
            item.setBuyNum(item.getBuyNum() + 1);
            dataManager.post(new InsertGoodsRequest(item));
        } else {
            Toast.makeText(getActivity(), "购买数量太大", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The decrease request is posted before the local count drops, the reverse of addToCart. There
     * is no lower bound here, but setBuyNumText hides the decrement button once the count is zero
     * or below.
     */
    final void removeFromCart(HomeAdBean item) {
        dataManager.post(new DecreaseGoodsRequest(item));
        item.setBuyNum(item.getBuyNum() - 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // After the base handler, only the two image ids are matched, and each just logs.
        switch (v.getId()) {
            case R.id.image_one:
                Log.i("peng", "image_one");
                break;
            case R.id.image_two:
                Log.i("peng", "image_two");
                break;
        }
    }

    /**
     * Otto calls this for each CartOperationResult posted on a bus this object is registered with.
     * Any status other than 200 shows the result's message, and a 200 status is silent.
     */
    @Subscribe
    public void insertGoodsResponse(CartOperationResult result) {
        if (200 != result.status) {
            Toast.makeText(getActivity(), result.message, Toast.LENGTH_SHORT).show();
        }
    }
}
