/*
 * Value object for one notification, sent through JmsProducer. All fields are final and set in the
 * constructor, and Serializable lets it travel as a serialized object.
 */
package com.lc.ibps.components.jms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条通知：主题、内容、发送人、接收人（用户id）与通知方式（如mail）。
 *
 */
public class DefaultMsgVo implements Serializable {

	/**
	 * Fixes the serialized form's version, so sender and receiver must agree on this class's
	 * layout.
	 */
	private static final long serialVersionUID = 1L;

	private final String subject;
	private final String content;
	private final String sender;
	private final List<String> receivers;
	private final String notifyType;

	public DefaultMsgVo(String subject, String content, String sender, List<String> receivers, String notifyType) {
		this.subject = subject;
		this.content = content;
		this.sender = sender;
		// The receivers list is copied, so later changes to the caller's list do not reach the
		// message. A null list throws NullPointerException.
		this.receivers = new ArrayList<String>(receivers);
		this.notifyType = notifyType;
	}

	public String getSubject() {
		return subject;
	}

	public String getContent() {
		return content;
	}

	public String getSender() {
		return sender;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public String getNotifyType() {
		return notifyType;
	}

}
