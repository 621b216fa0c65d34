/*
 * A holder for one group of special goods: a type code, group id, group name and a list of
 * SpecialGoodsModel items, filled by one of three constructors or by the setters.
 */
package com.zj.zjyg.bean;

import java.util.List;

public class SpecialBean {
	private int type;
	private String specialGroupId;
	private String groupName;

	private List<SpecialGoodsModel> list;

	/**
	 * This constructor leaves list null, so getList returns null until setList is called.
	 */
	public SpecialBean(int type, String specialGroupId, String groupName) {
		super();
		this.type = type;
		this.specialGroupId = specialGroupId;
		this.groupName = groupName;
	}

	public SpecialBean() {
		super();
	}

	public SpecialBean(int type, String specialGroupId, String groupName, List<SpecialGoodsModel> list) {
		super();
		this.type = type;
		this.specialGroupId = specialGroupId;
		this.groupName = groupName;
		this.list = list;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSpecialGroupId() {
		return specialGroupId;
	}

	public void setSpecialGroupId(String specialGroupId) {
		this.specialGroupId = specialGroupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<SpecialGoodsModel> getList() {
		return list;
	}

	/**
	 * The given list reference is stored as is, so later changes to that list show through
	 * getList.
	 */
	public void setList(List<SpecialGoodsModel> list) {
		this.list = list;
	}

}
