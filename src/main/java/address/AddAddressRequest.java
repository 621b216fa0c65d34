/*
 * Bus event whose params AddressHandler sends to the EDIT_ADDRESS endpoint.
 */
package address;

import java.util.Map;

import base.BaseRequest;

public class AddAddressRequest extends BaseRequest {

	public AddAddressRequest(Map<String, String> params) {
		super(params);
	}

}
