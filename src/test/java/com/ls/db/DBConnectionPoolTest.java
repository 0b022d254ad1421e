/*
 * Tests that the XD pool is kept under the config digest: clearing by digest still lets getConn
 * give a valid connection, and clearing by platform name does no harm. After shutdown, getConn
 * throws IllegalStateException and both DataAPI calls report failure.
 */
package com.ls.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ls.DataAPI;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * 连接池按url、用户名、密码的摘要保存，连接settings中的MariaDB(db/start.sh)
 */
public class DBConnectionPoolTest
{
	@Test
	public void poolIsKeptUnderDigest() throws Exception
	{
		String digest = DBHelper.getConfig().get("XD").get("digest");
		Connection con = DBConnectionPool.getConn("XD");
		assertTrue(con.isValid(1));
		con.close();
		DBConnectionPool.clear(digest);
		DBConnectionPool.clear("XD");
		con = DBConnectionPool.getConn("XD");
		assertTrue(con.isValid(1));
		con.close();
		// Shutdown comes last because the pool stays closed for the rest of the test.
		DBConnectionPool.shutdown(digest);
		try
		{
			DBConnectionPool.getConn("XD");
			fail("pool closed");
		}
		catch (IllegalStateException expected)
		{
		}
		// without a connection both jobs answer with their error
		assertEquals("2", new DataAPI().collected(Arrays.asList("{\"jgdm\":\"001\",\"htbh\":\"HT1\",\"jyrq\":\"2026-12-13\"}"), "XD").get("status"));
		assertEquals("false", new DataAPI().collectedClose("XD", new Date(), 0, "XD").get("flag"));
	}
}
