/*
 * OAuth2 grant types a client may request; each value is the grant_type string OAuth2 defines, and
 * the label is Chinese display text.
 */
package com.lc.ibps.auth.constants;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * 第三方客户端可用的OAuth2授权类型。
 *
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum GrantType {

	AUTHORIZATION_CODE("authorization_code", "授权码模式"),
	IMPLICIT("implicit", "简化模式"),
	PASSWORD("password", "密码模式"),
	CLIENT_CREDENTIALS("client_credentials", "客户端模式"),
	REFRESH_TOKEN("refresh_token", "刷新令牌");

	private final String value;
	private final String label;

	GrantType(String value, String label) {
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
	 * Returns all five grant types in declaration order as a fixed-size list.
	 */
	public static List<GrantType> getValidStatuses() {
		return Arrays.asList(values());
	}

}
