/*
 * Serves desktop layout management records: paged queries over all records or over those for the
 * logged-in user, lookups by id with or without a supplied column list, save and batch delete.
 * Each method calls the injected DesktopManageRepository inside a try block and returns an
 * APIResult. Any exception becomes the ERROR_SYSTEM_DESKTOP state, with the exception message as
 * cause and a log entry tagged by the endpoint path. The query, queryList and get methods pass
 * their records through DesktopManageHelper.fillGroupName before returning them. Writes go through
 * a DesktopManage domain object created by the repository.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IDesktopManageMgrService;
import com.lc.ibps.common.api.IDesktopManageService;
import com.lc.ibps.common.desktop.domain.DesktopManage;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;
import com.lc.ibps.common.desktop.repository.DesktopManageRepository;
import com.lc.ibps.common.desktop.util.DesktopManageHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "桌面布局 管理" ,value ="桌面布局 管理")
@Service
public class DesktopManageProvider extends GenericProvider implements IDesktopManageService,IDesktopManageMgrService {


	@Resource
	private DesktopManageRepository desktopManageRepository;
	
	@ApiOperation(value="桌面布局管理列表(分页条件查询)数据" ,notes="桌面布局管理列表(分页条件查询)数据")
	public APIResult<APIPageList<DesktopManagePo>> query(
		@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<DesktopManagePo>> result = new APIResult<APIPageList<DesktopManagePo>>();
		try {
			QueryFilter queryFilter = getQuerFilter(request);
			List<DesktopManagePo> list  = desktopManageRepository.query(queryFilter);
			// fillGroupName runs over the whole result list before it is wrapped into a page, so
			// every returned record has passed through it.
			DesktopManageHelper.fillGroupName(list);
			APIPageList<DesktopManagePo> pageList = getAPIPageList(list);
			result.setData(pageList);
		} catch (Exception e) {
			// The error branch replaces any message with the enum's text; callers must read the
			// state, because the method returns normally even on failure.
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/manage/query", e);
		}
		return result;
	}
	
	
	@ApiOperation(value="桌面布局管理列表(分页条件查询)数据" ,notes="桌面布局管理列表(分页条件查询)数据")
	public APIResult<APIPageList<DesktopManagePo>> queryList(
		@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<DesktopManagePo>> result = new APIResult<APIPageList<DesktopManagePo>>();
		try {
			QueryFilter queryFilter = getQuerFilter(request);
			// Differs from query only in passing the current user's id from ContextUtil to the
			// repository, so the rows returned depend on which user the current request belongs
			// to.
			List<DesktopManagePo> list  = desktopManageRepository.queryList(queryFilter, ContextUtil.getCurrentUserId());
			DesktopManageHelper.fillGroupName(list);
			APIPageList<DesktopManagePo> pageList = getAPIPageList(list);
			result.setData(pageList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/manage/queryList", e);
		}
		return result;
	}
	
	
	@ApiOperation(value = "获取布局管理信息", notes = "获取布局管理信息")
	public APIResult<DesktopManagePo> getLayout(
		@ApiParam(name = "desktopManageId", value = "桌面栏目id", required = true) @RequestParam(name = "desktopColumnId", required = true) String desktopManageId,
		@ApiParam(name = "columnList", value = "栏目信息列表", required = true) @RequestParam(name = "columnList", required = true) List<DesktopColumnPo> columnList) {
		APIResult<DesktopManagePo> result = new APIResult<DesktopManagePo>();
		try {
			// The id is bound from the request parameter named desktopColumnId, and both it and
			// the column list go to the repository's getLayout. Unlike get, this result is not
			// passed through fillGroupName.
			DesktopManagePo desktopManage = desktopManageRepository.getLayout(desktopManageId, columnList);
			result.setData(desktopManage);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/manage/getLayout", e);
		}
		return result;
	}

	@ApiOperation(value = "查询布局管理信息", notes = "根据传入id查询，并返回桌面布局管理信息")
	public APIResult<DesktopManagePo> get(
		@ApiParam(name = "desktopManageId", value = "桌面布局管理id", required = true) @RequestParam(name = "desktopColumnId", required = true) String desktopManageId) {
		APIResult<DesktopManagePo> result = new APIResult<DesktopManagePo>();
		try {
			// The id again comes from the desktopColumnId parameter. The record goes to
			// fillGroupName before being returned, and no check is made that a record was found.
			DesktopManagePo desktopManage = desktopManageRepository.get(desktopManageId);
			DesktopManageHelper.fillGroupName(desktopManage);
			result.setData(desktopManage);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/manage/get", e);
		}
		return result;
	}


	@ApiOperation(value = "保存" ,notes="保存桌面布局管理")
	public APIResult<Void> save(
			@ApiParam(name = "desktopManagePo", value = "布局管理对象", required = true) @RequestBody(required = true) DesktopManagePo desktopManagePo,
			BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// newInstance wraps the posted po in a domain object, and save() on that object does
			// the persisting.
			DesktopManage desktopManage = desktopManageRepository.newInstance(desktopManagePo);
			desktopManage.save();
			result.setMessage("保存桌面布局管理成功");
			// The id is read from the posted po only after save() returns, so the response reports
			// the id the po holds then. A failed save skips both the message and the id.
			result.addVariable("id", desktopManagePo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/manage/save", e);
		}
		return result;
	}



	@ApiOperation(value = "删除", notes = "删除桌面布局管理")
	public APIResult<Void> remove(
		@ApiParam(name = "desktopManageIds", value = "桌面管理id数组", required = true) @RequestParam(name = "desktopColumnIds", required = true) String[] desktopManageIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The ids are bound from the desktopColumnIds parameter. A blank domain instance is
			// enough for deleting, and deleteByIds receives every id in a single call.
			DesktopManage desktopManage = desktopManageRepository.newInstance();
			desktopManage.deleteByIds(desktopManageIds);
			result.setMessage("删除桌面布局管理成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/manage/remove", e);
		}
		return result;
	}
}
