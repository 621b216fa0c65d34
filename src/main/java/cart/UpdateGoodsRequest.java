package cart;

import com.zj.zjyg.bean.HomeAdBean;

/**
 * Another spec chosen for goods in the cart: the row goodsId goes, goods is added in its place.
 */
public class UpdateGoodsRequest {

	public int goodsId;

	public HomeAdBean goods;

	public UpdateGoodsRequest(int goodsId, HomeAdBean goods) {
		this.goodsId = goodsId;
		this.goods = goods;
	}

}
