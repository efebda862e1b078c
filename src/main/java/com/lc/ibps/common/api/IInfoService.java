package com.lc.ibps.common.api;

import com.lc.ibps.auth.constants.ApiScope;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.constants.GrantType;
import com.lc.ibps.auth.constants.Scope;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.constant.NewsStatus;
import com.lc.ibps.common.constant.StruType;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 固定信息服务
 *
 */
@RequestMapping(value = "/info")
@ResponseBody
public interface IInfoService {

	/**
	 * 获取结构类型
	 */
	@RequestMapping(value = "/findCategoryType", method = RequestMethod.GET)
	APIResult<StruType[]> findCategoryType();

	/**
	 * 获取第三方状态类型
	 */
	@RequestMapping(value = "/findClientStatus", method = RequestMethod.GET)
	APIResult<List<ClientStatus>> findClientStatus();

	/**
	 * 获取第三方授权作用域枚举值
	 */
	@RequestMapping(value = "/findScopes", method = RequestMethod.GET)
	APIResult<List<Scope>> findScopes();

	/**
	 * 获取第三方授权授权类型
	 */
	@RequestMapping(value = "/findGrantTypes", method = RequestMethod.GET)
	APIResult<List<GrantType>> findGrantTypes();

	/**
	 * 获取Api授权类型
	 */
	@RequestMapping(value = "/findApiScope", method = RequestMethod.GET)
	APIResult<List<ApiScope>> findApiScope();

	/**
	 * 获取公告状态
	 */
	@RequestMapping(value = "/findNewsStatus", method = RequestMethod.GET)
	APIResult<List<NewsStatus>> findNewsStatus();

}
