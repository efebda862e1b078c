/*
 * Spring bean that keeps the application context in a static field so code outside the container
 * can read properties and fetch beans.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 静态取用的设置与bean（如非bean的构建器取仓库）。
 *
 */
@Component
public class AppUtil implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		// Called by Spring when this bean is created; both static methods need this to have run
		// first.
		context = applicationContext;
	}

	/**
	 * 设置项的值，未设置时为defaultValue。
	 */
	public static String getProperty(String key, String defaultValue) {
		// Falls back to defaultValue only when the key is absent from the Spring Environment.
		return context.getEnvironment().getProperty(key, defaultValue);
	}

	public static <T> T getBean(Class<T> type) {
		return context.getBean(type);
	}

}
