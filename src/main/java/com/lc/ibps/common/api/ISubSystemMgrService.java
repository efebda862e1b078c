package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 子系统管理服务
 *
 */
@RequestMapping(value = "/auth/sub/system")
@ResponseBody
public interface ISubSystemMgrService {

	/**
	 * 保存子系统
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(SubSystemPo subSystemPo, BindingResult validatorResult);

	/**
	 * 删除子系统，cascade时连同下级
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] systemIds, boolean cascade);

}
