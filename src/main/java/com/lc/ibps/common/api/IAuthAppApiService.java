package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 应用API查询服务
 *
 */
@RequestMapping(value = "/auth/app/api")
@ResponseBody
public interface IAuthAppApiService {

	/**
	 * 查询应用API（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<AuthAppApiPo>> query(APIRequest request);

	/**
	 * 查询授权给参数grantKey的API
	 */
	@RequestMapping(value = "/queryByGrantKey", method = RequestMethod.POST)
	APIResult<APIPageList<AuthAppApiPo>> queryByGrantKey(APIRequest request);

	/**
	 * 按id取应用API
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<AuthAppApiPo> get(String authAppApiId);

}
