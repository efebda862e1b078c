/*
 * Holds one desktop column. DesktopColumnRepository filters on isEnabled, groups by catalog and
 * finds rows by alias. It runs dataSql with named request parameters and renders templateHtml into
 * html, which is then spliced into layout html at the element marked with the alias.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 桌面栏目：名称、别名、分类、是否启用（Y/N）、FreeMarker模板（数据为data，请求参数为params）、数据SQL（:名称 取请求参数）；html为渲染结果，不存储。
 *
 */
public class DesktopColumnPo extends AbstractPo {

	private String name;
	private String alias;
	private String catalog;
	/**
	 * In the repository's queries only the exact string Y counts as enabled.
	 */
	private String isEnabled;
	private String templateHtml;
	private String dataSql;
	/**
	 * Set on loaded objects by DesktopColumnRepository after rendering; null until then.
	 */
	private String html;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	public String getTemplateHtml() {
		return templateHtml;
	}

	public void setTemplateHtml(String templateHtml) {
		this.templateHtml = templateHtml;
	}

	public String getDataSql() {
		return dataSql;
	}

	public void setDataSql(String dataSql) {
		this.dataSql = dataSql;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

}
