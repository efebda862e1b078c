package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 我的桌面布局管理服务
 *
 */
@RequestMapping(value = "/desktop/my/layout")
@ResponseBody
public interface IDesktopMyLayoutMgrService {

	/**
	 * 保存我的桌面布局
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(DesktopMyLayoutPo desktopMyLayoutPo, BindingResult validatorResult);

	/**
	 * 保存当前用户在当前子系统的布局
	 */
	@RequestMapping(value = "/saveLayout", method = RequestMethod.POST)
	APIResult<Void> saveLayout(DesktopMyLayoutPo desktopMyLayoutPo, BindingResult validatorResult);

	/**
	 * 删除我的桌面布局
	 */
	@RequestMapping(value = "/deleteLayout", method = RequestMethod.POST)
	APIResult<Void> deleteLayout(String desktopMyLayoutId);

	/**
	 * 删除我的桌面布局（批量）
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] desktopMyLayoutIds);

}
