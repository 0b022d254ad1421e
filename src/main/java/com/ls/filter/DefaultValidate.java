package com.ls.filter;

import com.ls.entity.DataValidateEntity;

import java.util.Map;

/**
 * 默认校验
 * 
 * 
 */
public interface DefaultValidate
{

	/**
	 * 根据校验规则校验数据
	 * 
	 * @param record
	 * @param vmap
	 * @param platform
	 * @return
	 */
	public Map<String, String> validates(String record, Map<String, DataValidateEntity> vmap, String platform);
	
	
}
