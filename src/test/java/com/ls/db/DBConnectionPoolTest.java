package com.ls.db;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;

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
		DBConnectionPool.shutdown(digest);
		try
		{
			DBConnectionPool.getConn("XD");
			fail("pool closed");
		}
		catch (IllegalStateException expected)
		{
		}
	}
}
