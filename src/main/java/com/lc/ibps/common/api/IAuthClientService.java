package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthClientPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方接入客户端查询服务
 *
 */
@RequestMapping(value = "/auth/client")
@ResponseBody
public interface IAuthClientService {

	/**
	 * 查询客户端（分页）；非超级用户只见自己申请的
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<AuthClientPo>> query(APIRequest request);

	/**
	 * 按id取客户端
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<AuthClientPo> get(String authClientId);

}
