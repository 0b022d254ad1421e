/*
 * Loads classpath properties resources into string maps and keeps each one in a static map keyed
 * by resource path. getString and getInt read values through getPropertyToMap, which caches a file
 * only after reading it successfully.
 */
package com.ls.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertyUtils {

	private static Map<String, Map<String, String>> cache = new HashMap<String, Map<String, String>>();

	public static String getString(final String file, final String key) {
		Map<String, String> props = cache.get(file);
		if(null == props){
			props = getPropertyToMap(file);
		}

		return props.get(key);
	}

	public static Map<String, String> getPropertyToMap(String file) {
		Map<String, String> props = cache.get(file);
		if(null == props){
			props = new HashMap<String, String>();
			InputStream in = null;
			try {
				in = PropertyUtils.class.getResourceAsStream(file);
				final Properties properties = new Properties();
				properties.load(in);
				for (Map.Entry<Object, Object> entry : properties.entrySet()) {
					props.put(entry.getKey().toString(), getNullStr(entry.getValue()));
				}
				// Caching only after the loop ends means a failed read is attempted again on the
				// next call.
				cache.put(file, props);
			} catch (IOException ioe) {
				// a read failure yields an uncached, possibly incomplete map
			} finally {
				if (null != in) {
					try {
						in.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
		}
		
		return props;

	}
	
	public static int getInt(final String file, final String key) {
		final String value = getString(file, key);
		// A missing key gives 0, and a non-numeric value such as "abc" makes parseInt throw
		// NumberFormatException.
		return null == value ? 0 : Integer.parseInt(value);
	}
	
	/**
	 * Keeps null as null rather than turning it into the text "null".
	 */
	private static String getNullStr(Object o){
		if(null == o){
			return null;
		}else{
			return o.toString();
		}
	}

}
