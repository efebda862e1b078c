/*
 * Domain base that pairs a po with its repository and forwards save and delete to it.
 */
package com.lc.ibps.base.framework.domain;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.base.framework.repository.AbstractRepository;

/**
 * 领域对象基类：持有一个po（可为null）与它的仓库（Spring bean，事务经它生效）。
 *
 */
public abstract class AbstractDomain<P extends AbstractPo, R extends AbstractRepository<P, ?>> {

	protected final R repository;
	protected final P data;

	@SuppressWarnings("unchecked")
	protected AbstractDomain(R repository, P data) {
		// Swaps the given repository for the bean from the Spring context, so its @Transactional
		// methods run through the proxy even when a plain instance was passed in.
		this.repository = (R) repository.getBean();
		this.data = data;
	}

	public P getData() {
		return data;
	}

	/**
	 * 保存：没有id时新增（id写回po），否则修改。
	 */
	public void save() {
		repository.save(data);
	}

	public void deleteByIds(String... ids) {
		repository.deleteByIds(ids);
	}

}
