package com.ls.filter;

import java.util.Map;

/**
 * 自定义规则
 * 
 * 
 */
public interface CustomValidate
{

	/**
	 * 自定义的数据校验规则
	 * 
	 * @param data
	 * @return
	 */
	public Map<String, String> validate(String data);
}
