package com.ls.filter;

/**
 * 自定义常量
 * 
 * 
 */
public final class ValidateBool
{
	/**
	 * Same value as the literal "1" that ValidateData compares against require and range.
	 */
	public static final String TRUE = "1";
	
	public static final String FALSE = "0";
}
