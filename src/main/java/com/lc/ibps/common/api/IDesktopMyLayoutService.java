package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 我的桌面布局查询服务
 *
 */
@RequestMapping(value = "/desktop/my/layout")
@ResponseBody
public interface IDesktopMyLayoutService {

	/**
	 * 查询我的桌面布局（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopMyLayoutPo>> query(APIRequest request);

	/**
	 * 按id取我的桌面布局
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<DesktopMyLayoutPo> get(String desktopMyLayoutId);

	/**
	 * 当前用户在当前子系统的布局，html为以所给栏目解析的结果
	 */
	@RequestMapping(value = "/getLayout", method = RequestMethod.GET)
	APIResult<DesktopMyLayoutPo> getLayout(List<DesktopColumnPo> columnList);

	/**
	 * 当前用户在子系统的桌面html：自己的布局，否则本组的，否则默认的
	 */
	@RequestMapping(value = "/getMyDesktop", method = RequestMethod.GET)
	APIResult<String> getMyDesktop(String systemAlias);

	/**
	 * 当前用户在子系统的布局
	 */
	@RequestMapping(value = "/getMyLayout", method = RequestMethod.GET)
	APIResult<DesktopMyLayoutPo> getMyLayout(String systemAlias);

}
