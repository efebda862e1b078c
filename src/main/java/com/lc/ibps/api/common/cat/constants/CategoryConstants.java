/*
 * Keys of built-in categories; key() gives the stored string, DIC for the data dictionary.
 */
package com.lc.ibps.api.common.cat.constants;

/**
 * 内置的分类标识（schema.sql中建立）。
 *
 */
public enum CategoryConstants {

	/** 数据字典：其分类下是数据字典项 */
	CAT_DIC("DIC");

	private final String key;

	CategoryConstants(String key) {
		this.key = key;
	}

	public String key() {
		return key;
	}

}
