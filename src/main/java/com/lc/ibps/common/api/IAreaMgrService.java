package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 地理区域管理服务
 *
 */
@RequestMapping(value = "/cat/area")
@ResponseBody
public interface IAreaMgrService {

	/**
	 * 保存地理区域；key已存在时不保存
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(AreaPo areaPo, BindingResult validatorResult);

	/**
	 * 删除地理区域
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] areaIds);

}
