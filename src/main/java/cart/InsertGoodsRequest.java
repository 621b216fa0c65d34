/*
 * Add-to-cart event: addOne true adds one unit, and false adds the goods' buyNum.
 */
package cart;

import com.zj.zjyg.bean.HomeAdBean;

public class InsertGoodsRequest {
	
	public boolean addOne = true;
	
	public HomeAdBean goods;
	
	public InsertGoodsRequest(HomeAdBean goods) {
		this.goods = goods;
	}
	
	/**
	 * 追加商品的buyNum数量而非加一，addOne参数不被读取
	 */
	public InsertGoodsRequest(HomeAdBean goods,boolean addOne) {
		this.goods = goods;
		this.addOne = false;
	}

}
