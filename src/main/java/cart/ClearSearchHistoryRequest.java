/*
 * Event with no fields that makes CartManager delete all search history.
 */
package cart;

public class ClearSearchHistoryRequest {
	
	public ClearSearchHistoryRequest(){
		
	}

}
