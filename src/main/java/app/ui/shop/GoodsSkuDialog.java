/*
 * Bottom sheet for choosing one goods specification and, when there are several, a purchase
 * quantity. The constructor inflates the layout and reads the item flagged as default, then adds
 * one tagged cell per SkuItem to a GridLayoutContainer. The selection is kept both in each cell's
 * selected state and in the item's default flag, and onSkuCellClick moves both together.
 * updateSelection refreshes price, old price, stock, limit and count for the chosen item. The
 * confirm button runs validateSelection, which stores the quantity and hands the item to the
 * SkuSelectListener before the sheet closes.
 */
package app.ui.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.SkuItem;
import com.zj.zjyg.view.DiscardTextView;
import com.zj.zjyg.view.EditGoodsCountLayout;
import com.zj.zjyg.view.GridLayoutContainer;
import com.zj.zjyg.view.ImageTransform;

import app.callback.CountCallback;
import app.common.AppUtils;
import app.common.MathUtils;
import app.dialog.AnimDialog;
import app.dialog.AnimDialog.DialogCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择弹窗
 */
public class GoodsSkuDialog implements OnClickListener, DialogCallback{

    private ImageView goodsImage;
    private TextView priceText;
    private DiscardTextView oldPriceText;
    private TextView storeText;
    private TextView selectedText;
    Context context;
    AnimDialog dialog;
    /**
     * Passed to the keyboard helper whenever the content area is touched.
     */
    TextView foodNumText;
    /**
     * Each cell is tagged with an item from this list, so flag changes made by cell clicks are
     * visible when showDialog scans it.
     */
    private List<SkuItem> skuItems;
    /**存放规格项**/
    private List<View> skuViews = new ArrayList<View>();
    private LinearLayout skuContainer;
    private SkuSelectListener selectListener;

    /**
     * 默认选择的商品规格
     */
    private int selectedId;

    /**
     * 商品限购数量
     */
    private int purchaseLimit;

    /**
     * 商品库存
     */
    private int inventory;

    /**
     * 商品的规格数量是否只有1种
     */
    private boolean isSingleSpec;
    /**
     * Shows the per-person limit, and is hidden when the selected item's limit is zero or less.
     */
    private TextView purchaseQuantityText;
    /**
     * Looked up only for multi-spec goods and left null otherwise, so every use of it sits behind
     * a !isSingleSpec check.
     */
    EditGoodsCountLayout countLayout;

