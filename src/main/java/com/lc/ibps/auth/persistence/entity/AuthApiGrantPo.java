/*
 * Audited grant record linking one API id to a grant key; status, cause and applicant come from
 * the audit base class.
 */
package com.lc.ibps.auth.persistence.entity;

/**
 * API授权：授权标识grantKey下的一个API。
 *
 */
public class AuthApiGrantPo extends AuthAuditPo {

	private String grantKey;
	private String apiId;

	public String getGrantKey() {
		return grantKey;
	}

	public void setGrantKey(String grantKey) {
		this.grantKey = grantKey;
	}

	public String getApiId() {
		return apiId;
	}

	public void setApiId(String apiId) {
		this.apiId = apiId;
	}

}
