package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方应用查询服务
 *
 */
@RequestMapping(value = "/auth/app")
@ResponseBody
public interface IAuthAppService {

	/**
	 * 查询应用（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<AuthAppPo>> query(APIRequest request);

	/**
	 * 按id取应用
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<AuthAppPo> get(String authAppId);

}
