/*
 * Goods list result event; goodsList is set only through the two-argument constructor, which the
 * listener uses for status 200.
 */
package app.shop2;

import com.zj.zjyg.bean.Goods;

import java.util.List;

import base.BaseResult;

public class GoodsResponse extends BaseResult {

    public List<Goods> goodsList;

    public GoodsResponse(int resultStatus, List<Goods> goodsList) {
        super(resultStatus);
        this.goodsList = goodsList;
    }

    public GoodsResponse(int resultStatus) {
        super(resultStatus);
    }
}
