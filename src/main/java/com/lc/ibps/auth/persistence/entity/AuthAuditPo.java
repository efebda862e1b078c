/*
 * Base for rows that go through review; AuthAuditRepository sets createBy on insert and status,
 * cause and auditBy in its bulk audit update.
 */
package com.lc.ibps.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 须经审核的申请：状态（ClientStatus的值）、不通过原因、审核人与申请人（创建时取当前用户）。
 *
 */
public abstract class AuthAuditPo extends AbstractPo {

	/**
	 * Holds a ClientStatus value string such as pedding, not the enum itself.
	 */
	private String status;
	/**
	 * Filled only by reject; audit writes null here.
	 */
	private String cause;
	private String auditBy;
	private String createBy;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getAuditBy() {
		return auditBy;
	}

	public void setAuditBy(String auditBy) {
		this.auditBy = auditBy;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

}
