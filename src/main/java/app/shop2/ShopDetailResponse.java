/*
 * Seller detail result event; seller is set only by the two-argument constructor, used for status
 * 200.
 */
package app.shop2;

import com.zj.zjyg.bean.Seller;

import base.BaseResult;

public class ShopDetailResponse extends BaseResult {

    public String message;
    public Seller seller;

    public ShopDetailResponse(int resultStatus, Seller seller) {
        super(resultStatus);
        this.seller = seller;
    }

    public ShopDetailResponse(int resultStatus) {
        super(resultStatus);
    }
}
