/*
 * Checks one JSON record against per-column rules and returns null on a pass, or a map with
 * serial, errorCode and errorMsg. validates is the entry point: it parses the record, reads the
 * serial field named in the platform's table config, then calls validate and turns any exception
 * into an error map. validate walks the comma-separated column list from that config and applies
 * each column's DataValidateEntity rules. It then joins the texts of all failing columns. The
 * helpers treat empty values as passing, so only the required check rejects blanks.
 */
package com.ls.filter;

import com.ls.db.DBHelper;
import com.ls.entity.DataValidateEntity;
import com.ls.util.Debug;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * ValidateData<br>
 */
public class ValidateData implements DefaultValidate
{

	protected static boolean emptyOrNull(Object obj)
	{
		// Empty means null, whitespace-only text, or the literal text null after trimming; it
		// works on any object through toString().
		if (obj == null || "".equals(obj.toString().trim()) || "null".equals(obj.toString().trim()))
			return true;
		return false;
	}

	/**
	 * 判断传输过来的日期格式是否正确，为空时视为正确
	 * 
	 * @param obj
	 * @return
	 */
	protected static boolean isDate(Object obj)
	{
		if (emptyOrNull(obj))
			return true;
		try
		{
			// A new formatter on each call, because SimpleDateFormat instances are not thread-safe
			// to share.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sdf.parse(obj.toString());
			return true;
		}
		catch (ParseException e)
		{
			return false;
		}
	}

	protected static boolean isDouble(Object obj)
	{
		if (emptyOrNull(obj))
			return true;
		try
		{
			// Accepts anything Double.parseDouble reads, such as 12.5, -3 or 1e3, while 12,5
			// fails.
			Double.parseDouble(obj.toString());
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * 数据校验
	 * 
	 * @param record
	 * @param vmap
	 * @param platform
	 * @return 校验失败或异常时返回错误信息，校验通过返回null
	 */
	@Override
	public Map<String, String> validates(String record, Map<String, DataValidateEntity> vmap,String platform)
	{
		JSONObject json = null;
		// Stays empty in the error map if parsing or the config lookup fails before the serial is
		// read.
		String serial = "";
		try
		{
			json = JSONObject.fromObject(record);
			Map<String, String> maps = DBHelper.getTableConfig().get(platform);
			// getString throws when the configured serial key is absent, so such a record is
			// reported as error_001 before any column check runs.
			serial = json.getString(maps.get("serial"));
			Debug.print("4.1");
			return validate(record, vmap,platform);
		}
		catch (JSONException e)
		{
			// Malformed JSON or a missing key gives error_001 with the exception text. Any other
			// exception gives error_002 with a fixed message, for example a null config for an
			// unknown platform.
			e.printStackTrace();
			Map map = new HashMap();
			map.put("serial", serial);
			map.put("errorCode", ValidateErrorCode.VALIDATE_MESSAGE);
			map.put("errorMsg", e.toString());
			return map;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Map map = new HashMap();
			map.put("serial", serial);
			map.put("errorCode", ValidateErrorCode.VALIDATE_ERROR);
			map.put("errorMsg", "数据校验异常");
			return map;
		}
	}

	/**
	 * 数据校验
	 * 
	 * @param record
	 * @param map
	 * @param platform
	 * @return 若有错误信息异常返回错误信息！！！
	 * @throws Exception
	 */
	public Map<String, String> validate(String record, Map<String, DataValidateEntity> map,String platform) throws Exception
	{
		Debug.print("4.2");
		Map<String, String> maps = new HashMap<String, String>();
		boolean anyFailed = false;
		String messages = "";// 得校验出来的错误类型
		JSONObject json = JSONObject.fromObject(record);
		StringBuffer keyMap;
		// 用户配置的数据表
		Map<String, String> properties = DBHelper.getTableConfig().get(platform);
		// The config must have column and serial entries; a missing column entry throws, and
		// validates reports it as error_002.
		String[] columns = properties.get("column").split(",");
		for (String column : columns)
		{
			String message = "";// 得校验出来的错误类型
			boolean failed = false;
			DataValidateEntity data = map.get(column);
			if(data==null){
				Debug.print(column +"validation config is null.");
				// Columns without a rule are skipped, and so are columns absent from the record,
				// even when their rule marks them required.
				continue;
			}
			String require = data.getValidateRequire();
			String range = data.getValidateRange();
			String type = data.getValidateType();
			Object o = json.get(column);
			if (o == null)
				continue;
			String obj = o.toString();
			Double max = data.getValidateMax();
			Double min = data.getValidateMin();
			// Every column gets this name prefix, but it reaches messages only if that column
			// fails.
			message = message + "  " + column + ": ";

			// 1、校验是否为空
			if (ValidateBool.TRUE.equals(require) && emptyOrNull(obj))
			{
				failed = true;
				message = message + column + "栏位不能为空,校验不通过。  ";
			}
			// 2、校验日期
			if ("DATE".equals(type))
			{
				if (!isDate(obj))
				{
					// DECIMAL is checked in the else branch, so a column gets at most one format
					// check; DATE expects yyyy-MM-dd.
					failed = true;
					message = message + " 此栏位日期类型格式不正确，校验不通过. ";
				}
			}
			// 3、校验数字
			else if ("DECIMAL".equals(type) && !isDouble(obj))
			{
				failed = true;
				message = message + " 此栏位数字类型格式不正确，校验不通过. ";
			}
			// 4、校验长度
			if ("VARCHAR".equals(type) && data.getValidateLength() > 0 && !emptyOrNull(obj)
					&& obj.length() > data.getValidateLength())
			{
				// Length counts Java chars; with a limit of 10, an 11-character value fails, and
				// an empty value is never too long.
				failed = true;
				message = message + " 此栏位过长，校验不通过。 ";
			}
			// 5、校验范围
			if ("VARCHAR".equals(type) && ValidateBool.TRUE.equals(range))
			{
				keyMap = new StringBuffer();
				// Builds the lookup key from the rule's column name and the value, so column bz
				// with value 01 looks up bz_01 in the platform's master data.
				keyMap.append(data.getColumnName()).append("_").append(obj);
				if (DBHelper.masterDataMaps.get(platform).get(keyMap.toString()) == null || DBHelper.masterDataMaps.get(platform).get(keyMap.toString()) == "")
				{
					failed = true;
					message = message + obj + " 此栏位数据不在校验范围内。";
				}
			}
			// 6、校验范围
			if (ValidateBool.TRUE.equals(range) && "DECIMAL".equals(type) && !emptyOrNull(obj) && isDouble(obj))
			{
				Double d = Double.parseDouble(obj);
				// The max bound counts only when min is unset or below it. With min 0 and max 100,
				// 150 fails the max check; with min 10 and max 5, only min is checked.
				if (max != null && (min == null || max > min) && d > max)
				{
					failed = true;
					message = message + " 此栏位超出最大值，校验不通过。 ";
				}
				if (min != null && d < min)
				{
					failed = true;
					message = message + " 此栏位超出最小值，校验不通过。 ";
				}
			}
			if (failed)
			{
				// A column with several failures adds one combined text, and columns are joined in
				// config order.
				messages = messages + message;
			}
			anyFailed = anyFailed || failed;
		}
		if (anyFailed)
		{
			// The serial is read again from the record, so the error map identifies which record
			// failed.
			maps.put("serial", json.getString(properties.get("serial")));
			maps.put("errorCode", ValidateErrorCode.VALIDATE_MESSAGE);
			maps.put("errorMsg", messages);
			return maps;
		}
		// Null means every configured column passed, and callers rely on that to tell success from
		// failure.
		return null;
	}

}
