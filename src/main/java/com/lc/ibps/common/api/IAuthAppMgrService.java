package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方应用管理服务
 *
 */
@RequestMapping(value = "/auth/app")
@ResponseBody
public interface IAuthAppMgrService {

	/**
	 * 保存应用；key已被另一应用使用时失败
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(AuthAppPo authAppPo, BindingResult validatorResult);

	/**
	 * 删除应用
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] authAppIds);

}
