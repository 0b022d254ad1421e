/*
 * Checks ValidateData against the XD rules: starting from one record that passes, each test
 * changes a single field and expects error_001 with the record's htbh as serial.
 */
package com.ls.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

	/**
	 * Replaces one field of GOOD and validates the result; null means the record passed.
	 */
	private static Map<String, String> validate(String key, String value, Map<String, DataValidateEntity> rules)
	{
		JSONObject json = JSONObject.fromObject(GOOD);
		json.put(key, value);
		return new ValidateData().validates(json.toString(), rules, "XD");
	}

	@Test
	public void eachColumnRuleRejectsItsBadValue()
	{
		// Blank, 11 characters, wrong date format, above the amount limit, non-numeric, and a code
		// absent from master data.
		String[][] bad = { { "jgdm", " " }, { "jgdm", "12345678901" }, { "jyrq", "2026/12/13" }, { "jyje", "1000000.01" },
				{ "jyje", "abc" }, { "cplx", "09" } };
		for (String[] kv : bad)
		{
			Map<String, String> error = validate(kv[0], kv[1], DBHelper.checkRuleMaps.get("XD"));
			assertEquals(kv[0] + "=" + kv[1], "error_001", error.get("errorCode"));
			assertEquals("HT1", error.get("serial"));
		}
	}

	@Test
	public void missingSerialIsAnErrorAndColumnWithoutRuleIsSkipped()
	{
		// Copied, so removing a rule leaves the shared cache unchanged.
		Map<String, DataValidateEntity> rules = new HashMap<String, DataValidateEntity>(DBHelper.checkRuleMaps.get("XD"));
		Map<String, String> error = new ValidateData().validates("{\"jgdm\":\"001\"}", rules, "XD");
		assertEquals("error_001", error.get("errorCode"));
		// Without htbh the serial is an empty string, not null.
		assertEquals("", error.get("serial"));
		rules.remove("cplx");
		// With the cplx rule removed, an unknown product code passes.
		assertNull(validate("cplx", "09", rules));
	}
}
