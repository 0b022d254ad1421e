package com.ls.filter;

import static org.junit.Assert.assertEquals;

import com.ls.db.DBHelper;
import com.ls.entity.DataValidateEntity;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * XD的校验规则(db/schema.sql)，连接settings中的MariaDB(db/start.sh)
 */
public class ValidateDataTest
{
	static final String GOOD = "{\"jgdm\":\"001\",\"htbh\":\"HT1\",\"jyrq\":\"2026-12-13\",\"jyje\":\"10\",\"cplx\":\"01\"}";

	private static Map<String, String> validate(String key, String value, Map<String, DataValidateEntity> rules)
	{
		JSONObject json = JSONObject.fromObject(GOOD);
		json.put(key, value);
		return new ValidateData().validates(json.toString(), rules, "XD");
	}

	@Test
	public void eachColumnRuleRejectsItsBadValue()
	{
		String[][] bad = { { "jgdm", " " }, { "jgdm", "12345678901" }, { "jyrq", "2026/12/13" }, { "jyje", "1000000.01" },
				{ "cplx", "09" } };
		for (String[] kv : bad)
		{
			Map<String, String> error = validate(kv[0], kv[1], DBHelper.checkRuleMaps.get("XD"));
			assertEquals(kv[0] + "=" + kv[1], "error_001", error.get("errorCode"));
			assertEquals("HT1", error.get("serial"));
		}
		// the number check, on a DECIMAL column without range
		Map<String, DataValidateEntity> rules = new HashMap<String, DataValidateEntity>(DBHelper.checkRuleMaps.get("XD"));
		DataValidateEntity number = new DataValidateEntity();
		number.setColumnName("jyje");
		number.setValidateType("DECIMAL");
		rules.put("jyje", number);
		assertEquals("error_001", validate("jyje", "abc", rules).get("errorCode"));
	}

	@Test
	public void missingSerialOrRuleIsAnError()
	{
		Map<String, DataValidateEntity> rules = new HashMap<String, DataValidateEntity>(DBHelper.checkRuleMaps.get("XD"));
		Map<String, String> error = new ValidateData().validates("{\"jgdm\":\"001\"}", rules, "XD");
		assertEquals("error_001", error.get("errorCode"));
		assertEquals("", error.get("serial"));
		rules.remove("cplx");
		assertEquals("error_002", validate("cplx", "01", rules).get("errorCode"));
	}
}
