/*
 * Order-creation event: params form the POST body, while goodsId and quantity ride along for the
 * result listener to copy into the response.
 */
package app.shop2;

import java.util.Map;

import base.BaseRequest;

public class BuyGoodsRequest extends BaseRequest {

    public String goodsId;
    public String quantity;


    public BuyGoodsRequest(Map<String, String> param, String goodsId, String quantity) {
        super(param);
        this.goodsId = goodsId;
        this.quantity = quantity;
    }
}
