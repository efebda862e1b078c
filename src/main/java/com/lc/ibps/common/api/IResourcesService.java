package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 菜单资源查询服务
 *
 */
@RequestMapping(value = "/auth/resources")
@ResponseBody
public interface IResourcesService {

	/**
	 * 子系统的资源，角色拥有的标为选中
	 */
	@RequestMapping(value = "/findRoleResTreeChecked", method = RequestMethod.GET)
	APIResult<List<ResourcesPo>> findRoleResTreeChecked(String roleId, String systemId);

	/**
	 * 子系统的资源树，以根节点结尾
	 */
	@RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
	APIResult<List<ResourcesPo>> getTreeData(String systemId);

	/**
	 * 当前用户在子系统中的菜单
	 */
	@RequestMapping(value = "/getMenuData", method = RequestMethod.GET)
	APIResult<List<ResourcesPo>> getMenuData(String systemId);

	/**
	 * 子系统中某资源的下级
	 */
	@RequestMapping(value = "/findByParentIdAndSystemId", method = RequestMethod.GET)
	APIResult<List<ResourcesPo>> findByParentIdAndSystemId(String parentId, String systemId);

	/**
	 * 上级资源；parentId为0时是子系统的根节点
	 */
	@RequestMapping(value = "/findParentResourcesByParentId", method = RequestMethod.GET)
	APIResult<ResourcesPo> findParentResourcesByParentId(String parentId, String systemId);

	/**
	 * 按url取资源
	 */
	@RequestMapping(value = "/getByUrl", method = RequestMethod.GET)
	APIResult<ResourcesPo> getByUrl(String url);

	/**
	 * 按id取资源
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<ResourcesPo> get(String resourceId);

	/**
	 * 新资源的默认值
	 */
	@RequestMapping(value = "/getDefaultResources", method = RequestMethod.GET)
	APIResult<ResourcesPo> getDefaultResources(String parentId, String systemId, String menuUrl);

	/**
	 * 资源及其下级导出为XML文件
	 */
	@RequestMapping(value = "/exportXml", method = RequestMethod.GET)
	void exportXml(String resourceId, String systemId);

}
