/*
 * Client application record under review; AuthClientRepository.exist checks clientKey against
 * other rows, and the secret can be replaced alone through resetSecret.
 */
package com.lc.ibps.auth.persistence.entity;

/**
 * 第三方接入客户端：key、密钥、名称、授权类型（GrantType的值，逗号分隔）与范围（Scope的值）；statusLabel仅展示。
 *
 */
public class AuthClientPo extends AuthAuditPo {

	private String clientKey;
	/**
	 * Stored as given; create and update write it like any other non-null column.
	 */
	private String clientSecret;
	private String name;
	private String grantTypes;
	private String scope;
	/**
	 * Has no matching table column, so the repository skips it; AuthClientBuilder fills it from
	 * status.
	 */
	private String statusLabel;

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGrantTypes() {
		return grantTypes;
	}

	public void setGrantTypes(String grantTypes) {
		this.grantTypes = grantTypes;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/** 不存储，由构建器填充 */
	public String getStatusLabel() {
		return statusLabel;
	}

	public void setStatusLabel(String statusLabel) {
		this.statusLabel = statusLabel;
	}

}
