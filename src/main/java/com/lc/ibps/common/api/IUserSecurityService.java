package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户密码安全设置查询服务
 *
 */
@RequestMapping(value = "/auth/user/security")
@ResponseBody
public interface IUserSecurityService {

	/**
	 * 查询用户密码安全设置（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<UserSecurityPo>> query(APIRequest request);

	/**
	 * 按id取用户密码安全设置
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<UserSecurityPo> get(String userSecurityId);

	/**
	 * 默认的用户密码安全设置
	 */
	@RequestMapping(value = "/getDefaultUserSecurity", method = RequestMethod.GET)
	APIResult<UserSecurityPo> getDefaultUserSecurity();

}
