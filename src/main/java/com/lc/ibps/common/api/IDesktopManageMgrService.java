package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 布局管理的管理服务
 *
 */
@RequestMapping(value = "/desktop/manage")
@ResponseBody
public interface IDesktopManageMgrService {

	/**
	 * 保存布局管理
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(DesktopManagePo desktopManagePo, BindingResult validatorResult);

	/**
	 * 删除布局管理
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] desktopManageIds);

}
