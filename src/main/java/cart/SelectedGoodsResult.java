package cart;

import com.zj.zjyg.bean.SelectedGoodsBean;

import java.util.List;

public class SelectedGoodsResult {

	/**
	 * One group a shop, in the order the rows were read; null when reading failed.
	 */
	public List<SelectedGoodsBean> groups;

	public SelectedGoodsResult(List<SelectedGoodsBean> groups) {
		this.groups = groups;
	}

}
