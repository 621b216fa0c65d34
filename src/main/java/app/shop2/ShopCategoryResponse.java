/*
 * Category result event: status 200 comes with a GoodsClass list from the two-argument
 * constructor, while statuses 1 and 2 leave goodsClasses null.
 */
package app.shop2;

import com.zj.zjyg.bean.GoodsClass;

import java.util.List;

import base.BaseResult;

public class ShopCategoryResponse extends BaseResult {

    public List<GoodsClass> goodsClasses;

    public ShopCategoryResponse(int resultStatus, List<GoodsClass> goodsClasses) {
        super(resultStatus);
        this.goodsClasses = goodsClasses;
    }

    public ShopCategoryResponse(int resultStatus) {
        super(resultStatus);
    }
}
