/*
 * Serves desktop-layout records through a paged query, lookup by id, layout resolution against a
 * column list, save, single and batch delete, and per-subsystem retrieval for the current user.
 * Reads call the injected repository directly, while saves and deletes go through a
 * DesktopMyLayout domain object that the repository builds. The user id comes from ContextUtil,
 * and the subsystem alias comes either from the current request via SubSystemUtil or from a caller
 * parameter. Every method runs its work inside the same try/catch, which turns any exception into
 * an error state on the returned APIResult and logs it, so callers must check the state rather
 * than expect a thrown exception.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.auth.common.utils.SubSystemUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IDesktopMyLayoutMgrService;
import com.lc.ibps.common.api.IDesktopMyLayoutService;
import com.lc.ibps.common.desktop.domain.DesktopMyLayout;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopMyLayoutRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 *  我的桌面布局 Provider
 */
@Api(tags = "我的桌面布局管理", value = "我的桌面布局管理 ")
@Service
public class DesktopMyLayoutProvider extends GenericProvider implements IDesktopMyLayoutService, IDesktopMyLayoutMgrService {

	/**
	 * Single source of persistence for every method here; it both answers read queries and creates
	 * the domain objects used for writes.
	 */
	@Resource
	private DesktopMyLayoutRepository desktopMyLayoutRepository;

	
	
	/**
	 * Builds a QueryFilter from the request JSON, runs it through the repository and wraps the
	 * resulting list in an APIPageList. Paging details come from the inherited helpers, not from
	 * this method.
	 */
	@ApiOperation(value="我的桌面布局列表(分页条件查询)数据", notes = "我的桌面布局列表(分页条件查询)数据")
	@Override
    public APIResult<APIPageList<DesktopMyLayoutPo>> query(
            @ApiParam(name = "request", value = "传入查询请求json字符串", required = true)
            @RequestBody(required = true)
            APIRequest request) {

		APIResult<APIPageList<DesktopMyLayoutPo>> result = new APIResult<APIPageList<DesktopMyLayoutPo>>();
        try {
            QueryFilter queryFilter = this.getQuerFilter(request);
            List<DesktopMyLayoutPo> list = desktopMyLayoutRepository.query(queryFilter);
            APIPageList<DesktopMyLayoutPo> pageList = this.getAPIPageList(list);
            result.setData(pageList);
        } catch (Exception e) {
            // This same error block appears in each method: state and message come from the
            // desktop error constant, cause carries the exception text, and the log tag names the
            // operation so failures can be told apart in logs.
            result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/query", e);
        }
		return result;
	}
	
	/**
	 * Returns whatever the repository yields for the id as data; a lookup that finds nothing and
	 * throws nothing still comes back without an error state.
	 */
	@ApiOperation(value = "查询我的桌面布局信息", notes = "根据传入id查询，并返回我的桌面布局信息")
	@Override
    public APIResult<DesktopMyLayoutPo> get(
			@ApiParam(name = "desktopMyLayoutId", value = "我的桌面布局id", required = true)
			@RequestParam(name = "desktopMyLayoutId", required = true)
			String desktopMyLayoutId) {
		
		APIResult<DesktopMyLayoutPo> result = new APIResult<DesktopMyLayoutPo>();
		try {
			DesktopMyLayoutPo desktopMyLayout = this.desktopMyLayoutRepository.get(desktopMyLayoutId);
			result.setData(desktopMyLayout);
		} catch (Exception e) {
	        result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/get", e);
		}
		return result;
	}
	
	/**
	 * Resolves a layout for the given columns, scoped to the signed-in user and the subsystem
	 * taken from the current request.
	 */
	@ApiOperation(value = "获取我的桌面布局信息", notes = "根据传入栏目信息列表查询，返回我的桌面布局信息")
	@Override
    public APIResult<DesktopMyLayoutPo> getLayout(
			@ApiParam(name = "columnList", value = "栏目信息列表", required = true)
			@RequestParam(name = "columnList", required = true)
			List<DesktopColumnPo> columnList) {
		
		APIResult<DesktopMyLayoutPo> result = new APIResult<DesktopMyLayoutPo>();
		try {
			// A null user would fail at getUserId below and be reported through the catch block as
			// a desktop error rather than propagating.
			User user = ContextUtil.getCurrentUser();
			// The alias is read from the HTTP request here, unlike getMyDesktop and getMyLayout,
			// which take it as a parameter.
			String systemAlias = SubSystemUtil.getCurrentSystemAlias(super.getRequest());
			DesktopMyLayoutPo desktopMyLayout = this.desktopMyLayoutRepository.getLayout(systemAlias, user.getUserId(),columnList);
			result.setData(desktopMyLayout);
		} catch (Exception e) {
	        result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/getLayout", e);
		}
		return result;
	}

