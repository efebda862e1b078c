/*
 * Helpers for the auth endpoint tests. They save through a JSON post and read back the new id,
 * build a one-parameter query filter, and drain the JMS queue to check the single notification a
 * step sent. Tests call takeMessages first to empty out leftovers, so that later assertMessage
 * calls see only their own message.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lc.ibps.components.jms.model.DefaultMsgVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jms.ConnectionFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jms.core.JmsTemplate;

abstract class AbstractAuthProviderTest extends AbstractProviderTest {

	@Autowired
	private ConnectionFactory connectionFactory;

	@Value("${jms.queue}")
	private String queue;

	protected String save(String path, String json, String account) throws Exception {
		return read(postJson(path, json, account), "$.variables.id");
	}

	protected static String filter(String key, String value) {
		// The key and value are pasted in as they are; for example, filter("grantKey", "GK1")
		// gives {"parameters":[{"key":"grantKey","value":"GK1"}]}.
		return "{\"parameters\":[{\"key\":\"" + key + "\",\"value\":\"" + value + "\"}]}";
	}

	/** Takes every message now on the queue. */
	protected List<DefaultMsgVo> takeMessages() {
		JmsTemplate jms = new JmsTemplate(connectionFactory);
		// receiveAndConvert returns null after waiting 300 ms with nothing arriving, which ends
		// the loop; a message sent later than that stays on the queue.
		jms.setReceiveTimeout(300);
		List<DefaultMsgVo> messages = new ArrayList<DefaultMsgVo>();
		for (Object m = jms.receiveAndConvert(queue); m != null; m = jms.receiveAndConvert(queue)) {
			messages.add((DefaultMsgVo) m);
		}
		return messages;
	}

	/** Exactly one message is on the queue, with these content and receivers. */
	protected void assertMessage(String content, String... receivers) {
		List<DefaultMsgVo> messages = takeMessages();
		// Because the whole queue is drained, any extra message, even an unrelated one, fails this
		// count.
		assertEquals(1, messages.size());
		assertEquals(content, messages.get(0).getContent());
		// The receivers must match in both order and number.
		assertEquals(Arrays.asList(receivers), messages.get(0).getReceivers());
	}

}
