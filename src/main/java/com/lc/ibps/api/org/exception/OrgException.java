/*
 * Unchecked, so service methods can throw it without declaring it.
 */
package com.lc.ibps.api.org.exception;

/**
 * 组织与权限操作的业务异常。
 *
 */
public class OrgException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public OrgException(String message) {
		super(message);
	}

}
