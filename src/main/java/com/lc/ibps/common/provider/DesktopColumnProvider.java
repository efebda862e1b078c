/*
 * Serves desktop columns (home-page panels) as a Spring service: paged query, lookup, layout HTML
 * rendering, grouping, save, delete, template initialisation, enable/disable, and per-column data
 * and options. Reads and rendering go to the injected DesktopColumnRepository. Writes go through a
 * DesktopColumn domain object obtained from repository.newInstance(). Several methods also take
 * extra caller parameters from the current HTTP request through DesktopUtil.getParameterValueMap
 * and pass them along to the repository. Each method catches any Exception and turns it into the
 * ERROR_SYSTEM_DESKTOP code and text plus the exception message, so the caller always receives an
 * APIResult.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IDesktopColumnMgrService;
import com.lc.ibps.common.api.IDesktopColumnService;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;
import com.lc.ibps.common.desktop.util.DesktopUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 桌面栏目服务类
 *
 */
@Api(tags = "桌面栏目管理", value = "桌面栏目管理")
@Service
public class DesktopColumnProvider extends GenericProvider implements IDesktopColumnService, IDesktopColumnMgrService {

	@Resource
	private DesktopColumnRepository desktopColumnRepository;

	@ApiOperation(value = "桌面栏目列表(分页条件查询)数据", notes = "桌面栏目列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<DesktopColumnPo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<DesktopColumnPo>> result = new APIResult<APIPageList<DesktopColumnPo>>();
		try {
			// The filter is built by the inherited helper from the whole request, and the
			// repository's plain list is wrapped into a page object by another inherited helper.
			QueryFilter queryFilter = getQuerFilter(request);

			List<DesktopColumnPo> list = desktopColumnRepository.query(queryFilter);
			APIPageList<DesktopColumnPo> pageList = getAPIPageList(list);
			result.setData(pageList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/query", e);
		}
		return result;
	}

	@ApiOperation(value = "获取桌面栏目信息", notes = "根据是否管理员，当前用户id获取相关授权的桌面栏目信息")
	@Override
	public APIResult<List<DesktopColumnPo>> findDesktopColumnData(@ApiParam(name = "userId", value = "用户id", required = false) @RequestParam(name = "userId", required = false) String userId,
			@ApiParam(name = "isAdmin", value = "是否是超级管理员", required = false) @RequestParam(name = "isAdmin", required = false, defaultValue = "false") boolean isAdmin) {
		APIResult<List<DesktopColumnPo>> result = new APIResult<List<DesktopColumnPo>>();
		try {
			// 获取请求中的自定义外部参数
			Map<String, Object> params = DesktopUtil.getParameterValueMap(super.getRequest());
			// 管理员视图与他人的栏目只给超级管理员，其他人按当前登录用户取
			boolean isSuper = ContextUtil.isSuper();
			// The admin flag is only true when the logged-in user is super and asked for it. The
			// user id follows context, not the parameter alone. A super user with userId "u1" gets
			// "u1", and a super user with an empty userId gets null. A non-super user always gets
			// their own current id, with isAdmin and userId ignored. So only super users can see
			// admin views or another user's columns.
			List<DesktopColumnPo> columnList = desktopColumnRepository.getDesktopColumnData(params, isSuper && isAdmin,
					isSuper ? (StringUtil.isNotEmpty(userId) ? userId : null) : ContextUtil.getCurrentUserId());
			result.setData(columnList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/findDesktopColumnData", e);
		}
		return result;
	}

	@ApiOperation(value = "查询桌面栏目信息", notes = "根据传入id查询，并返回桌面栏目信息")
	@Override
	public APIResult<DesktopColumnPo> get(@ApiParam(name = "desktopColumnId", value = "桌面栏目id", required = true) @RequestParam(name = "desktopColumnId", required = true) String desktopColumnId) {
		APIResult<DesktopColumnPo> result = new APIResult<DesktopColumnPo>();
		try {
			// The id is passed to the repository without checks, and its return value, whatever it
			// is, goes into data.
			DesktopColumnPo desktopColumnPo = desktopColumnRepository.get(desktopColumnId);
			result.setData(desktopColumnPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/get", e);
		}

		return result;
	}

	@ApiOperation(value = "获取页面布局的html信息", notes = "根据页面设计html和栏目信息列表获取页面布局的html信息")
	@Override
	public APIResult<String> parserDesignHtml(@ApiParam(name = "designHtml", value = "页面设计html", required = true) @RequestParam(name = "designHtml", required = true) String designHtml,
			@ApiParam(name = "columnList", value = "栏目信息列表", required = true) @RequestParam(name = "columnList", required = true) List<DesktopColumnPo> columnList) {
		APIResult<String> result = new APIResult<String>();
		try {
			// Both arguments go to the repository unchanged; this method only wraps the rendered
			// HTML, or the failure, in the result.
			String parserDesignHtml = desktopColumnRepository.parserDesignHtml(designHtml, columnList);
			result.setData(parserDesignHtml);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/parserDesignHtml", e);
		}
		return result;

	}

	@ApiOperation(value = "获取栏目分类对象列表", notes = "通过栏目列表获取栏目分类Map对象列表")
	@Override
	public APIResult<Map<String, List<DesktopColumnPo>>> getColumnMap(@ApiParam(name = "columnList", value = "栏目信息列表", required = true) @RequestParam(name = "columnList", required = true) List<DesktopColumnPo> columnList) {
		APIResult<Map<String, List<DesktopColumnPo>>> result = new APIResult<Map<String, List<DesktopColumnPo>>>();
		try {
			// Grouping is done entirely by the repository; the map keys are whatever it chooses,
			// and this method just returns the map.
			Map<String, List<DesktopColumnPo>> columnMap = desktopColumnRepository.getColumnMap(columnList);
			result.setData(columnMap);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/getColumnMap", e);
		}
		return result;
	}

	@ApiOperation(value = "保存桌面栏目信息", notes = "保存桌面栏目信息")
	@Override
	public APIResult<Void> save(@ApiParam(name = "desktopColumnPo", value = "桌面栏目对象", required = true) @RequestBody(required = true) DesktopColumnPo desktopColumnPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The id returned below is read from the posted po after save(), so it reflects that
			// object's state once saving has finished.
			DesktopColumn desktopColumn = desktopColumnRepository.newInstance(desktopColumnPo);
			desktopColumn.save();
			result.setMessage("保存桌面栏目成功");
			result.addVariable("id", desktopColumnPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/save", e);
		}
		return result;
	}

	@ApiOperation(value = "批量删除桌面栏目信息", notes = "批量删除桌面栏目信息")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "desktopColumnIds", value = "桌面栏目id数组", required = true) @RequestParam(name = "desktopColumnIds", required = true) String[] desktopColumnIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			DesktopColumn desktopColumn = desktopColumnRepository.newInstance();
			// A blank domain instance exists only to run the batch delete; every id in the array
			// is handed over in a single call.
			desktopColumn.deleteByIds(desktopColumnIds);
			result.setMessage("删除桌面栏目成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/remove", e);
		}
		return result;
	}

