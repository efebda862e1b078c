package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 桌面栏目管理服务
 *
 */
@RequestMapping(value = "/desktop/column")
@ResponseBody
public interface IDesktopColumnMgrService {

	/**
	 * 保存桌面栏目
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(DesktopColumnPo desktopColumnPo, BindingResult validatorResult);

	/**
	 * 删除桌面栏目
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] desktopColumnIds);

	/**
	 * 由随附的模板建立默认栏目，同别名的栏目被替换
	 */
	@RequestMapping(value = "/initTemplate", method = RequestMethod.POST)
	APIResult<Void> initTemplate();

	/**
	 * 启用（Y）或禁用（N）栏目
	 */
	@RequestMapping(value = "/setEnable", method = RequestMethod.POST)
	APIResult<Void> setEnable(String desktopColumnId, String isEnabled);

}
