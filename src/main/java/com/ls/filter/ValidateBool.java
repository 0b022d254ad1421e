package com.ls.filter;

/**
 * 自定义常量
 * 
 * 
 */
public final class ValidateBool
{
	/**
	 * The value of require and range that turns their check on in ValidateData.
	 */
	public static final String TRUE = "1";
	
	public static final String FALSE = "0";
}
