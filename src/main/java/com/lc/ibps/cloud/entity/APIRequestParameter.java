/*
 * Holds one query parameter as a string key and value; toString prints key=value, for example a=1,
 * and shows null as null.
 */
package com.lc.ibps.cloud.entity;

/**
 * 查询请求参数：键为 Q^列名^类型 时是字段条件，否则是参数条件。
 *
 */
public class APIRequestParameter {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}

}
