/*
 * Serves create, read, update, move, sort, delete, XML import/export and role-binding requests for
 * menu resources, mostly by delegating to two injected repositories. Reads go straight to a
 * repository query and put its return value into the result data. Writes first turn request values
 * into a domain object through newInstance or load, and then call one method on it (save,
 * saveSort, move, importRes, deleteByIds, updateRoleRes). The two repositories are the only shared
 * state and no per-request fields are kept, so the endpoints need no call order among themselves.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.Dom4jUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IResourcesMgrService;
import com.lc.ibps.common.api.IResourcesService;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.auth.domain.RoleResource;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;
import com.lc.ibps.org.auth.repository.ResourcesRepository;
import com.lc.ibps.org.auth.repository.RoleResourceRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.dom4j.Document;
import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * Provider for system resources (menus) and their role bindings. Every endpoint catches all
 * exceptions and reports them through the APIResult state, message and cause instead of throwing.
 * The one exception is exportXml, which writes straight to the response and answers a failure with
 * HTTP 500.
 */
@Api(tags={"系统资源管理"}, value="系统资源管理")
@Service
public class ResourcesProvider extends GenericProvider implements IResourcesService , IResourcesMgrService {

	// Backs every resource endpoint: lookups, filtered queries, alias checks, XML loading, and
	// creating or loading Resources domain objects.
	@Resource
	private ResourcesRepository resourcesRepository;

	// Used only by updateResource and findRoleResTreeChecked for role-to-resource bindings.
	@Resource
	private RoleResourceRepository roleResourceRepository;

