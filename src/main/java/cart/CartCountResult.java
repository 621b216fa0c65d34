/*
 * Posted after clearing the cart, with the number of rows deleted, or 0 on failure.
 */
package cart;

public class CartCountResult {
	
	public int count;
	
	public CartCountResult(int count) {
		this.count = count;
	}

}
