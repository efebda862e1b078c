package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.party.persistence.entity.PartyRoleTreePo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 子系统查询服务
 *
 */
@RequestMapping(value = "/auth/sub/system")
@ResponseBody
public interface ISubSystemService {

	/**
	 * 查询子系统（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<SubSystemPo>> query(APIRequest request);

	/**
	 * 无下级的子系统与内置子系统（不分页）
	 */
	@RequestMapping(value = "/find", method = RequestMethod.POST)
	APIResult<List<SubSystemPo>> find(APIRequest request);

	/**
	 * 子系统作为上级节点的角色树
	 */
	@RequestMapping(value = "/findPartyRoleTree", method = RequestMethod.GET)
	APIResult<List<PartyRoleTreePo>> findPartyRoleTree();

	/**
	 * 全部子系统
	 */
	@RequestMapping(value = "/findAllSubSystem", method = RequestMethod.GET)
	APIResult<List<SubSystemPo>> findAllSubSystem();

	/**
	 * 子系统树，含根节点
	 */
	@RequestMapping(value = "/findTreeData", method = RequestMethod.GET)
	APIResult<List<SubSystemPo>> findTreeData();

	/**
	 * 按id取子系统
	 */
	@RequestMapping(value = "/getSubSystem", method = RequestMethod.GET)
	APIResult<SubSystemPo> getSubSystem(String systemId);

	/**
	 * 新子系统的默认值
	 */
	@RequestMapping(value = "/getDefaultSystem", method = RequestMethod.GET)
	APIResult<SubSystemPo> getDefaultSystem(String parentId);

}
