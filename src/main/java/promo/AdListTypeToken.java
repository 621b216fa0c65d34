/*
 * Subclass of Gson's TypeToken that captures ArrayList<HomeAdType>, so the element type is kept at
 * runtime.
 */
package promo;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.HomeAdType;

import java.util.ArrayList;

class AdListTypeToken extends TypeToken<ArrayList<HomeAdType>> {
	
	final AdListCallback callback;

	AdListTypeToken(AdListCallback callback) {
		this.callback = callback;
	}

}
