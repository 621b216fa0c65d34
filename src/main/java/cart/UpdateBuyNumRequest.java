package cart;

import com.zj.zjyg.bean.HomeAdBean;

/**
 * Sets the count of goods already in the cart, within the purchase limit and MAX_BUY_NUM.
 */
public class UpdateBuyNumRequest {

	public HomeAdBean goods;

	public int buyNum;

	public UpdateBuyNumRequest(HomeAdBean goods, int buyNum) {
		this.goods = goods;
		this.buyNum = buyNum;
	}

}
