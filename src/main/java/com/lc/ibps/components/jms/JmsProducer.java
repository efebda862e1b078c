/*
 * Sends DefaultMsgVo messages to the queue named by the jms.queue property, through the injected
 * JmsTemplate.
 */
package com.lc.ibps.components.jms;

import com.lc.ibps.components.jms.model.DefaultMsgVo;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Service;

/**
 * 以JmsTemplate把消息放入队列（ActiveMQ，随服务在内存中启动）。
 *
 */
@Service
public class JmsProducer implements IJmsProducer {

	@Resource
	private JmsTemplate jmsTemplate;

	@Value("${jms.queue}")
	private String queue;

	@Override
	public void sendToQueue(DefaultMsgVo msgVo) {
		// The queue name is injected once. The template's configured message converter decides how
		// msgVo is turned into a JMS message.
		jmsTemplate.convertAndSend(queue, msgVo);
	}

}
