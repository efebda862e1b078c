/*
 * Turns a comma-separated organization id text into an array and passes it to
 * NewsRightsRepository.replace.
 */
package com.lc.ibps.common.system.service.impl;

import com.lc.ibps.common.system.repository.NewsRightsRepository;
import com.lc.ibps.common.system.service.INewsRightsService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 公告的组织权限
 *
 */
@Service
public class NewsRightsService implements INewsRightsService {

	@Resource
	private NewsRightsRepository newsRightsRepository;

	@Override
	public void saveNewsRights(String deptIdStr, String newsId) {
		// A null text becomes an empty array and clears the rights. "a , b" becomes ["a", "b"]. ""
		// becomes [""], which replace skips.
		newsRightsRepository.replace(newsId, deptIdStr == null ? new String[0] : deptIdStr.split("\\s*,\\s*"));
	}

}
