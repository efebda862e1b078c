/*
 * Holds a desktop layout: its name, column count, comma-separated widths and design html.
 * DesktopColumnRepository.parserDesignHtml fills the marked elements of such html with rendered
 * column output.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 桌面布局：名称、列数、各列宽度（逗号分隔）、设计html（以 data-column="栏目别名" 的元素标出栏目位置）。
 *
 */
public class DesktopLayoutPo extends AbstractPo {

	private String name;
	private Integer cols;
	private String width;
	/**
	 * Markers must be written exactly as data-column="alias" followed at once by >, because the
	 * splice matches that text.
	 */
	private String designHtml;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getCols() {
		return cols;
	}

	public void setCols(Integer cols) {
		this.cols = cols;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getDesignHtml() {
		return designHtml;
	}

	public void setDesignHtml(String designHtml) {
		this.designHtml = designHtml;
	}

}
