package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 菜单资源管理服务
 *
 */
@RequestMapping(value = "/auth/resources")
@ResponseBody
public interface IResourcesMgrService {

	/**
	 * 角色在子系统中的资源改为resIds
	 */
	@RequestMapping(value = "/updateResource", method = RequestMethod.POST)
	APIResult<Void> updateResource(String roleId, String systemId, String[] resIds);

	/**
	 * 保存资源；别名在子系统中已存在时不保存
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(ResourcesPo resourcesPo, BindingResult validatorResult);

	/**
	 * 按数组的顺序排序
	 */
	@RequestMapping(value = "/sortSave", method = RequestMethod.POST)
	APIResult<Void> sortSave(String[] resourceIds);

	/**
	 * 资源移到destinationId之下
	 */
	@RequestMapping(value = "/saveMove", method = RequestMethod.POST)
	APIResult<Void> saveMove(String resourceId, String systemId, String destinationId);

	/**
	 * 从XML文件导入资源到resourceId之下
	 */
	@RequestMapping(value = "/importXml", method = RequestMethod.POST)
	APIResult<Void> importXml(MultipartFile file, String resourceId, String systemId, boolean cover);

	/**
	 * 删除资源，cascade时连同下级
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] resourceIds, boolean cascade);

}
