/*
 * Collects the parts of one checkout result: a status flag and id, goods keyed by Integer, a list
 * of CouponBean, a delivery fee and two String-keyed maps. Values are stored and returned as
 * given, with maps and lists shared by reference and nothing derived from one another.
 */
package com.zj.zjyg.bean;

import java.util.List;
import java.util.Map;

public class OrderCheck {
	private int    flag;		// 结算状态
	private int    id;
	private Map<Integer, Object>  goodsMap;
	private List<CouponBean>  couponItemList;
	
	/**
	 * A float cannot hold most decimal fractions exactly; 0.1, for example, is kept as a nearby
	 * binary value, so sums of fees can drift by tiny amounts.
	 */
	private float  deliveryFee;
	private Map<String, Object> discountList;
	private Map<String, Object>totalFee;
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Map<Integer, Object> getGoodsMap() {
		return goodsMap;
	}
	public void setGoodsMap(Map<Integer, Object> goodsMap) {
		this.goodsMap = goodsMap;
	}
	public List<CouponBean> getCouponItemList() {
		return couponItemList;
	}
	public void setCouponItemList(List<CouponBean> couponItemList) {
		this.couponItemList = couponItemList;
	}
	public float getDeliveryFee() {
		return deliveryFee;
	}
	public void setDeliveryFee(float deliveryFee) {
		this.deliveryFee = deliveryFee;
	}
	public Map<String, Object> getDiscountList() {
		return discountList;
	}
	public void setDiscountList(Map<String, Object> discountList) {
		this.discountList = discountList;
	}
	public Map<String, Object> getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(Map<String, Object> totalFee) {
		this.totalFee = totalFee;
	}
	
	
}