	@ApiOperation(value = "初始化桌面栏目", notes = "初始化桌面栏目")
	@Override
	public APIResult<Void> initTemplate() {
		APIResult<Void> result = new APIResult<Void>();
		try {
			DesktopColumn desktopColumn = desktopColumnRepository.newInstance();
			// Template initialisation runs on a blank domain instance with the fixed argument
			// true, and takes no caller input.
			desktopColumn.initDesktopColumn(true);
			result.setMessage("初始化桌面栏目成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/initTemplate", e);
		}
		return result;
	}

	@ApiOperation(value = "首页栏目明细页面", notes = "首页栏目明细页面")
	@Override
	public APIResult<String> preview(@ApiParam(name = "desktopColumnId", value = "桌面栏目id", required = true) @RequestParam(name = "desktopColumnId", required = true) String desktopColumnId) {
		APIResult<String> result = new APIResult<String>();
		try {
			// 获取请求中的自定义外部参数
			Map<String, Object> parameterValueMap = DesktopUtil.getParameterValueMap(getRequest());
			String html = desktopColumnRepository.getHtmlById(desktopColumnId, parameterValueMap);
			result.setData(html);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/preview", e);
		}
		return result;

	}

	@ApiOperation(value = "首页栏目明细页面", notes = "首页栏目明细页面")
	@Override
	public APIResult<String> getData(@ApiParam(name = "alias", value = "栏目别名", required = true) @RequestParam(name = "alias", required = true) String alias) {
		APIResult<String> result = new APIResult<String>();
		try {
			// 获取请求中的自定义外部参数
			Map<String, Object> parameterValueMap = DesktopUtil.getParameterValueMap(getRequest());
			// The column is looked up by alias, not id, and the request parameters are passed
			// along so the data can depend on them.
			String data = desktopColumnRepository.getColumnDataByAlias(alias, parameterValueMap);
			result.setData(data);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/getData", e);
		}
		return result;
	}

