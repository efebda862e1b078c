/*
 * Review states stored for audited requests; API grants are created as PEDDING, and audit and
 * reject move requests to PASS or NOPASS.
 */
package com.lc.ibps.auth.constants;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * 第三方接入申请的审核状态。
 *
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ClientStatus {

	PEDDING("pedding", "待审核"),
	PASS("pass", "审核通过"),
	NOPASS("nopass", "审核不通过");

	private final String value;
	private final String label;

	ClientStatus(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Returns all three states in declaration order as a fixed-size list.
	 */
	public static List<ClientStatus> getValidStatuses() {
		return Arrays.asList(values());
	}

}
