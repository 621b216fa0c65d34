/*
 * Result of an address-list fetch. Addresses and index are set only by the four-argument
 * constructor, so results 1 and 2 carry null addresses and index 0.
 */
package address;

import com.zj.zjyg.bean.AddressModel;

import java.util.List;

import base.BaseResult;

public class AddressListResult extends BaseResult{
	
	public List<AddressModel> addresses;
	public int index;

	public AddressListResult(int result, String msg,
			List<AddressModel> addresses,int index) {
		super(result, msg);
		this.addresses = addresses;
		this.index = index;
	}
	
	public AddressListResult(int result,String msg){
		super(result, msg);
	}

}
