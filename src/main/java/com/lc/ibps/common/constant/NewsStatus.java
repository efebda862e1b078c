/*
 * Lists the three publication states of a notice, each with a stored value and a display label.
 * The object shape makes Jackson write each constant as an object of its properties, and
 * getValidStatuses returns all of them in declaration order.
 */
package com.lc.ibps.common.constant;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * 公告的发布状态。
 *
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum NewsStatus {

	DRAFT("draft", "草稿"),
	PUBLISH("publish", "已发布"),
	OVERDUE("overdue", "已过期");

	private final String value;
	private final String label;

	NewsStatus(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	public static List<NewsStatus> getValidStatuses() {
		return Arrays.asList(values());
	}

}
