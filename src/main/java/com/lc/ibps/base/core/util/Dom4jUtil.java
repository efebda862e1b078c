/*
 * Parses an XML stream into a dom4j Document with SAXReader.createDefault; parse errors surface as
 * DocumentException.
 */
package com.lc.ibps.base.core.util;

import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * XML工具（dom4j）。
 *
 */
public final class Dom4jUtil {

	private Dom4jUtil() {
	}

	public static Document loadXml(InputStream in) throws DocumentException {
		return SAXReader.createDefault().read(in);
	}

}
