/*
 * Subclass of Gson's TypeToken that captures ArrayList<AddressModel>, so getType returns the full
 * generic type for parsing.
 */
package address;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.AddressModel;

import java.util.ArrayList;

class AddressListTypeToken extends TypeToken<ArrayList<AddressModel>> {
	
	final AddressListCallback callback;

	AddressListTypeToken(AddressListCallback callback) {
		this.callback = callback;
	}

}
