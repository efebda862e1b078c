package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 桌面布局管理服务
 *
 */
@RequestMapping(value = "/desktop/layout")
@ResponseBody
public interface IDesktopLayoutMgrService {

	/**
	 * 保存桌面布局
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(DesktopLayoutPo desktopLayoutPo, BindingResult validatorResult);

	/**
	 * 删除桌面布局
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] desktopLayoutIds);

}
