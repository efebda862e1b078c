package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 桌面布局查询服务
 *
 */
@RequestMapping(value = "/desktop/layout")
@ResponseBody
public interface IDesktopLayoutService {

	/**
	 * 查询桌面布局（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopLayoutPo>> query(APIRequest request);

	/**
	 * 全部桌面布局
	 */
	@RequestMapping(value = "/findAll", method = RequestMethod.GET)
	APIResult<List<DesktopLayoutPo>> findAll();

	/**
	 * 按id取桌面布局
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<DesktopLayoutPo> get(String desktopLayoutId);

}