	// Hands the whole resIds array to the RoleResource domain object in a single updateRoleRes
	// call, scoped by the role and system set on the po beforehand.
	@ApiOperation(value = "更新角色资源", notes = "更新角色资源")
	@Override
	public APIResult<Void> updateResource(
			@ApiParam(name = "roleId", value = "角色Id", required = true) @RequestParam(name = "roleId", required = true) String roleId,
			@ApiParam(name = "systemId", value = "系统Id", required = true) @RequestParam(name = "systemId", required = true) String systemId,
			@ApiParam(name = "resIds", value = "资源Id数组", required = true) @RequestParam(name = "resIds", required = true) String[] resIds
	) {
		APIResult<Void> result = new APIResult<>();

		try {
			RoleResourcePo po = new RoleResourcePo();
			po.setRoleId(roleId);
			po.setSystemId(systemId);
			// roleId and systemId must be on the po before newInstance, because the domain object
			// built here carries them into updateRoleRes.
			RoleResource roleResource = this.roleResourceRepository.newInstance(po);
			roleResource.updateRoleRes(resIds);
			result.setMessage("更新角色资源成功");
		} catch (Exception e) {
			// Role endpoints report ERROR_ROLE, while the resource endpoints further down use
			// ERROR_SYSTEM_RESOURCES.
			result.setState(StateEnum.ERROR_ROLE.getCode());
			result.setMessage(StateEnum.ERROR_ROLE.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/updateResource", e);
		}
		return result;
	}

	// The repository builds the tree and marks which resources the role holds in the given system;
	// this method only wraps the list.
	@ApiOperation(value = "通过角色，系统，获取资源，并选中", notes = "通过角色，系统，获取资源，并选中")
	@Override
	public APIResult<List<ResourcesPo>> findRoleResTreeChecked(
			@ApiParam(name = "roleId", value = "角色Id", required = true) @RequestParam(name = "roleId", required = true) String roleId,
			@ApiParam(name = "systemId", value = "系统Id", required = true) @RequestParam(name = "systemId", required = true) String systemId
	) {
		APIResult<List<ResourcesPo>> result = new APIResult<>();

		try {
			List<ResourcesPo> list = this.roleResourceRepository.getRoleResTreeChecked(roleId, systemId);
			result.setData(list);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_ROLE.getCode());
			result.setMessage(StateEnum.ERROR_ROLE.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/findRoleResTreeChecked", e);
		}
		return result;
	}

	// systemId falls back to "1" when the request omits it.
	@ApiOperation(value = "获取资源下拉树", notes = "获取资源下拉树")
	@Override
	public APIResult<List<ResourcesPo>> getTreeData(
			@ApiParam(name = "systemId", value = "所属子系统Id", required = false) @RequestParam(required = false, defaultValue = "1", name = "systemId") String systemId
	) {
		APIResult<List<ResourcesPo>> result = new APIResult<>();

		try {
			DefaultQueryFilter queryFilter = new DefaultQueryFilter();
			// Matches rows whose system_id_ column equals systemId.
			queryFilter.addFilter("system_id_", systemId, QueryOP.EQUAL);

			// Clearing the page turns paging off, so the query returns every resource of the
			// system in one list.
			queryFilter.setPage(null);
			List<ResourcesPo> list = this.resourcesRepository.query(queryFilter);
			// A null or empty result is replaced with a new ArrayList so the add below has a list
			// to append to; a system with no resources therefore returns a one-element list
			// holding just the entry from the next call.
			if (BeanUtils.isEmpty(list)) {
				list = new ArrayList<>();
			}
			// The repository takes systemId first and the parent id second; "0" is passed as the
			// parent id, and whatever comes back is appended without a check.
			ResourcesPo po = this.resourcesRepository.getParentResourcesByParentId(systemId, "0");
			list.add(po);
			result.setData(list);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/getTreeData", e);
		}
		return result;
	}

	// Scopes the menu to the calling user: the user id and super flag from the request context go
	// to the repository with the system id.
	@ApiOperation(value = "获取菜单资源数据-列表", notes = "获取菜单资源数据-列表")
	@Override
	public APIResult<List<ResourcesPo>> getMenuData(
			@ApiParam(name = "systemId", value = "所属子系统Id", required = true) @RequestParam(name = "systemId", required = true) String systemId
	) {
		APIResult<List<ResourcesPo>> result = new APIResult<>();

		try {
			User user = ContextUtil.getCurrentUser();
			// If the context holds no user, user.getUserId() throws a NullPointerException, which
			// the catch reports as ERROR_SYSTEM_RESOURCES.
			List<ResourcesPo> list = this.resourcesRepository.getByUserIdSystemId(user.getUserId(), user.isSuper(), systemId);
			result.setData(list);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/getMenuData", e);
		}
		return result;
	}

	// Returns the resources that match both the parent id and the system id, exactly as the
	// repository lists them.
	@ApiOperation(value = "获取菜单资源数据-列表", notes = "获取菜单资源数据-列表")
	@Override
	public APIResult<List<ResourcesPo>> findByParentIdAndSystemId(
			@ApiParam(name = "parentId", value = "父节点ID", required = true) @RequestParam(name = "parentId", required = true) String parentId,
			@ApiParam(name = "systemId", value = "所属子系统ID", required = true) @RequestParam(name = "systemId", required = true) String systemId
	) {
		APIResult<List<ResourcesPo>> result = new APIResult<>();

		try {
			List<ResourcesPo> list = this.resourcesRepository.getByParentIdAndSystemId(parentId, systemId);
			result.setData(list);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/findByParentIdAndSystemId", e);
		}

		return result;
	}

	// Passes the arguments to the repository in its (systemId, parentId) order, the reverse of
	// this method's parameter order. Failures report ERROR_ROLE even though only resources are
	// read.
	@ApiOperation(value = "获取菜单资源数据-对象", notes = "获取菜单资源数据-对象")
	public APIResult<ResourcesPo> findParentResourcesByParentId(
			@ApiParam(name = "parentId", value = "父节点ID", required = true) @RequestParam(name = "parentId", required = true) String parentId,
			@ApiParam(name = "systemId", value = "所属子系统ID", required = true) @RequestParam(name = "systemId", required = true) String systemId
	) {
		APIResult<ResourcesPo> result = new APIResult<>();

		try {
			ResourcesPo resourcesPo = this.resourcesRepository.getParentResourcesByParentId(systemId, parentId);

			result.setData(resourcesPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_ROLE.getCode());
			result.setMessage(StateEnum.ERROR_ROLE.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/findParentResourcesByParentId", e);
		}
		return result;
	}

	// Looks up a single resource by its url; the result data is whatever the repository returns,
	// including no match.
	@ApiOperation(value = "获取桌面栏目对应模块的更多信息", notes = "根据传入url查询，并返回系统资源信息")
	@Override
	public APIResult<ResourcesPo> getByUrl(
			@ApiParam(name = "url", value = "桌面栏目url", required = true) @RequestParam(name = "url", required = true)String url
	) {
		APIResult<ResourcesPo> result = new APIResult<>();

		try {
			ResourcesPo po = this.resourcesRepository.getByUrl(url);

			result.setData(po);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/getByUrl", e);
		}
		return result;
	}

	// Fetches one resource by id.
	@ApiOperation(value = "查询系统资源信息", notes = "根据传入id查询，并返回系统资源信息")
	@Override
	public APIResult<ResourcesPo> get(
			@ApiParam(name = "resourceId", value = "资源Id", required = true) @RequestParam(name = "resourceId", required = true) String resourceId
	) {
		APIResult<ResourcesPo> result = new APIResult<>();

		try {
			ResourcesPo po = this.resourcesRepository.get(resourceId);
			result.setData(po);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/get", e);
		}
		return result;
	}

	// Builds a template resource in memory only; nothing is read or saved. menuUrl becomes the
	// default url, while parentId and systemId are optional and copied as received, so they may be
	// null.
	@ApiOperation(value = "获取默认资源", notes = "获取默认子系统")
	@Override
	public APIResult<ResourcesPo> getDefaultResources(
			@ApiParam(name = "parentId", value = "父节点Id", required = false) @RequestParam(name = "parentId", required = false) String parentId,
			@ApiParam(name = "systemId", value = "子系统Id", required = false) @RequestParam(name = "systemId", required = false) String systemId,
			@ApiParam(name = "menuUrl", value = "菜单URL", required = true) @RequestParam(name = "menuUrl", required = true) String menuUrl
	) {
		APIResult<ResourcesPo> result = new APIResult<ResourcesPo>();

		try {
			// 获取默认资源
			ResourcesPo resources = new ResourcesPo();
			// Fixed defaults: folder, shown in menu, collapsed, icon fa-cog, sort number 1.
			resources.setIsFolder(true);
			resources.setDisplayInMenu(true);
			resources.setDefaultUrl(menuUrl);
			resources.setIsOpen(false);
			resources.setSystemId(systemId);
			resources.setParentId(parentId);
			resources.setIcon("fa-cog");
			resources.setSn(1);

			result.setData(resources);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/getDefaultResources", e);
		}

		return result;
	}

	// Rejects a duplicate alias before saving, then saves through the domain object and returns
	// the id in the result variables.
	@ApiOperation(value = "保存", notes = "保存资源菜单")
	@Override
	public APIResult<Void> save(
			@ApiParam(name = "resourcesPo", value = "资源信息对象", required = true) @RequestBody(required = true) ResourcesPo resourcesPo,
			BindingResult validatorResult
	) {
		APIResult<Void> result = new APIResult<>();

		try {
			// The body is logged before the alias check, so a rejected request still shows up in
			// the log.
			logger.info("com.lc.ibps.common.provider.ResourcesProvider.save()--->resourcesPo: {}", resourcesPo.toString());

			int rtn = this.resourcesRepository.isAliasExists(resourcesPo);
			// Any count above zero counts as a clash; the OrgException is thrown inside the try,
			// so the client gets ERROR_SYSTEM_RESOURCES with this text as the cause.
			if (rtn > 0) {
				throw new OrgException("输入的资源别名系统中已存在!");
			}

			Resources resources = this.resourcesRepository.newInstance(resourcesPo);
			resources.save();

			result.setMessage("保存资源菜单成功");
			// The id is read from the request object after save() has run, not from the domain
			// object.
			result.addVariable("id", resourcesPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/save", e);
		}
		return result;
	}

	// Passes the id array to saveSort unchanged, so its order is the order the domain object
	// receives; a blank domain object is enough because the ids carry all the input.
	@ApiOperation(value = "保存资源排序", notes = "保存资源排序")
	@Override
	public APIResult<Void> sortSave(@ApiParam(name = "resourcesIds", value = "菜单资源id数组", required = true) @RequestParam(name = "resourceIds", required = true) String[] resourceIds) {
		APIResult<Void> result = new APIResult<>();

		try {
			Resources resources = this.resourcesRepository.newInstance();
			resources.saveSort(resourceIds);

			result.setMessage("保存资源排序成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/sortSave", e);
		}
		return result;
	}

	// Loads the stored resource, applies the request's system id to it, and moves it to
	// destinationId.
	@ApiOperation(value = "保存资源移动", notes = "保存资源移动")
	@Override
	public APIResult<Void> saveMove(
			@ApiParam(name = "resourceId", value = "资源Id", required = true) @RequestParam(name = "resourceId", required = true) String resourceId,
			@ApiParam(name = "systemId", value = "子系统Id", required = true) @RequestParam(name = "systemId", required = true) String systemId,
			@ApiParam(name = "destinationId", value = "移动到菜单的位置", required = true) @RequestParam(name = "destinationId", required = true) String destinationId
	) {
		APIResult<Void> result = new APIResult<>();


		try {
			Resources resources = this.resourcesRepository.load(resourceId);
			// The system id must be set before move(), since move reads it from the loaded data.
			resources.getData().setSystemId(systemId);
			resources.move(destinationId);

			result.setMessage("保存资源移动成功");

		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/saveMove", e);
		}

		return result;
	}

	// Streams the XML of a resource subtree as a file download and returns nothing; the file is
	// named after the resource.
	@ApiOperation(value = "导出菜单资源XML", notes = "导出菜单资源XML")
	@Override
	public void exportXml(
			@ApiParam(name = "resourceId", value = "资源Id", required = true) @RequestParam(name = "resourceId", required = true) String resourceId,
			@ApiParam(name = "systemId", value = "子系统Id", required = true) @RequestParam(name = "systemId", required = true) String systemId
	) {
		try {
			String filename = "菜单资源";

			ResourcesPo res = this.resourcesRepository.get(resourceId);
			// If the resource is not found, the name stays "菜单资源"; either way ".xml" is appended.
			if (BeanUtils.isNotEmpty(res)) {
				filename = res.getName();
			}
			filename += ".xml";

			// The repository builds the whole XML string from systemId and resourceId before any
			// header is written.
			String strXml = this.resourcesRepository.loadXml(systemId, resourceId);
			getResponse().setContentType("application/octet-stream");
			// The header sends a plain filename and a UTF-8 filename* form. URLEncoder turns
			// spaces into "+", which is rewritten to "%20" so the percent-encoded name keeps its
			// spaces: a resource named "My Menu" gives filename*=utf-8''My%20Menu.xml.
			getResponse().setHeader("Content-Disposition", "attachment;filename=" + filename + ";filename*=utf-8''" + URLEncoder.encode(filename, "UTF-8").replace("+", "%20"));
			getResponse().getWriter().write(strXml);
			getResponse().getWriter().flush();
			getResponse().getWriter().close();
		} catch (Exception e) {
			logger.error("/auth/resources/exportXml", e);
			// On failure the client gets only status 500 with no body; details go to the log.
			getResponse().setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	// Parses the upload with Dom4j, serialises the document back to a string, and hands it with
	// the target system, parent resource and cover flag to importRes. cover defaults to false.
	@ApiOperation(value = "导入菜单资源", notes = "导入菜单资源")
	@Override
	public APIResult<Void> importXml(
			@ApiParam(name = "file", value = "文件", required = true) MultipartFile file,
			@ApiParam(name = "resourceId", value = "资源Id", required = true) @RequestParam(name = "resourceId", required = true) String resourceId,
			@ApiParam(name = "systemId", value = "子系统Id", required = true) @RequestParam(name = "systemId", required = true) String systemId,
			@ApiParam(name = "cover", value = "是否覆盖", required = false) @RequestParam(required = false, defaultValue = "false", name = "cover") boolean cover) {
		APIResult<Void> result = new APIResult<>();

		try {
			// Parsing comes first, so a file that is not well-formed XML fails here and is
			// reported through the catch before the domain object is created.
			Document doc = Dom4jUtil.loadXml(file.getInputStream());
			Resources resDomain = this.resourcesRepository.newInstance();
			resDomain.importRes(doc.asXML(), systemId, resourceId, cover);

			result.setMessage("导入菜单资源成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/importXml", e);
		}

		return result;
	}

	// Deletes the given resources; cascade defaults to false and is passed with the ids to
	// deleteByIds, which decides how lower nodes are treated.
	@ApiOperation(value = "删除菜单资源", notes = "删除菜单资源")
	@Override
	public APIResult<Void> remove(
			@ApiParam(name = "resourceIds", value = "菜单资源Id数组", required = true) @RequestParam(name = "resourceIds", required = true) String[] resourceIds,
			@ApiParam(name = "cascade", value = "是否级联删除下级节点", required = false) @RequestParam(required = false, defaultValue = "false", name = "cascade") boolean cascade) {
		APIResult<Void> result = new APIResult<>();

		try {
			Resources resources = this.resourcesRepository.newInstance();
			resources.deleteByIds(resourceIds, cascade);
			result.setMessage("删除菜单资源成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RESOURCES.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RESOURCES.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/resources/remove", e);
		}

		return result;
	}
}
