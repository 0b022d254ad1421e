/*
 * Holds the code strings put in the errorCode entry of result maps. In the shown validators,
 * error_001 marks rule failures and JSON errors, and error_002 marks any other exception.
 */
package com.ls.filter;

/**
 * 自定义校验返回的错误code
 * 
 * 
 */
public interface ValidateErrorCode
{
	/**
	 * 成功
	 */
	public static final String VALIDATE_SUCESS_CODE = "success_000";

	public static final String VALIDATE_SUCESS_MESSAGE = "success_info";

	/**
	 * 错误提示
	 */
	public static final String VALIDATE_MESSAGE = "error_001";

	/**
	 * 校验异常
	 */
	public static final String VALIDATE_ERROR = "error_002";

	/**
	 * 返回错误日期字符串格式错误
	 */
	public static final String VALIDATE_DATE_MESSAGE = "error_date_001";

	/**
	 * 返回错误日期时间不正确
	 */

	public static final String VALIDATE_DATE_COUNT = "error_date_002";

	/**
	 * IO流
	 */
	public static final String VALIDATE_DATE_IOERROR = "error_date_003";
	/**
	 * 数据库异常
	 */
	public static final String VALIDATE_DATE_SQLERROR = "error_date_004";

	/**
	 * 日期格式提示信息
	 */
	public static final String VALIDATE_DATE_INFO = "info_date_001";
}
