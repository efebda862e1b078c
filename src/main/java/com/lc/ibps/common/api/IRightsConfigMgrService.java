package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限配置管理服务
 *
 */
@RequestMapping(value = "/rights/config")
@ResponseBody
public interface IRightsConfigMgrService {

	/**
	 * 保存权限配置
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(RightsConfigPo rightsConfigPo, BindingResult validatorResult);

	/**
	 * 删除权限配置
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] rightConfigIds);

}
