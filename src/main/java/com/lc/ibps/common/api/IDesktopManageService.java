package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 布局管理查询服务
 *
 */
@RequestMapping(value = "/desktop/manage")
@ResponseBody
public interface IDesktopManageService {

	/**
	 * 查询布局管理（分页），带组名
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopManagePo>> query(APIRequest request);

	/**
	 * 查询给予当前用户所在组的布局管理（分页），带组名
	 */
	@RequestMapping(value = "/queryList", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopManagePo>> queryList(APIRequest request);

	/**
	 * 布局管理，html为其布局以所给栏目解析的结果
	 */
	@RequestMapping(value = "/getLayout", method = RequestMethod.GET)
	APIResult<DesktopManagePo> getLayout(String desktopManageId, List<DesktopColumnPo> columnList);

	/**
	 * 按id取布局管理，带组名
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<DesktopManagePo> get(String desktopManageId);

}
