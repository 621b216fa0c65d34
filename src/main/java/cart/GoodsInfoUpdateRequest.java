package cart;

/**
 * Marks a cart row with what the order check refused it for (column text_1).
 */
public class GoodsInfoUpdateRequest {

	public int goodsId;

	public String text;

	public GoodsInfoUpdateRequest(int goodsId, String text) {
		this.goodsId = goodsId;
		this.text = text;
	}

}
