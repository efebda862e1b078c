/*
 * Bean for a row of AUTH_RESOURCES. ResourcesRepository reads it through getters when exporting to
 * XML and fills it from XML attributes when importing, so property names double as attribute
 * names.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 菜单资源：所属子系统中的树（顶级的上级id为0），别名在子系统内唯一；checked仅用于角色资源树。
 *
 */
public class ResourcesPo extends AbstractPo {

	private String name;
	private String alias;
	private String systemId;
	/**
	 * "0" marks a top-level resource. ResourcesRepository answers that id with a synthetic root
	 * named after the subsystem.
	 */
	private String parentId;
	private String defaultUrl;
	private String icon;
	/**
	 * Sort number: ResourcesRepository orders all its finds by SN_, so siblings appear in
	 * ascending sn.
	 */
	private Integer sn;
	private Boolean isFolder;
	private Boolean displayInMenu;
	private Boolean isOpen;
	/**
	 * Non-null values are also exported as an XML attribute by ResourcesRepository.loadXml, like
	 * every other property except id, parentId and systemId.
	 */
	private Boolean checked;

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

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getSn() {
		return sn;
	}

	public void setSn(Integer sn) {
		this.sn = sn;
	}

	public Boolean getIsFolder() {
		return isFolder;
	}

	public void setIsFolder(Boolean isFolder) {
		this.isFolder = isFolder;
	}

	public Boolean getDisplayInMenu() {
		return displayInMenu;
	}

	public void setDisplayInMenu(Boolean displayInMenu) {
		this.displayInMenu = displayInMenu;
	}

	public Boolean getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Boolean isOpen) {
		this.isOpen = isOpen;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		// Reads the inherited id field directly and leaves out the display flags and URL.
		return "ResourcesPo[id=" + id + ", name=" + name + ", alias=" + alias + ", systemId=" + systemId + ", parentId=" + parentId + "]";
	}

}
