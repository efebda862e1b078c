/*
 * Exposes desktop layout records through a service that implements both the query and the
 * management interface: paged and full listings, lookup by id, save and batch delete. Every method
 * follows the same shape, calling the injected DesktopLayoutRepository inside a try block and
 * packing the outcome into an APIResult. Reads return persistence objects directly, while writes
 * go through a DesktopLayout domain object that the repository builds. No exception leaves a
 * method; a failure comes back as an error state on the returned result instead.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IDesktopLayoutMgrService;
import com.lc.ibps.common.api.IDesktopLayoutService;
import com.lc.ibps.common.desktop.domain.DesktopLayout;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopLayoutRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "桌面布局" ,value ="桌面布局 ")
@Service
public class DesktopLayoutProvider extends GenericProvider implements IDesktopLayoutService,IDesktopLayoutMgrService {
	
	
	@Resource
	private DesktopLayoutRepository desktopLayoutRepository;
	
	@ApiOperation(value="【桌面布局】列表(分页条件查询)数据" ,notes="【桌面布局】列表(分页条件查询)数据")
	public APIResult<APIPageList<DesktopLayoutPo>> query(
			@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request 
			) {
		APIResult<APIPageList<DesktopLayoutPo>> result = new APIResult<APIPageList<DesktopLayoutPo>>();
		try {
			// The inherited getQuerFilter turns the request into a QueryFilter, and getAPIPageList
			// wraps the rows the repository returns for it; this method adds no filtering of its
			// own.
			QueryFilter queryFilter = getQuerFilter(request);
			List<DesktopLayoutPo> list  = desktopLayoutRepository.query(queryFilter);
			APIPageList<DesktopLayoutPo> pageList = getAPIPageList(list);
			result.setData(pageList);
		} catch (Exception e) {
			// Any exception, including one raised while building the filter, sets
			// ERROR_SYSTEM_DESKTOP's code and text on the result, with the exception message as
			// cause, and is logged under the endpoint path. The method still returns normally, so
			// callers must check the state.
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/layout/query", e);
		}
		return result;
	}
	
	
	
	
	@ApiOperation(value = "查询所有桌面布局信息", notes = "查询所有桌面布局信息")
	public APIResult<List<DesktopLayoutPo>> findAll() {
		APIResult<List<DesktopLayoutPo>> result = new APIResult<List<DesktopLayoutPo>>();
		try {
			// Unlike query, no filter or paging is applied; the repository's full list is returned
			// as is.
			List<DesktopLayoutPo> layoutList = desktopLayoutRepository.findAll();
			result.setData(layoutList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/layout/findAll", e);
		}
		return result;
	}






	@ApiOperation(value = "查询桌面布局信息", notes = "根据传入id查询，并返回桌面布局信息")
	public APIResult<DesktopLayoutPo> get(
		@ApiParam(name = "desktopLayoutId", value = "桌面布局id", required = true) @RequestParam(name = "desktopLayoutId", required = true) String desktopLayoutId) {
		APIResult<DesktopLayoutPo> result = new APIResult<DesktopLayoutPo>();
		try {
			// No existence check is made, so the repository's return value is set as data
			// unchanged and the state stays successful.
			DesktopLayoutPo desktopLayoutPo = desktopLayoutRepository.get(desktopLayoutId);
			result.setData(desktopLayoutPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/layout/get", e);
		}
		return result;
	}



	@ApiOperation(value = "保存桌面布局" ,notes="保存桌面布局")
	public APIResult<Void> save(
			@ApiParam(name = "desktopLayoutPo", value = "桌面布局对象", required = true) @RequestBody(required = true) DesktopLayoutPo desktopLayoutPo,
			BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Writes go through the domain object: newInstance wraps the posted po, and save() on
			// that object does the persisting.
			DesktopLayout desktopLayout =  desktopLayoutRepository.newInstance(desktopLayoutPo);
			desktopLayout.save();
			result.setMessage("保存桌面布局成功");
			// The id is read from the posted po after save() returns, so the response carries
			// whatever id the po holds at that moment. If save throws, neither the success message
			// nor the id is set.
			result.addVariable("id", desktopLayoutPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/layout/save", e);
		}
		return result;
	}


	@ApiOperation(value = "批量删除", notes = "批量删除桌面栏目")
	public APIResult<Void> remove(
		@ApiParam(name = "desktopLayoutIds", value = "桌面栏目id数组", required = true) @RequestParam(name = "desktopLayoutIds", required = true) String[] desktopLayoutIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Deleting needs no record data, so a blank domain instance is created and every id is
			// handed to deleteByIds in one call.
			DesktopLayout desktopLayout = desktopLayoutRepository.newInstance();
			desktopLayout.deleteByIds(desktopLayoutIds);
			result.setMessage("删除桌面栏目成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/layout/remove", e);
		}
		return result;
	}

	
}
