/*
 * Response envelope carrying a state code, message, cause, typed data and extra named variables.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.constants.StateEnum;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口返回结果：状态码（默认成功）、消息、错误原因、数据和附加变量。
 *
 */
public class APIResult<T> {

	/**
	 * A new result reports success unless setState changes it.
	 */
	private int state = StateEnum.SUCCESS.getCode();
	private String message;
	private String cause;
	private T data;
	/**
	 * Insertion-ordered, so variables come out in the order they were added; adding an existing
	 * key replaces its value and keeps its place.
	 */
	private Map<String, Object> variables = new LinkedHashMap<String, Object>();

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public void addVariable(String key, Object value) {
		variables.put(key, value);
	}

}
