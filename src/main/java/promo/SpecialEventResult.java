/*
 * Special-event outcome. special is set only by the three-argument constructor, so codes 1 and 2
 * carry null.
 */
package promo;

import com.zj.zjyg.bean.SpecialModel;

import base.BaseResult;

public class SpecialEventResult extends BaseResult{
	
	public SpecialModel special;

	public SpecialEventResult(int result, String msg) {
		super(result, msg);
	}
	
	public SpecialEventResult(int result, String msg,SpecialModel special) {
		super(result, msg);
		this.special = special;
	}

}
