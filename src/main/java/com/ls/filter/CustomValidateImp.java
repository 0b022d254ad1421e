/*
 * Test rule that passes every input, returning a map whose flag entry is Boolean true.
 */
package com.ls.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义规则实现(TEST)<br>
 */
public class CustomValidateImp implements CustomValidate
{

	@Override
	public Map validate(String data)
	{
		Map map = new HashMap();
		map.put("flag", true);
		return map;
	}
}
