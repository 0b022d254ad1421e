/*
 * Chooses the DefaultValidate implementation for a platform name.
 */
package com.ls.filter;

/**
 * 类工厂<br>
 */
public interface ValidateFactory
{

	public DefaultValidate getSingleInstance(String platform);
}
