/*
 * Outcome of an add-address call: 200 success, 1 server rejection, 2 transport failure.
 */
package address;

import base.BaseResult;

public class AddAddressResult extends BaseResult{
	

	public AddAddressResult(int result, String msg) {
		super(result, msg);
	}

}
