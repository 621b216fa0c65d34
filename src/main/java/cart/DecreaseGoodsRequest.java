/*
 * Asks CartManager to remove one unit of these goods, or their row.
 */
package cart;

import com.zj.zjyg.bean.HomeAdBean;

public class DecreaseGoodsRequest {
	
	public HomeAdBean goods;

	public DecreaseGoodsRequest(HomeAdBean goods) {
		this.goods = goods;
	}

}