    /**
     * When imageUrl is empty no image is loaded.
     */
    public GoodsSkuDialog(Context context, boolean isSingleSpec, List<SkuItem> skuItems,String imageUrl ,SkuSelectListener listener){
        this.skuItems = skuItems;
        this.selectListener = listener;
        this.context = context;
        this.isSingleSpec = isSingleSpec;

        if (dialog == null){
            Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);;
            dialog = new AnimDialog(context, R.style.Theme_Dialog_Generic, in, out);
            dialog.setDialogCallback(this);
            dialog.setContentView(R.layout.goods_standard_view);
            // Tapping the dimmed background closes the sheet with its exit animation.
            dialog.findViewById(R.id.TransitionDialogBackground).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissWithAnimation();
                }
            });
            // Consumes every touch on the content area and hides the soft keyboard tied to the
            // count text.
            dialog.findViewById(R.id.content_layout).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    AppUtils.hideKeyboard(GoodsSkuDialog.this.context, foodNumText);
                    return true;
                }
            });
            dialog.findViewById(R.id.close_img).setOnClickListener(this);

            dialog.findViewById(R.id.button).setOnClickListener(this);
            skuContainer = (LinearLayout) dialog.findViewById(R.id.container);
            goodsImage = (ImageView) dialog.findViewById(R.id.goods_img);
            priceText = (TextView) dialog.findViewById(R.id.goods_price);
            oldPriceText = (DiscardTextView) dialog.findViewById(R.id.old_price);
            storeText = (TextView) dialog.findViewById(R.id.goods_store);
            selectedText = (TextView) dialog.findViewById(R.id.selected_value);
            foodNumText = (TextView) dialog.findViewById(R.id.txt_food_number);
            purchaseQuantityText = (TextView)dialog.findViewById(R.id.urchaseQuantity_num);

            /**取出默认选中的商品规格**/
            for(SkuItem item : skuItems){
                Log.d("mytest",item.toString());
                /**当前默认选择的商品规格**/
                if(item.getDefaultSeleted()==1){
                    // If several items carry the default flag, the values of the last one remain.
                    selectedId = item.getId();
                    purchaseLimit = item.getUrchaseQuantity();
                    inventory = item.getReInventory();
                }
            }

            /**商品的规格只有1种**/
            if(isSingleSpec){
                /**隐藏数量选择区域和库存**/
                dialog.findViewById(R.id.standars_container).setVisibility(View.GONE);
                storeText.setVisibility(View.GONE);
            }else{
                /**商品的规格有多种**/
                countLayout = (EditGoodsCountLayout) dialog.findViewById(R.id.edit_count_layout);
                /**取限购数量和库存中较小的一个**/
                int limit = purchaseLimit > inventory ?  inventory : purchaseLimit ;
                // Example: a limit of 5 with 3 in stock caps the counter at 3.
                countLayout.setLimitGoodsNum(limit);
                countLayout.setTextChangeListener(new CountCallback() {
                    @Override
                    public void onShow() {}
                    @Override
                    public void onDismiss() {}
                    @Override
                    public void onCountChanged(int count) {
                        // Feeds the changed count back into the layout as its selected number.
                        countLayout.setSelectedNum(count);
                    }
                });
            }

            // Runs after the quantity block because updateSelection, called for the default cell,
            // needs countLayout in multi-spec mode.
            for (SkuItem component : skuItems){
                View view  = LayoutInflater.from(context).inflate(R.layout.layout_standard_item_cell, null);
                TextView standard = (TextView) view.findViewById(R.id.title);
                standard.setText(component.getSpecificationName());
                skuViews.add(view);
                if(component.getDefaultSeleted()==1){
                   view.setSelected(true);
                   updateSelection(component);
                }
                // Click handling and validation use this tag to get from a cell back to its
                // SkuItem.
                view.setTag(component);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSkuCellClick(v);
                    }
                });
            }
            skuContainer.addView(new GridLayoutContainer(context, 4, 10, skuViews, 30, false));


            // Loads the image through ImageTransform and shows the no-image drawable both while
            // loading and on failure.
            if(!TextUtils.isEmpty(imageUrl)){
                Picasso.with(context).load(imageUrl).transform(new ImageTransform()).placeholder(R.mipmap.takeout_img_no_poi).error(R.mipmap.takeout_img_no_poi).into(goodsImage);
            }
        }
    }

    /**
     * 在点击不同的规格item时候需要判断限购数量和可购数量
     */
    private void onSkuCellClick(View view){
        SkuItem skuItem = (SkuItem) view.getTag();
        /**
         * 当前选择的规格没有变化不需要做任何事情
         */
        if(view.isSelected() && skuItem.getDefaultSeleted()==1){
            return;
        }
        /**
         * 1 更新上一个选择的规格的状态为未选中状态
         */
        for(View viewSku : skuViews){
            SkuItem item = (SkuItem) viewSku.getTag();
            // The break stops at the first flagged item, so any later flagged item keeps its flag.
            if(item.getDefaultSeleted()==1){
                viewSku.setSelected(false);
                item.setDefaultSeleted(0);
                break;
            }
        }
        /**
         * 2 更新当前选择的规格状态为
         *   为选中状态
         *   更新已选个数
         *   更新商品限购数量、商品的购买价格和商品的原始价格
         */
        skuItem.setDefaultSeleted(1);
        // The flag and the view state are both set before updateSelection, so that showDialog and
        // validateSelection later find this item.
        view.setSelected(true);
        updateSelection(skuItem);
    }

    private void updateSelection(SkuItem skuItem){
        // These fields are overwritten on every selection and read later by validateSelection.
        purchaseLimit = skuItem.getUrchaseQuantity();
        inventory = skuItem.getReInventory();
        /**商品的规格有多种**/
        if(!isSingleSpec){
            /**显示商品库存**/
            storeText.setText("库存："+inventory);
            // A limit of 0 or below hides the limit label, and validation then skips the upper
            // bound too.
            if(purchaseLimit<=0){
                purchaseQuantityText.setVisibility(View.GONE);
            }else{
                purchaseQuantityText.setVisibility(View.VISIBLE);
                purchaseQuantityText.setText("(每人限购"+purchaseLimit+"件)");
            }
            /**取限购数量和库存中较小的一个**/
            int limit = purchaseLimit > inventory ?  inventory : purchaseLimit ;
            countLayout.setLimitGoodsNum(limit);
            /** 已选数量取该规格的购买数量，为0时取1**/
            int selectNum = skuItem.getBuyNum() == 0 ? 1:skuItem.getBuyNum();
            countLayout.setSelectedNum(selectNum);
            // The label uses the stored buy count itself, e.g. 0 for an item that was never
            // confirmed, while the counter shows 1 for it.
            selectedText.setText("已选："+skuItem.getSpecificationName()+" "+skuItem.getBuyNum()+"件");
        }else{
            selectedText.setText("已选："+skuItem.getSpecificationName());
        }
        // The price is rounded to two decimals through MathUtils before display.
        priceText.setText("￥"+ MathUtils.round(skuItem.getPrice().doubleValue(),2));
        if(skuItem.getOldPrice() == null){
            oldPriceText.setVisibility(View.GONE);
        }else{
            // The crossed-out old price appears only when it is strictly above the current price,
            // and an equal or lower one hides it.
            if(skuItem.getOldPrice().compareTo(skuItem.getPrice()) > 0){
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText("￥"+MathUtils.round(skuItem.getOldPrice().doubleValue(),2));
            }else{
                oldPriceText.setVisibility(View.GONE);
            }
        }
    }

    /** 显示弹窗，并刷新默认选中规格的信息 */
    public void showDialog(){
        // Re-applies the flagged item each time the sheet opens, because validateSelection may
        // have changed its buy count since the last display.
        if (dialog != null && !dialog.isShowing()){
            for(SkuItem item : skuItems){
                if(item.getDefaultSeleted()==1){
                    updateSelection(item);
                    break;
                }
            }
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_img:
               hideDialog();
                break;
            case R.id.button:
                if(validateSelection()){
                    hideDialog();
                }
                break;
        }
    }

    private boolean validateSelection(){
        // Works on the first cell whose view is selected. With none selected it returns false and
        // the sheet stays open.
        for(View view : skuViews){
            if(view.isSelected()){
                SkuItem tag = (SkuItem)view.getTag();
                if(!isSingleSpec){
                    int edit = countLayout.getEdit();
                    // The quantity rules apply only to items with a promotion name and a nonzero
                    // limit, and any other item accepts any count.
                    if(tag.getPromotionName() !=null && tag.getUrchaseQuantity() != 0){
                        if (edit <= 0){
                            Toast.makeText(context, "请选择购买数量", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // purchaseLimit comes from the last updateSelection: with a limit of 2 and
                        // 3 entered, the limit toast appears and the sheet stays open.
                        if(purchaseLimit > 0 && edit > purchaseLimit){
                            Toast.makeText(context, "每人限购"+purchaseLimit+"件", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    // The count is written into the SkuItem before the listener receives it, and
                    // showDialog later restores the counter from there.
                    tag.setBuyNum(edit);
                }
                // Single-spec items reach the listener with their buy count unchanged.
                selectListener.onSkuSelected(tag);
                return true;
            }
        }
        return false;
    }

    public boolean isDialogShowing(){
        return dialog != null && dialog.isShowing();
    }

    public void hideDialog(){
        if (isDialogShowing()){
            dialog.dismissWithAnimation();
        }
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }

    @Override
    public void afterAnimationOut() {
        Log.i("dev", "showAfterAnimationOut");
    }

    /**
     * Closes without the exit animation, unlike hideDialog.
     */
    public void dismissDialog(){
        if (isDialogShowing()){
            dialog.dismiss();
        }
    }

    public interface SkuSelectListener{
        void onSkuSelected(SkuItem item);
    }
}
