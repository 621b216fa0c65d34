/*
 * clearAfterBuy appends orderId to CONTENT_URI_SHOP_ID to choose which rows to delete.
 */
package cart;

public class ClearAfterBuyRequest {
	
	public String orderId;

	public ClearAfterBuyRequest(String orderId) {
		this.orderId = orderId;
	}

}
