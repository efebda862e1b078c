/*
 * Bean for one password-policy row. Its flags are Y/N strings rather than booleans, and its
 * numbers are boxed, so a missing value reads as null.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 用户密码安全设置：最小长度、复杂度、有效天数；是否默认、是否启用（Y/N）。
 *
 */
public class UserSecurityPo extends AbstractPo {

	private String name;
	/**
	 * Boxed, so a row without a minimum length yields null and unboxing it would throw
	 * NullPointerException.
	 */
	private Integer minLength;
	private String complexity;
	private Integer validDays;
	/**
	 * A string flag: comparisons must use the Y/N text, not a boolean.
	 */
	private String isDefault;
	private String isUse;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMinLength() {
		return minLength;
	}

	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	public String getComplexity() {
		return complexity;
	}

	public void setComplexity(String complexity) {
		this.complexity = complexity;
	}

	public Integer getValidDays() {
		return validDays;
	}

	public void setValidDays(Integer validDays) {
		this.validDays = validDays;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

}
