package com.lc.ibps.api.org.service;

import com.lc.ibps.api.base.model.PartyEntity;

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

	/**
	 * 用户所在的组织；没有时为null。
	 */
	PartyEntity getOrgByUserId(String userId);

	/**
	 * 按id取组织；没有时为null。
	 */
	PartyEntity getOrgById(String orgId);

}
