/*
 * Logs the application name and port when Spring Boot calls run at startup; the logger is named
 * after the concrete subclass.
 */
package com.lc.ibps.cloud.bootstrap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.env.Environment;

/**
 * 服务启动类基类：启动完成后记录服务名称与端口。
 *
 */
public abstract class AbstractBasicCommandLineRunner implements CommandLineRunner {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private Environment environment;

	@Override
	public void run(String... args) {
		// Prefers local.server.port and falls back to server.port; a missing value is logged as
		// null.
		logger.info("{} started on port {}", environment.getProperty("spring.application.name"),
				environment.getProperty("local.server.port", environment.getProperty("server.port")));
	}

}
