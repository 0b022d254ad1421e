/*
 * Checks XD loan event rules: the factory returns XDValidateData for XD and plain ValidateData for
 * any other or null platform. Event messages come back in a map keyed by the serial, each ending
 * in a bar, or as an empty string when every check passes.
 */
package com.ls.filter;

import static org.junit.Assert.assertEquals;

import com.ls.db.DBHelper;

import java.util.Map;

import org.junit.Test;

/**
 * XD贷款事件的校验，连接settings中的MariaDB(db/start.sh)
 */
public class XDValidateDataTest
{
	private static Map<String, String> validate(String event)
	{
		// Appends the event fields to GOOD by replacing its closing brace.
		String record = ValidateDataTest.GOOD.replace("}", "," + event + "}");
		return new DefaultValidateFactory().getSingleInstance("XD").validates(record, DBHelper.checkRuleMaps.get("XD"), "XD");
	}

	@Test
	public void eventMessageStandsUnderSerial()
	{
		Map<String, String> result = validate("\"eventCode\":\"DKFF\",\"lnSDate\":\"2027-01-01\",\"lnEDate\":\"2026-12-31\",\"loanDate\":\"2026-12-01\","
				+ "\"lnNPayCorpus\":\"2027-01-01\",\"lnNPayInterest\":\"2027-01-01\",\"lnBankInfo\":\"6222\"");
		assertEquals("起息日期[lnSDate]应小于到期日期[lnEDate]|", result.get("HT1"));
	}

	@Test
	public void passingRecordGetsEventChecksWithoutThrowing()
	{
		assertEquals("银行账户[lnBankInfo]不能为空|", validate("\"eventCode\":\"DKHK\"").get("HT1"));
		assertEquals("", validate("\"eventCode\":\"DKFF\",\"loanDate\":\"2026-12-01\",\"lnNPayCorpus\":\"2027-01-01\",\"lnBankInfo\":\"6222\"").get("HT1"));
		// no eventCode, no serial
		assertEquals("", validate("\"lnBankInfo\":\"6222\"").get("HT1"));
		// A record that fails the column rules gets error_001 instead of event messages.
		assertEquals("error_001", new XDValidateData().validates("{\"eventCode\":\"DKHK\"}", DBHelper.checkRuleMaps.get("XD"), "XD").get("errorCode"));
	}

	@Test
	public void otherPlatformsGetValidateData()
	{
		assertEquals(ValidateData.class, new DefaultValidateFactory().getSingleInstance("YD").getClass());
		assertEquals(ValidateData.class, new DefaultValidateFactory().getSingleInstance(null).getClass());
	}
}
