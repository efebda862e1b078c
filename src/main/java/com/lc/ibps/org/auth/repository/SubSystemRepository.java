/*
 * Stores subsystems in AUTH_SUBSYSTEM. It builds an unsaved root node for the subsystem tree, and
 * deletes subsystems either alone or, with cascade, together with everything beneath them.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.SubSystem;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import org.springframework.stereotype.Repository;

/**
 * 子系统仓库
 *
 */
@Repository
public class SubSystemRepository extends AbstractRepository<SubSystemPo, SubSystem> {

	public SubSystemRepository() {
		super(SubSystemPo.class, "AUTH_SUBSYSTEM");
	}

	@Override
	public SubSystem newInstance(SubSystemPo po) {
		return new SubSystem(this, po);
	}

	/**
	 * 子系统树的根节点（不存储）。
	 */
	public SubSystemPo getRoot(String id) {
		// Built in memory only: the caller picks the id, and no row is read or written.
		SubSystemPo root = new SubSystemPo();
		root.setId(id);
		root.setName("子系统");
		return root;
	}

	/**
	 * 删除子系统；cascade时连同全部下级。
	 */
	public void deleteByIds(String[] ids, boolean cascade) {
		// When cascade is false, the call goes to the inherited single-argument deleteByIds, not
		// back into this overload.
		if (cascade) {
			deleteWithChildren(ids);
		} else {
			deleteByIds(ids);
		}
	}

}
