/*
 * Holds fixed MySQL connection settings as interface constants: user name, password, JDBC URL and
 * driver class, inherited by DBHelper.
 */
package com.ls.db;

/**
 * <pre>
 * sql配置常量类
 * 	
 * 	基本属性
 * </pre>
 */
public interface DBConfiger{
	
	/**
	 * 用户名
	 */
	String USERNAME="ls";

	/**
	 * 密码
	 * 
	 */
	String PASSWORD="<password>";
	/**
	 * URL
	 */
	String URL="jdbc:mysql://192.168.88.133:3306/ls?zeroDateTimeBehavior=convertToNull&useUnicode=true&characterEncoding=utf-8";

	String MYSQLDRIVER="com.mysql.jdbc.Driver";
}
