/*
 * Boots the common service as a Spring Cloud application that registers with service discovery and
 * enables Feign clients, servlet component scanning and circuit breakers. It also loads beans from
 * conf/ibps-context.xml. Spring Boot's DataSource and DataSource transaction manager
 * auto-configuration are excluded, so neither is created by auto-configuration.
 */
package com.lc.ibps;

import com.lc.ibps.cloud.bootstrap.AbstractBasicCommandLineRunner;

import java.io.IOException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.client.circuitbreaker.EnableCircuitBreaker;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ImportResource;

/**
 * <p>Description:公共服务启动类 </p>
 *
 */
@EnableDiscoveryClient
@EnableFeignClients
@ServletComponentScan
@EnableCircuitBreaker
@EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class})
@ImportResource(locations = {"classpath:conf/ibps-context.xml"})
public class CommonApplication extends AbstractBasicCommandLineRunner {

    // Hands control to Spring Boot, which builds the application context from the annotations on
    // this class.
    public static void main(String[] args) throws IOException {
        SpringApplication.run(CommonApplication.class, args);
    }

}
