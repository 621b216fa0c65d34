/*
 * Posted after a decrement or delete, carrying the affected goods id.
 */
package cart;

public class GoodsDecreasedEvent {

	public int goodsId;

	public GoodsDecreasedEvent(int goodsId) {
		this.goodsId = goodsId;
	}
	
}
