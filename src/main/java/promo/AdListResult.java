/*
 * Ad-list outcome: 200 on success, 1 on server rejection, 2 on failure. adTypes is set only by the
 * three-argument constructor.
 */
package promo;

import com.zj.zjyg.bean.HomeAdType;

import java.util.List;

import base.BaseResult;

public class AdListResult extends BaseResult{
	
	public List<HomeAdType> adTypes;

	public AdListResult(int result, String msg, List<HomeAdType> adTypes) {
		super(result, msg);
		this.adTypes = adTypes;
	}
	
	public AdListResult(int result,String msg){
		super(result, msg);
	}

}
