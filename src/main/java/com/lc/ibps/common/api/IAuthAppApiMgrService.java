package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 应用API管理服务
 *
 */
@RequestMapping(value = "/auth/app/api")
@ResponseBody
public interface IAuthAppApiMgrService {

	/**
	 * 保存应用API；key已被另一API使用时失败
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(AuthAppApiPo authAppApiPo, BindingResult validatorResult);

	/**
	 * 删除应用API
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] authAppApiIds);

}
