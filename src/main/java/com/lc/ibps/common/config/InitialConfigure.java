package com.lc.ibps.common.config;

import com.lc.ibps.cloud.config.AbstractInitialConfigure;

import org.springframework.context.annotation.Configuration;

/**
 * 初始化配置器
 *
 */
@Configuration("commonInitialConfigure")
public class InitialConfigure extends AbstractInitialConfigure {
}
