/*
 * Address-list request event; index comes back unchanged in the resulting AddressListResult.
 */
package address;

import java.util.Map;

import base.BaseRequest;

public class AddressRequest extends BaseRequest {
	
	public int index;

	public AddressRequest(Map<String, String> params,int index) {
		super(params);
		this.index = index;
	}

}
