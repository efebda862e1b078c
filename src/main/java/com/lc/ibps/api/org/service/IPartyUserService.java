package com.lc.ibps.api.org.service;

import java.util.List;

/**
 * 组织服务的用户查询。
 *
 */
public interface IPartyUserService {

	/**
	 * 按账号取用户，JSON格式；没有该账号时为null。
	 */
	String getByAccountJson(String account);

	/**
	 * 用户的角色id；没有角色时为空列表。
	 */
	List<String> findRoleIdsByUserId(String userId);

}
