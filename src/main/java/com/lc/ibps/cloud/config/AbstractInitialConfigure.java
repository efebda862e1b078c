package com.lc.ibps.cloud.config;

/**
 * 初始化配置器基类：web层所需的框架bean在此定义，各服务的InitialConfigure继承它。
 *
 */
public abstract class AbstractInitialConfigure {
}
