/*
 * Outcome of a cart add: 200 on success, or 1 with a message on rejection or failure; it carries
 * the goods.
 */
package cart;

import com.zj.zjyg.bean.HomeAdBean;

import base.BaseResult;

public class CartOperationResult extends BaseResult{
	
	public int quantity;

	public HomeAdBean goods;

	public CartOperationResult(int result, String msg) {
		super(result, msg);
	}
	
	public CartOperationResult(int result, String msg,HomeAdBean goods) {
		super(result, msg);
		this.goods = goods;
	}

}
