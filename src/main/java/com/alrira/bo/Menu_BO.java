/*
 * Holds one menu entry: its title, display name, order, icon, id and group settings. The private
 * fields have getters and setters, and the rest are exposed as public fields.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;

public class Menu_BO {
	private String title,dpName,iconURL,groupIds,groupIdType;
	private int dpOrder;
	private int menuId;
	public int isSplashAvailable;
	/**
	 * Read from SelectedEventModel once, when each instance is created, so an entry keeps the
	 * conference id current at that moment even if the selection changes later.
	 */
	public int ConfId = SelectedEventModel.getIntConfId();
	public int id;
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getDpName() {
		return dpName;
	}

	public void setDpName(String dpName) {
		this.dpName = dpName;
	}

	public int getDpOrder() {
		return dpOrder;
	}

	public void setDpOrder(int dpOrder) {
		this.dpOrder = dpOrder;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}
	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public String getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(String groupIds) {
		this.groupIds = groupIds;
	}

	public String getGroupIdType() {
		return groupIdType;
	}

	public void setGroupIdType(String groupIdType) {
		this.groupIdType = groupIdType;
	}


}
