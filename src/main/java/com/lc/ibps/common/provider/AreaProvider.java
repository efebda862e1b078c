/*
 * Serves geographic area reads and writes for the area query and management interfaces, working
 * only through the shared injected AreaRepository. Every method creates its APIResult first and
 * fills it inside a try block. On any exception it sets the ERROR_CAT_AREA code and text, puts the
 * exception message in the cause and logs it, so callers learn of failure from the result state
 * rather than from a thrown exception. The picker, data and tree methods load areas with a fresh
 * filter and shape them through AreaBuilder. Save checks key uniqueness before persisting through
 * the domain Area.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IAreaMgrService;
import com.lc.ibps.common.api.IAreaService;
import com.lc.ibps.common.cat.domain.Area;
import com.lc.ibps.common.cat.helper.AreaBuilder;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import com.lc.ibps.common.cat.persistence.model.AreaVo;
import com.lc.ibps.common.cat.repository.AreaRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 地理区域管理Provider
 *
 */
@Api(tags = {"地理区域管理"}, value = "地理区域管理理")
@Service
public class AreaProvider extends GenericProvider implements IAreaService, IAreaMgrService {

    // Injected by the container; every method below reaches area data only through this
    // repository.
    @Resource
    private AreaRepository areaRepository;

    @ApiOperation(value = "查询地理区域", notes = "查询地理区域")
    @Override
    public APIResult<APIPageList<AreaPo>> query(
            @ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
        // Created before the try so the catch block can write error fields onto the same object
        // that is returned.
        APIResult<APIPageList<AreaPo>> result = new APIResult<APIPageList<AreaPo>>();

        List<APIRequestParameter> parameters = request.getParameters();
        // Parameters are logged only when present; null or empty lists log an empty string.
        logger.info("com.lc.ibps.common.provider.AreaProvider.getPickerData()--->params={}", BeanUtils.isNotEmpty(parameters) ? parameters.toString() : "");
        try {
            // The inherited helper turns the request into the filter, so conditions and paging
            // here come from the caller, unlike the other read methods.
            QueryFilter queryFilter = getQuerFilter(request);
            List<AreaPo> areaList = areaRepository.query(queryFilter);

            // The inherited helper wraps the plain list into the page structure returned as data.
            APIPageList<AreaPo> apiPageList = getAPIPageList(areaList);
            result.setData(apiPageList);
        } catch (Exception e) {
            // Data stays unset on failure; only state, message and cause describe the error.
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/query", e);
        }

        return result;
    }

    @ApiOperation(value = "获取地理区域控件数据（旧）", notes = "获取地理区域控件数据（旧）")
    @Override
    public APIResult<Map<String, Object>> getPickerData(
            @ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
        APIResult<Map<String, Object>> result = new APIResult<Map<String, Object>>();

        List<APIRequestParameter> parameters = request.getParameters();
        logger.info("com.lc.ibps.common.provider.AreaProvider.getPickerData()--->params={}", BeanUtils.isNotEmpty(parameters) ? parameters.toString() : "");
        try {
            // A fresh filter with the page cleared; the request parameters are only logged above
            // and never reach the query.
            DefaultQueryFilter queryFilter = new DefaultQueryFilter();
            queryFilter.setPage(null);
            List<AreaPo> areaPoList = areaRepository.query(queryFilter);
            // Starts as an empty map so data is an empty map rather than null when no areas exist,
            // and AreaBuilder only sees non-empty lists.
            Map<String, Object> pickerData = new HashMap<String, Object>();
            if (BeanUtils.isNotEmpty(areaPoList)) {
                // Old picker format; getData below is identical except that it calls buildData
                // instead.
                pickerData = AreaBuilder.buildPickerData(areaPoList);
            }
            result.setData(pickerData);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/getPickerData", e);
        }

        return result;
    }

    @ApiOperation(value = "获取地理区域控件数据", notes = "获取地理区域控件数据")
    @Override
    public APIResult<Map<String, Object>> getData(
            @ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
        APIResult<Map<String, Object>> result = new APIResult<Map<String, Object>>();

        List<APIRequestParameter> parameters = request.getParameters();
        logger.info("com.lc.ibps.common.provider.AreaProvider.getPickerData()--->params={}", BeanUtils.isNotEmpty(parameters) ? parameters.toString() : "");
        try {
            DefaultQueryFilter queryFilter = new DefaultQueryFilter();
            queryFilter.setPage(null);
            List<AreaPo> areaPoList = areaRepository.query(queryFilter);
            Map<String, Object> pickerData = new HashMap<String, Object>();
            if (BeanUtils.isNotEmpty(areaPoList)) {
                // Same flow as getPickerData, differing only in the AreaBuilder method that shapes
                // the map.
                pickerData = AreaBuilder.buildData(areaPoList);
            }
            result.setData(pickerData);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/getPickerData", e);
        }

        return result;
    }

