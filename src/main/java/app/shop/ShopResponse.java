/*
 * Outcome of the seller-list call. sellers is set only for code 200 and stays null otherwise.
 */
package app.shop;

import com.zj.zjyg.bean.SellerModel;

import java.util.List;

import base.BaseResult;

public class ShopResponse extends BaseResult {
    public List<SellerModel> sellers;

    public ShopResponse(int code, List<SellerModel> sellers){
        super(code);
        this.sellers = sellers;
    }

    public ShopResponse(int code){
        super(code);
    }
}
