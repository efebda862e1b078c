package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * API授权查询服务
 *
 */
@RequestMapping(value = "/auth/api/grant")
@ResponseBody
public interface IAuthApiGrantService {

	/**
	 * 查询API授权（分页）；非超级用户只见自己申请的
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<AuthApiGrantPo>> query(APIRequest request);

	/**
	 * 按id取API授权
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<AuthApiGrantPo> get(String authApiGrantId);

}
