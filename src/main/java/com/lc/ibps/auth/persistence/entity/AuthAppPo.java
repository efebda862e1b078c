/*
 * Row of a third-party app; AuthAppRepository.exist checks that no other row uses the same appKey.
 */
package com.lc.ibps.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 第三方应用：key与名称；apiCount为它的API数，仅展示。
 *
 */
public class AuthAppPo extends AbstractPo {

	private String appKey;
	private String name;
	/**
	 * Integer rather than int so it stays null until the builder fills it.
	 */
	private Integer apiCount;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** 不存储，由构建器填充 */
	public Integer getApiCount() {
		return apiCount;
	}

	public void setApiCount(Integer apiCount) {
		this.apiCount = apiCount;
	}

}
