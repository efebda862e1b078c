package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 数据字典管理服务
 *
 */
@RequestMapping(value = "/cat/dictionary")
@ResponseBody
public interface IDictionaryMgrService {

	/**
	 * 保存数据字典项；key在分类内已存在时不保存
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(DictionaryPo dictionaryPo, BindingResult validatorResult);

	/**
	 * 删除数据字典项及其全部下级
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String dictionaryId);

	/**
	 * 把数据字典XML文件导入到某分类
	 */
	@RequestMapping(value = "/importXml", method = RequestMethod.POST)
	APIResult<Void> importXml(MultipartFile file, String dictionaryId, boolean cover);

}
