/*
 * Validates a batch of record strings for one platform, saves the ones that pass, and reports a
 * status with a list of result maps. It reads the rule map that DBHelper loaded into
 * checkRuleMaps, asks ValidateData to check each record, and passes all passing records to
 * DBHelper.saveDataEntity in one call. The status is picked from the errorCode of the last map in
 * the list. collectedClose passes straight through to DBHelper.colse.
 */
package com.ls;

import com.ls.db.DBHelper;
import com.ls.entity.DataValidateEntity;
import com.ls.filter.CustomValidate;
import com.ls.filter.CustomValidateImp;
import com.ls.filter.ValidateData;
import com.ls.util.Debug;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 上传的入口类
 * </pre>
 */
public class DataAPI{
	
	public Map<String,Object> collected(List<String> dataList,String platform){
		Debug.print("1");
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		ValidateData validate = new ValidateData();
		List<String> lists = new ArrayList<String>();
		Map<String,Object> returnMap = new HashMap<String, Object>();
		//校验
		Map<String, DataValidateEntity> vmap = null;
		try {
			Debug.print("2");
			// Keys are the upper-cased names taken from the properties file names, so platform
			// must be given in that form, or the lookup misses and status 2 is returned.
			vmap = DBHelper.checkRuleMaps.get(platform);
			if(vmap ==null || vmap.isEmpty() || vmap.size()==0){//初始化规则配置出错
				throw new Exception("初始化校验规则错误");
			}
			Debug.print("3");
		} catch (Exception e) {
			e.printStackTrace();
			//初始化校验错误直接返回，并且正确的数据也不会保存
			Map<String,String> errorMap = new HashMap<String, String>();
			errorMap.put("serial", "");
			errorMap.put("errorMsg",e.toString());	//错误的内容
			errorMap.put("errorCode","error_002");	//错误码
			//表示校验发生错误，并且正确的数据也不会保存	status=2   
			list.add(errorMap);
			returnMap.put("status","2");
			returnMap.put("list", list);	//错误数据的内容
			return returnMap; 
		}
		Debug.print("4");
		for(String record : dataList){
			// A null result means the record passed; any other map describes its failure.
			Map<String,String> map = validate.validates(record,vmap,platform);
			if(map  != null){
				list.add(map);
			}else{
				lists.add(record);
				continue;
			}
		}
		Debug.print("5");
		//保存验证成功的数据
		if(lists.size() > 0){
			// A save failure comes back as a map and is appended last, so it decides the status
			// below.
			Map<String, String> map = DBHelper.saveDataEntity(lists,platform);
			if(map !=null)
				list.add(map);
		}
		// With no failures, the success marker is added only so the last-item check has an entry
		// to read; it is removed again before returning.
		if(list.size() == 0){
			Map<String,String> sucessMap = new HashMap<String, String>();
			sucessMap.put("serial", "");
			sucessMap.put("errorMsg","success_info");			//成功的内容
			sucessMap.put("errorCode","success_000");			//成功码
			list.add(sucessMap);
		}
		//放回状态   status = 0:验证全部通过/1:验证部分通过/2:验证不通过
		//错误码  error_002:表示校验发生错误，并且正确的数据也不会保存				status=2
		//错误码  error_001:表示校验一部分通过								status=1
		//成功码  success_000:只有这一条时全部通过 status=0，否则 status=1
		Map<String,String> lastItem = list.get(list.size()-1);
		if(lastItem.get("errorCode")=="error_002"){
			returnMap.put("status","2");
			returnMap.put("list", list);
		}else if(lastItem.get("errorCode")=="error_001"){
			returnMap.put("status","1");
			returnMap.put("list", list);
		}else if(lastItem.get("errorCode")=="success_000"){
			// Example: three records all pass and save, so the list holds only the marker; it is
			// removed and the caller gets status 0 with an empty list.
			if(list.size() == 1){//第一条数据就符合这种状态
				list.remove(list.size()-1);
				returnMap.put("status","0");
				returnMap.put("list", list);
			}else if(list.size() > 1){//非第一条数据符合这种状态
				list.remove(list.size()-1);
				returnMap.put("status","1");
				returnMap.put("list", list);
			}
		}
		return returnMap;
	}

	public Map<String,String> collectedClose(String source, Date date, int counts, String platform) {
		return DBHelper.colse(source, date, counts, platform);
	}
	
	/**
	 * 初始化
	 */
	public DataAPI(){}
	
	public DataAPI(CustomValidate validate){
		this.validate = validate;
	}
	
	private CustomValidate validate = new CustomValidateImp();//具体的校验
}
