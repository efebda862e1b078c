/*
 * Binds a layout-assignment record to DesktopManageRepository as a domain object; its operations
 * come from the base domain class.
 */
package com.lc.ibps.common.desktop.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;
import com.lc.ibps.common.desktop.repository.DesktopManageRepository;

/**
 * 布局管理领域对象
 *
 */
public class DesktopManage extends AbstractDomain<DesktopManagePo, DesktopManageRepository> {

	public DesktopManage(DesktopManageRepository repository, DesktopManagePo data) {
		super(repository, data);
	}

}
