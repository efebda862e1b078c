package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 桌面栏目查询服务
 *
 */
@RequestMapping(value = "/desktop/column")
@ResponseBody
public interface IDesktopColumnService {

	/**
	 * 查询桌面栏目（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopColumnPo>> query(APIRequest request);

	/**
	 * 用户有权限的启用栏目（isAdmin时全部启用栏目），html以请求参数渲染
	 */
	@RequestMapping(value = "/findDesktopColumnData", method = RequestMethod.GET)
	APIResult<List<DesktopColumnPo>> findDesktopColumnData(String userId, boolean isAdmin);

	/**
	 * 按id取桌面栏目
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<DesktopColumnPo> get(String desktopColumnId);

	/**
	 * 把各栏目的html放进设计html中标出它的元素
	 */
	@RequestMapping(value = "/parserDesignHtml", method = RequestMethod.GET)
	APIResult<String> parserDesignHtml(String designHtml, List<DesktopColumnPo> columnList);

	/**
	 * 栏目按分类分组
	 */
	@RequestMapping(value = "/getColumnMap", method = RequestMethod.GET)
	APIResult<Map<String, List<DesktopColumnPo>>> getColumnMap(List<DesktopColumnPo> columnList);

	/**
	 * 栏目以请求参数渲染的html
	 */
	@RequestMapping(value = "/preview", method = RequestMethod.GET)
	APIResult<String> preview(String desktopColumnId);

	/**
	 * 按别名取栏目的数据（JSON）
	 */
	@RequestMapping(value = "/getData", method = RequestMethod.GET)
	APIResult<String> getData(String alias);

	/**
	 * 按别名取图表栏目的选项（JSON）
	 */
	@RequestMapping(value = "/getOptionData", method = RequestMethod.GET)
	APIResult<String> getOptionData(String alias);

	/**
	 * 当前用户有权限的启用栏目
	 */
	@RequestMapping(value = "/findHashRightsColumn", method = RequestMethod.GET)
	APIResult<List<DesktopColumnPo>> findHashRightsColumn();

}
