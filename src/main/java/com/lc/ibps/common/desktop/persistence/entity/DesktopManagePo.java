/*
 * Assigns a layout to a group. Two ids and a Y/N flag are kept as strings, while groupName and
 * html carry display data derived from the group and the layout.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 布局管理：给予某组（组织）的布局，是否默认（Y：没有本组布局的用户用它）；组名与html不存储。
 *
 */
public class DesktopManagePo extends AbstractPo {

	private String layoutId;
	private String groupId;
	private String groupName;
	/**
	 * A string flag compared against Y, not a boolean.
	 */
	private String isDef;
	private String html;

	public String getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(String layoutId) {
		this.layoutId = layoutId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getIsDef() {
		return isDef;
	}

	public void setIsDef(String isDef) {
		this.isDef = isDef;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

}
