package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户密码安全设置管理服务
 *
 */
@RequestMapping(value = "/auth/user/security")
@ResponseBody
public interface IUserSecurityMgrService {

	/**
	 * 设为唯一的默认设置
	 */
	@RequestMapping(value = "/setDefault", method = RequestMethod.POST)
	APIResult<Void> setDefault(String userSecurityId);

	/**
	 * 启用（Y）或禁用（N）
	 */
	@RequestMapping(value = "/setUse", method = RequestMethod.POST)
	APIResult<Void> setUse(String userSecurityId, String use);

	/**
	 * 保存用户密码安全设置
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(UserSecurityPo userSecurityPo, BindingResult validatorResult);

	/**
	 * 删除用户密码安全设置
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] userSecurityIds);

}
