/*
 * Integration tests for DataAPI against a live database: each test uploads JSON records through
 * collected, then reads the stored rows back as joined strings. They pin the status codes (0 all
 * saved, 1 some rejected and the rest saved, 2 nothing saved). They also pin the rule that closing
 * must go day after day.
 */
package com.ls;

import static org.junit.Assert.assertEquals;

import com.ls.db.DBConnectionPool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * 上传与关闭日期，连接settings中的MariaDB(db/start.sh)
 */
public class DataAPITest
{
	private final DataAPI api = new DataAPI();

	/**
	 * Builds one record with fixed jgdm and cplx; the arguments are pasted in unescaped, so they
	 * must not contain quotes.
	 */
	static String record(String htbh, String jyrq, String jyje)
	{
		return "{\"jgdm\":\"001\",\"htbh\":\"" + htbh + "\",\"jyrq\":\"" + jyrq + "\",\"jyje\":\"" + jyje + "\",\"cplx\":\"01\"}";
	}

	/**
	 * Joins the first column of each row with a trailing semicolon, so two rows give "a;b;" and
	 * none gives ""; the connection is closed in finally even when the query throws.
	 */
	static String query(String sql) throws Exception
	{
		Connection con = DBConnectionPool.getConn("XD");
		try
		{
			ResultSet rs = con.createStatement().executeQuery(sql);
			StringBuilder sb = new StringBuilder();
			while (rs.next())
				sb.append(rs.getString(1)).append(";");
			return sb.toString();
		}
		finally
		{
			con.close();
		}
	}

	/**
	 * Runs before and after every test, so each test starts with empty data and summary tables and
	 * leaves none behind.
	 */
	@Before
	@After
	public void clean() throws Exception
	{
		Connection con = DBConnectionPool.getConn("XD");
		con.createStatement().executeUpdate("delete from ls_xd_data_t");
		con.createStatement().executeUpdate("delete from eg_interface_process_summary_t");
		con.close();
	}

	@Test
	public void allRecordsPass() throws Exception
	{
		// An amount of 10.5 is stored as 10.50, an empty amount as 0.00, and the source column
		// takes the platform name.
		Map<String, Object> result = api.collected(Arrays.asList(record("HT1", "2026-12-13", "10.5"), record("HT2", "2026-12-13", "")), "XD");
		assertEquals("0", result.get("status"));
		assertEquals(0, ((List<?>) result.get("list")).size());
		assertEquals("XD:HT1:10.50;XD:HT2:0.00;", queryRows());
	}

	@Test
	public void failingRecordIsReportedAndOthersSaved() throws Exception
	{
		// -1 fails validation, yet HT1 is still saved, so status 1 reports a partial save with
		// each failure listed by serial.
		Map<String, Object> result = api.collected(Arrays.asList(record("HT1", "2026-12-13", "10"), record("HT2", "2026-12-13", "-1")), "XD");
		assertEquals("1", result.get("status"));
		Map<?, ?> error = (Map<?, ?>) ((List<?>) result.get("list")).get(0);
		assertEquals("HT2", error.get("serial"));
		assertEquals("error_001", error.get("errorCode"));
		assertEquals("XD:HT1:10.00;", queryRows());
	}

	@Test
	public void unknownPlatformAndRefusedSaveGiveStatus2() throws Exception
	{
		// A platform without settings gives status 2.
		assertEquals("2", api.collected(Arrays.asList(record("HT1", "2026-12-13", "1")), "NONE").get("status"));
		// the lenient date check lets the date through, the database refuses it and the batch rolls back
		Map<String, Object> result = api.collected(Arrays.asList(record("HT1", "2026-12-13", "1"), record("HT2", "2026-12-13x", "1")), "XD");
		assertEquals("2", result.get("status"));
		assertEquals("error_002", ((Map<?, ?>) ((List<?>) result.get("list")).get(0)).get("errorCode"));
		// The empty result shows that HT1 was rolled back together with HT2.
		assertEquals("", queryRows());
	}

	@Test
	public void closeStoresCountedRowsDayAfterDay() throws Exception
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		api.collected(Arrays.asList(record("HT1", "2026-12-10", "1"), record("HT2", "2026-12-10", "1")), "XD");
		// The first close counts the two rows uploaded for that day.
		assertEquals("info_date_001", api.collectedClose("XD", sdf.parse("2026-12-10"), 0, "XD").get("messageCode"));
		// Closing two days ahead is refused while the day between is still open.
		assertEquals("error_date_001", api.collectedClose("XD", sdf.parse("2026-12-12"), 0, "XD").get("messageCode"));
		// The skipped day closes with a count of 0, since no rows were uploaded for it.
		assertEquals("info_date_001", api.collectedClose("XD", sdf.parse("2026-12-11"), 0, "XD").get("messageCode"));
		assertEquals("false", api.collectedClose("XD", sdf.parse("2026-12-12"), 0, "NONE").get("flag"));
		assertEquals("XD:2026-12-10:2;XD:2026-12-11:0;",
				query("select concat_ws(':', source, data_date, total_cnt) from eg_interface_process_summary_t order by data_date"));
	}

	private static String queryRows() throws Exception
	{
		// Ordering by htbh keeps the expected string independent of insert order.
		return query("select concat_ws(':', source, htbh, jyje) from ls_xd_data_t order by htbh");
	}
}
