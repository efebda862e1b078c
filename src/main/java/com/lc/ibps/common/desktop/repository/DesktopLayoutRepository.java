/*
 * Data access for desktop layouts in DESKTOP_LAYOUT, wrapping each row in a DesktopLayout bound to
 * this repository. Querying and saving come from the base repository.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.desktop.domain.DesktopLayout;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

import org.springframework.stereotype.Repository;

/**
 * 桌面布局仓库
 *
 */
@Repository
public class DesktopLayoutRepository extends AbstractRepository<DesktopLayoutPo, DesktopLayout> {

	public DesktopLayoutRepository() {
		super(DesktopLayoutPo.class, "DESKTOP_LAYOUT");
	}

	@Override
	public DesktopLayout newInstance(DesktopLayoutPo po) {
		return new DesktopLayout(this, po);
	}

}
