/*
 * Event with no fields that makes CartManager delete every cart row.
 */
package cart;

public class ClearShopCartRequest {
	
	public ClearShopCartRequest(){
		
	}

}