    @ApiOperation(value = "获取地理区域树", notes = "获取地理区域树")
    @Override
    public APIResult<List<AreaVo>> findTreeData(
            @ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
        APIResult<List<AreaVo>> result = new APIResult<List<AreaVo>>();

        List<APIRequestParameter> parameters = request.getParameters();
        logger.info("com.lc.ibps.common.provider.AreaProvider.findTreeData()--->params={}", BeanUtils.isNotEmpty(parameters) ? parameters.toString() : "");
        try {
            // Like the picker methods, the filter ignores the request and clears the page.
            DefaultQueryFilter queryFilter = new DefaultQueryFilter();
            queryFilter.setPage(null);
            List<AreaPo> areaPoList = areaRepository.query(queryFilter);
            List<AreaVo> areaVoList = new ArrayList<AreaVo>();
            // The root node always comes first, so with no areas the result is a one-element list
            // holding just the root; otherwise the built tree follows it.
            areaVoList.add(AreaBuilder.buildRoot());
            if (BeanUtils.isNotEmpty(areaPoList)) {
                areaVoList.addAll(AreaBuilder.buildTree(areaPoList));
            }

            result.setData(areaVoList);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/findTreeData", e);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @ApiOperation(value = "查询", notes = "根据传入id查询，并返回地理区域信息")
    @Override
    public APIResult<AreaPo> get(
            @ApiParam(name = "areaId", value = "地理区域id", required = true) @RequestParam(name = "areaId", required = true) String areaId) {
        APIResult<AreaPo> result = new APIResult<AreaPo>();
        try {
            // Returns whatever the repository gives for this id as data, with no extra check here.
            AreaPo areaPo = areaRepository.get(areaId);
            result.setData(areaPo);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/get", e);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @ApiOperation(value = "查询", notes = "根据传入区域代码查询，并返回地理区域信息")
    @Override
    public APIResult<AreaPo> getByAreaKey(
            @ApiParam(name = "key", value = "区域代码", required = true) @RequestParam(name = "key", required = true) String key) {
        APIResult<AreaPo> result = new APIResult<AreaPo>();
        try {
            // Looks the area up by its area key rather than by id.
            AreaPo areaPo = areaRepository.getByAKey(key);
            result.setData(areaPo);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/getByAreaKey", e);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @ApiOperation(value = "保存", notes = "保存地理区域")
    @Override
    public APIResult<Void> save(
            @ApiParam(name = "categoryPo", value = "地理区域Po对象", required = true) @RequestBody(required = true) AreaPo areaPo,
            BindingResult validatorResult) {
        APIResult<Void> result = new APIResult<Void>();
        String message = null;
        try {
            // The current id is passed with the key so the repository can judge whether the key is
            // already taken.
            boolean isKeyExist = areaRepository.isKeyExist(areaPo.getId(), areaPo.getKey());
            // A taken key skips the save and only changes the message; no error state is set, so
            // callers must read the message to tell it from success.
            if (isKeyExist) {
                message = "输入的key中已存在!";
            } else {
                // Wraps the Po in a domain Area, whose save() performs the persistence.
                Area area = areaRepository.newInstance(areaPo);
                area.save();
                message = "保存地理区域成功";
                // The id is read from areaPo after save() and returned as the "id" variable.
                result.addVariable("id", areaPo.getId());
            }

            result.setMessage(message);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/save", e);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @ApiOperation(value = "删除", notes = "删除地理区域记录")
    @Override
    public APIResult<Void> remove(
            @ApiParam(name = "areaIds", value = "地理区域id数组", required = true) @RequestParam(name = "areaIds", required = true) String[] areaIds) {
        APIResult<Void> result = new APIResult<Void>();
        try {
            // An empty domain instance exists only to run deleteByIds over the whole id array in
            // one call.
            Area area = areaRepository.newInstance();
            area.deleteByIds(areaIds);
            // The success message is set only if deleteByIds returned without throwing.
            result.setMessage("删除地理区域成功");
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_AREA.getCode());
            result.setMessage(StateEnum.ERROR_CAT_AREA.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/area/remove", e);
        }

        return result;
    }

}
