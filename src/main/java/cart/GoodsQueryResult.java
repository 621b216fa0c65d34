package cart;

import com.zj.zjyg.bean.HomeAdBean;

import java.util.Map;

public class GoodsQueryResult {

	/**
	 * The cart's goods by goods id.
	 */
	public Map<Integer, HomeAdBean> map;

	/**
	 * Passed through from the GoodsQueryRequest.
	 */
	public boolean enabled;

	public GoodsQueryResult(Map<Integer, HomeAdBean> map, boolean enabled) {
		this.map = map;
		this.enabled = enabled;
	}

}
