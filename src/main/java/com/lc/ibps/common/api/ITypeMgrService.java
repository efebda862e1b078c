package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;

import java.util.List;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 分类管理服务
 *
 */
@RequestMapping(value = "/cat/type")
@ResponseBody
public interface ITypeMgrService {

	/**
	 * 保存分类；key在分类标识内已存在时不保存
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(TypeVo typeVo, BindingResult validatorResult);

	/**
	 * 删除分类及其全部下级
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String typeId);

	/**
	 * 按数组的顺序排序分类
	 */
	@RequestMapping(value = "/sort", method = RequestMethod.POST)
	APIResult<List<TypePo>> sort(String[] typeIds);

	/**
	 * 把分类XML文件导入到某分类下
	 */
	@RequestMapping(value = "/importXml", method = RequestMethod.POST)
	APIResult<Void> importXml(MultipartFile file, String typeId, boolean cover);

}
