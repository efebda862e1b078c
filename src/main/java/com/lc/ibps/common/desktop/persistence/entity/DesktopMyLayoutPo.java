/*
 * Holds one user's desktop design for one system alias. DesktopMyLayout.save fills userId when it
 * is missing, and uses userId with sysAlias to find the record to replace.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 我的桌面布局：用户在某子系统（别名）下自己的设计html；html为解析结果，不存储。
 *
 */
public class DesktopMyLayoutPo extends AbstractPo {

	/**
	 * Null on a new record means the current user at save time.
	 */
	private String userId;
	private String sysAlias;
	private String designHtml;
	private String html;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSysAlias() {
		return sysAlias;
	}

	public void setSysAlias(String sysAlias) {
		this.sysAlias = sysAlias;
	}

	public String getDesignHtml() {
		return designHtml;
	}

	public void setDesignHtml(String designHtml) {
		this.designHtml = designHtml;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

}
