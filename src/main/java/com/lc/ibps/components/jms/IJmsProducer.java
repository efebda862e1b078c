package com.lc.ibps.components.jms;

import com.lc.ibps.components.jms.model.DefaultMsgVo;

/**
 * 消息发送
 *
 */
public interface IJmsProducer {

	/**
	 * 把消息放入设置 jms.queue 所指的队列
	 */
	void sendToQueue(DefaultMsgVo msgVo);

}
