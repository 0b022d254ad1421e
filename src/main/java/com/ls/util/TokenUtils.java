/*
 * Finds the first substring of text that matches a regular expression, or null when nothing
 * matches.
 */
package com.ls.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenUtils {

	/**
	 * 返回text中第一个匹配regex的部分，没有匹配时返回null
	 */
	public static String get(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text);
		return m.find() ? m.group() : null;
	}
}
