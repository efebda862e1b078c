/*
 * Gives the current user's id and whether the user is a super user.
 */
package com.lc.ibps.api.base.model;

/**
 * 当前用户。
 *
 */
public interface User {

	String getUserId();

	boolean isSuper();

}
