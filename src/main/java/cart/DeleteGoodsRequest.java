/*
 * Asks CartManager to delete the cart row with this goods id.
 */
package cart;

public class DeleteGoodsRequest {
	
	public int goodsId;

	public DeleteGoodsRequest(int goodsId) {
		this.goodsId = goodsId;
	}

}
