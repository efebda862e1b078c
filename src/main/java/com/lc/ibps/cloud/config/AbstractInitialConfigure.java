/*
 * Registers with Spring MVC a converter from String to List that parses the string as a JSON
 * array. The elements are read as the target list's declared element type, so "[1,2]" bound to a
 * List<Long> gives Long values. A single shared ObjectMapper does all the parsing.
 */
package com.lc.ibps.cloud.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.GenericConverter;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 初始化配置器基类：web层所需的框架bean在此定义，各服务的InitialConfigure继承它。
 * 请求参数中的JSON数组字符串转为所声明元素类型的List。
 *
 */
public abstract class AbstractInitialConfigure implements WebMvcConfigurer {

	/**
	 * An ObjectMapper is thread-safe once configured, so one static instance serves every
	 * conversion.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Override
	public void addFormatters(FormatterRegistry registry) {
		registry.addConverter(new GenericConverter() {

			@Override
			public Set<ConvertiblePair> getConvertibleTypes() {
				return Collections.singleton(new ConvertiblePair(String.class, List.class));
			}

			@Override
			public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
				// When no element type is known, elements are read as Object, which gives
				// Jackson's default maps, lists and scalars.
				TypeDescriptor element = targetType.getElementTypeDescriptor();
				try {
					return MAPPER.readValue((String) source,
							MAPPER.getTypeFactory().constructCollectionType(List.class, element == null ? Object.class : element.getType()));
				} catch (IOException e) {
					// Malformed JSON comes out unchecked because convert cannot declare
					// IOException.
					throw new UncheckedIOException(e);
				}
			}
		});
	}

}
