package com.lc.ibps.api.org.service;

/**
 * 组织服务的用户查询。
 *
 */
public interface IPartyUserService {

	/**
	 * 按账号取用户，JSON格式；没有该账号时为null。
	 */
	String getByAccountJson(String account);

}
