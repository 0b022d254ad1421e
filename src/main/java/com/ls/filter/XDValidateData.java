/*
 * Runs the default checks, then adds cross-field checks chosen by the record's eventCode: date
 * ordering and fields that must be present. It reuses the base result map, or creates one when the
 * base returns null. It then stores this record's added text under the record's serial value as
 * the key. Unlike the base class, it returns a map even when every check passes, with an empty
 * text in that case.
 */
package com.ls.filter;

import com.ls.db.DBHelper;
import com.ls.entity.DataValidateEntity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 校验个性化的数据
 * 
 * 
 */
public class XDValidateData extends ValidateData
{
	@Override
	public Map<String, String> validates(String record, Map<String, DataValidateEntity> vmap, String platform)
	{
		Map<String, String> results = super.validates(record, vmap, platform);
		if (null == results)
			results = new HashMap<String, String>();
		JSONObject json = JSONObject.fromObject(record);
		try
		{
			Map<String, String> maps = DBHelper.getTableConfig().get(platform);
			// optString gives empty text when the serial key is missing, so the entry is then
			// stored under the empty key.
			String serial = json.optString(maps.get("serial"));
			String msg = results.get(serial);
			if (null == msg)
			{
				msg = "";
			}
			String eventCode = json.optString("eventCode");
			// Called as isEarly(end, start), this is true when the start is after the end. A start
			// one day after the end adds the message, and equal dates add nothing.
			if ("DKFF".equals(eventCode) && null != json.get("lnSDate") && null != json.get("lnEDate") && isEarly(json.getString("lnEDate"), json.getString("lnSDate")))
				msg += "起息日期[lnSDate]应小于到期日期[lnEDate]|";
			if (("DKFF".equals(eventCode) || "JBXXGX".equals(eventCode)) && null != json.get("loanDate") && null != json.get("lnEDate")
					&& isEarly(json.getString("lnEDate"), json.getString("loanDate")))
				msg += "放款[loanDate]应小于到期日期[lnEDate]|";
			if (("DKFF".equals(eventCode) || "LXJT".equals(eventCode) || "JBXXGX".equals(eventCode)))
			{
				if (null != json.get("loanDate") && null != json.get("lnNPayCorpus")
						&& isEarly(json.getString("lnNPayCorpus"), json.getString("loanDate")))
					msg += "贷款到期日期[lnNPayCorpus]应大于放款日期[loanDate]|";
				if (null != json.get("loanDate") && null != json.get("lnNPayInterest")
						&& isEarly(json.getString("lnNPayInterest"), json.getString("loanDate")))
					msg += "下次还息日[lnNPayInterest]应大于放款日期[loanDate]|";
			}
			// These event codes require the lnBankInfo key to be present in the record.
			if (("DKFF".equals(eventCode) || "DKHK".equals(eventCode) || "SCTH".equals(eventCode)) && null == json.get("lnBankInfo"))
				msg += "银行账户[lnBankInfo]不能为空|";
			if ("NCZ".equals(eventCode) || "NTX".equals(eventCode))
				if (null == json.get("ContractCode"))
					msg += "合同号[ContractCode]不能为空";
			results.put(serial, msg);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * True only when date2 is strictly later than date1; equal dates or an unparseable string give
	 * false, so a malformed date adds no message here.
	 */
	protected boolean isEarly(String date1, String date2)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			return sdf.parse(date2).getTime() - sdf.parse(date1).getTime() > 0L;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