	/**
	 * Persists the submitted layout as given, including whatever sysAlias it carries; compare
	 * saveLayout, which overwrites that field first.
	 */
	@ApiOperation(value="保存我的桌面布局", notes = "保存我的桌面布局")
	@Override
    public APIResult<Void> save(
			@ApiParam(name = "desktopMyLayoutPo", value = "我的桌面布局对象", required = true)
			@RequestBody(required = true)
			DesktopMyLayoutPo desktopMyLayoutPo,
			BindingResult validatorResult) {
		
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The repository wraps the transfer object in a domain object, and that object's save
			// performs the write.
			DesktopMyLayout desktopMyLayout = this.desktopMyLayoutRepository.newInstance(desktopMyLayoutPo);
			desktopMyLayout.save();
			result.setMessage("保存我的桌面布局成功");
	        // The id is read from the submitted object after save returns, so the response reports
	        // whatever id that object holds at that point.
	        result.addVariable("id", desktopMyLayoutPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/save", e);
		}
		return result;
	}
	
	/**
	 * Same save path as save, except the subsystem alias is forced to the one in the current
	 * request.
	 */
	@ApiOperation(value="保存首页布局", notes = "保存首页布局")
	@Override
    public APIResult<Void> saveLayout(
			@ApiParam(name = "desktopMyLayoutPo", value = "我的桌面布局对象", required = true)
			@RequestBody(required = true)
			DesktopMyLayoutPo desktopMyLayoutPo,
			BindingResult validatorResult) {
		
		APIResult<Void> result = new APIResult<Void>();
		try {
			String systemAlias = SubSystemUtil.getCurrentSystemAlias(this.getRequest());
			// Must run before newInstance so the domain object is built with the request's alias;
			// any alias sent by the client is replaced.
			desktopMyLayoutPo.setSysAlias(systemAlias);
			DesktopMyLayout desktopMyLayout = this.desktopMyLayoutRepository.newInstance(desktopMyLayoutPo);
			desktopMyLayout.save();
			result.setMessage("保存首页布局成功");
	        result.addVariable("id", desktopMyLayoutPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/saveLayout", e);
		}
		return result;
	}
	
	/**
	 * Deletes one layout by id through an empty domain object.
	 */
	@ApiOperation(value="删除我的桌面布局", notes = "删除我的桌面布局")
	@Override
    public APIResult<Void> deleteLayout(
			@ApiParam(name = "desktopMyLayoutId", value = "我的桌面布局id", required = true)
			@RequestParam(name = "desktopMyLayoutId", required = true)
			String desktopMyLayoutId) {
		
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Created without data; it serves only as the handle that performs the delete.
			DesktopMyLayout desktopMyLayout = this.desktopMyLayoutRepository.newInstance();
			desktopMyLayout.delete(desktopMyLayoutId);
			result.setMessage("删除我的桌面布局成功");
		} catch (Exception e) {
	        result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/deleteLayout", e);
		}
		return result;
	}

	/**
	 * Batch variant of deleteLayout, passing the whole id array to one deleteByIds call on a blank
	 * domain object.
	 */
	@ApiOperation(value = "删除(批量)", notes = "删除我的桌面布局")
	@Override
    public APIResult<Void> remove(
			@ApiParam(name = "desktopMyLayoutIds", value = "我的桌面布局ids", required = true)
			@RequestParam(name = "desktopMyLayoutIds", required = true)
			String[] desktopMyLayoutIds) {
		
		APIResult<Void> result = new APIResult<Void>();
		try {
			DesktopMyLayout desktopMyLayout = this.desktopMyLayoutRepository.newInstance();
			desktopMyLayout.deleteByIds(desktopMyLayoutIds);
			result.setMessage("删除我的桌面布局成功");
		} catch (Exception e) {
	        result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/remove", e);
		}
		return result;
	}
	
	/**
	 * Returns the repository's string result for the given subsystem and the current user id, with
	 * a success message on the normal path.
	 */
	@ApiOperation(value = "我的桌面布局信息", notes = "根据当前用户，子系统返回我的桌面布局信息")
	@Override
    public APIResult<String> getMyDesktop(
			@ApiParam(name = "systemAlias", value = "子系统别名", required = true)
			@RequestParam(name = "systemAlias", required = true)
			String systemAlias) {
		
		APIResult<String> result = new APIResult<String>();
		try {
			String html = this.desktopMyLayoutRepository.getMyDesktop(systemAlias, ContextUtil.getCurrentUserId());
			result.setData(html);
			result.setMessage("获取我的桌面布局成功");
		} catch (Exception e) {
	        result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/getMyDesktop", e);
		}
		return result;
	}
	


	/**
	 * Returns the layout object rather than the string form, for the caller-supplied alias and the
	 * user id taken from the context.
	 */
	@Override
    public APIResult<DesktopMyLayoutPo> getMyLayout(String systemAlias) {
		
		APIResult<DesktopMyLayoutPo> result = new APIResult<DesktopMyLayoutPo>();
		try {
			DesktopMyLayoutPo po = this.desktopMyLayoutRepository.getMyLayout(systemAlias,ContextUtil.getCurrentUserId());
			result.setData(po);
			result.setMessage("获取我的桌面布局成功");
		} catch (Exception e) {
	        result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
            result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
            result.setCause(e.getMessage());
            logger.error("/desktop/my/layout/getMyLayout", e);
		}
		return result;
	}
}
