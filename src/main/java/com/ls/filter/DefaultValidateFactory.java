/*
 * Maps a platform name to a shared validator: XD gets XDValidateData, any other name gets
 * ValidateData.
 */
package com.ls.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * Default类工厂<br>
 */
public class DefaultValidateFactory implements ValidateFactory
{
	/**
	 * Filled once when the class loads, so each call returns the same instance for a platform.
	 */
	private static Map<String, DefaultValidate> validates = new HashMap<String, DefaultValidate>();

	private static final String DEFAULT = "DEFAULT";

	static
	{
		validates.put("XD", new XDValidateData());
		validates.put(DEFAULT, new ValidateData());
	}

	@Override
	public DefaultValidate getSingleInstance(String platform)
	{
		DefaultValidate validate = validates.get(platform);
		if (null == validate)
		{
			// Unknown or null platform names fall back to the DEFAULT entry.
			validate = validates.get(DEFAULT);
		}
		return validate;
	}

}
