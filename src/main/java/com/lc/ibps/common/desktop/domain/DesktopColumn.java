/*
 * Domain operations on desktop columns through DesktopColumnRepository. It can switch a column's
 * enabled flag, and it can seed default columns from a bundled JSON resource, matching them to
 * existing rows by alias.
 */
package com.lc.ibps.common.desktop.domain;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.repository.DesktopColumnRepository;

import java.io.InputStream;
import java.util.List;

/**
 * 桌面栏目领域对象
 *
 */
public class DesktopColumn extends AbstractDomain<DesktopColumnPo, DesktopColumnRepository> {

	public DesktopColumn(DesktopColumnRepository repository, DesktopColumnPo data) {
		super(repository, data);
	}

	public void setEnable(String id, String isEnabled) {
		DesktopColumnPo po = repository.get(id);
		if (po == null) {
			throw new IllegalArgumentException("没有该栏目: " + id);
		}
		po.setIsEnabled(isEnabled);
		repository.update(po);
	}

	/**
	 * 由随附的conf/desktop/columns.json建立默认栏目；同别名的栏目已有时，replace则替换，否则保留。
	 */
	public void initDesktopColumn(boolean replace) throws Exception {
		List<DesktopColumnPo> columns;
		// Try-with-resources closes the stream. If the resource is missing, getResourceAsStream
		// returns null and the Jackson read fails.
		try (InputStream in = getClass().getResourceAsStream("/conf/desktop/columns.json")) {
			columns = new ObjectMapper().readValue(in, new TypeReference<List<DesktopColumnPo>>() {});
		}
		for (DesktopColumnPo column : columns) {
			DesktopColumnPo old = repository.getByAlias(column.getAlias());
			if (old == null || replace) {
				// The stored row's id, not any id in the JSON, identifies the column being saved;
				// a column with a new alias is saved with no id.
				column.setId(old == null ? null : old.getId());
				repository.save(column);
			}
		}
	}

}
