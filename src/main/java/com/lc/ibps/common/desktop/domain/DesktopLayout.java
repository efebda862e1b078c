/*
 * Wraps a desktop layout record together with its repository as a domain object; it adds no
 * behaviour beyond the base domain class.
 */
package com.lc.ibps.common.desktop.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopLayoutRepository;

/**
 * 桌面布局领域对象
 *
 */
public class DesktopLayout extends AbstractDomain<DesktopLayoutPo, DesktopLayoutRepository> {

	public DesktopLayout(DesktopLayoutRepository repository, DesktopLayoutPo data) {
		super(repository, data);
	}

}
