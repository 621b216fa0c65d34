/*
 * Requests all cart rows; enabled is passed back unchanged in GoodsQueryResult.
 */
package cart;

public class GoodsQueryRequest {
	
	public boolean enabled;

	public GoodsQueryRequest(boolean enabled) {
		this.enabled = enabled;
	}

}
