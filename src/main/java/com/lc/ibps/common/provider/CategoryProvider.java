/*
 * Exposes paged query, lookup by id, save and batch delete of category records as a Spring
 * service. Reads go straight to the injected CategoryRepository, and writes go through a Category
 * domain object that the repository creates. Each method builds its own APIResult and catches any
 * Exception. On failure it sets the ERROR_CAT_CATEGORY code and text, puts the exception message
 * in the cause and logs it, so failures come back to the caller as data rather than as thrown
 * exceptions.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.ICategroryMgrService;
import com.lc.ibps.common.api.ICategroryService;
import com.lc.ibps.common.cat.domain.Category;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;
import com.lc.ibps.common.cat.repository.CategoryRepository;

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
 * 分类标识的服务类
 *
 */
@Api(tags = "分类标识管理", value = "分类标识管理")
@Service
public class CategoryProvider extends GenericProvider implements ICategroryService, ICategroryMgrService {

	@Resource
	private CategoryRepository categoryRepository;


	@ApiOperation(value = "获取分类标识列表(分页)", notes = "获取分类标识列表(分页)")
	@Override
	public APIResult<APIPageList<CategoryPo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<CategoryPo>> result = new APIResult<APIPageList<CategoryPo>>();
		List<APIRequestParameter> parameters = request.getParameters();
		// The ternary logs an empty string instead of the parameter list when the list is empty,
		// so toString is only called on a list that has entries.
		logger.info("com.lc.ibps.common.provider.CategoryProvider.query()--->params={}", BeanUtils.isNotEmpty(parameters) ? parameters.toString()  : "");
		try {
			// Both the filter and the page wrapper come from helpers inherited from
			// GenericProvider; the repository only sees the filter and returns a plain list.
			QueryFilter queryFilter = getQuerFilter(request);
			List<CategoryPo> categoryList = categoryRepository.query(queryFilter);
			APIPageList<CategoryPo> apiPageList = getAPIPageList(categoryList);
			result.setData(apiPageList);
		}catch(Exception e){
			// Every failure in this class, whatever its cause, is reported under the same category
			// error code; the cause field carries the only detail, the exception message.
			result.setState(StateEnum.ERROR_CAT_CATEGORY.getCode());
			result.setMessage(StateEnum.ERROR_CAT_CATEGORY.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/category/query", e);
		}
		return result;
	}
	@ApiOperation(value = "查询分类标识", notes = "根据传入id查询，并返回分类标识表信息")
	@Override
	public APIResult<CategoryPo> get(@ApiParam(name = "categoryId", value = "分类标识id", required = true) @RequestParam(name = "categoryId", required = true) String categoryId) {
		APIResult<CategoryPo> result = new APIResult<CategoryPo>();
		try {
			// The id is not checked here; whatever the repository returns for it is placed in data
			// unchanged.
			CategoryPo category = categoryRepository.get(categoryId);
			result.setData(category);
		}catch(Exception e){
			result.setState(StateEnum.ERROR_CAT_CATEGORY.getCode());
			result.setMessage(StateEnum.ERROR_CAT_CATEGORY.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/category/get", e);
		}

		return result;
	}

	@ApiOperation(value = "保存分类标识", notes = "保存分类标识表")
	@Override
	public APIResult<Void> save(@ApiParam(name = "categoryPo", value = "分类标识对象", required = true) @RequestBody(required = true) CategoryPo categoryPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The domain object is built from the posted po, and the id sent back below is read
			// from that same po after save(), so the response shows the id as it stands once
			// saving has finished.
			Category category = categoryRepository.newInstance(categoryPo);
			category.save();
			result.setMessage("保存分类标识表成功");
			result.addVariable("id", categoryPo.getId());
		}catch(Exception e){
			result.setState(StateEnum.ERROR_CAT_CATEGORY.getCode());
			result.setMessage(StateEnum.ERROR_CAT_CATEGORY.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/category/save", e);
		}
		return result;
	}


	@ApiOperation(value = "批量删除分类标识", notes = "批量删除分类标识")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "categoryIds", value = "分类标识id数组", required = true) @RequestParam(name = "categoryIds", required = true) String[] categoryIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// An empty domain instance is created only to run the cascading delete over the whole
			// id array in one call.
			Category category = categoryRepository.newInstance();
			category.delCascadeByIds(categoryIds);
			result.setMessage("删除分类标识表成功");
		}catch(Exception e){
			result.setState(StateEnum.ERROR_CAT_CATEGORY.getCode());
			result.setMessage(StateEnum.ERROR_CAT_CATEGORY.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/category/remove", e);
		}
		return result;
	}
}