	@ApiOperation(value = "获取首页栏目选项的值", notes = "获取首页栏目选项的值")
	@Override
	public APIResult<String> getOptionData(@ApiParam(name = "alias", value = "栏目别名", required = true) @RequestParam(name = "alias", required = true) String alias) {
		APIResult<String> result = new APIResult<String>();
		try {
			// 获取请求中的自定义外部参数
			Map<String, Object> parameterValueMap = DesktopUtil.getParameterValueMap(getRequest());
			// 结果已是字符串则直接返回，否则转为JSON字符串
			Object o = desktopColumnRepository.getOptionDataByAlias(alias, parameterValueMap);
			// A String result is returned as-is so it is not quoted a second time, while any other
			// object, for example a List of options, is serialised to a JSON string, so data is
			// always text.
			String data = o instanceof String ? (String) o : JsonUtil.getJSONString(o);
			result.setData(data);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/getOptionData", e);
		}
		return result;
	}

	@ApiOperation(value = "设置 流程代理 启用/禁用", notes = "设置 流程代理 启用/禁用")
	@Override
	public APIResult<Void> setEnable(@ApiParam(name = "desktopColumnId", value = "桌面栏目id", required = true) @RequestParam(name = "desktopColumnId", required = true) String desktopColumnId,
			@ApiParam(name = "isEnabled", value = "是否启用", required = true) @RequestParam(name = "isEnabled", required = true) String isEnabled) {
		APIResult<Void> result = new APIResult<Void>();
		// The message prefix is chosen before the call. Only exactly "Y" gives the enable wording,
		// and any other value, including "y" or null, gives the disable wording. The raw isEnabled
		// string is passed to setEnable unchanged.
		String prefix = "Y".equals(isEnabled) ? "启用" : "禁用";
		try {
			// The column id and flag are both handed to a blank domain instance, which applies the
			// state change by id.
			DesktopColumn desktopColumn = desktopColumnRepository.newInstance();
			desktopColumn.setEnable(desktopColumnId, isEnabled);
			result.setMessage(prefix + "桌面栏目成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/setEnable", e);
		}
		return result;
	}

	@ApiOperation(value = "获取有权限的栏目", notes = "获取有权限的栏目")
	@Override
	public APIResult<List<DesktopColumnPo>> findHashRightsColumn() {
		APIResult<List<DesktopColumnPo>> result = new APIResult<List<DesktopColumnPo>>();
		try {
			// The user id comes only from the login context, not from a parameter, so a caller can
			// only list the columns the current user has rights to.
			List<DesktopColumnPo> list = desktopColumnRepository.findByUserIdFilter(ContextUtil.getCurrentUserId());
			result.setData(list);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_DESKTOP.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_DESKTOP.getText());
			result.setCause(e.getMessage());
			logger.error("/desktop/column/findHashRightsColumn", e);
		}
		return result;
	}

}
