/*
 * Tests DBHelper's rule cache and settings loading: refreshConfig rereads validation rules, master
 * data and column types from the database into static maps. Settings files are found both in a
 * directory and inside a jar. The jar case loads a second copy of DBHelper in its own class loader
 * and compares its maps with the ones already loaded in the test's loader.
 */
package com.ls.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ls.filter.ValidateData;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/**
 * 配置与规则刷新，连接settings中的MariaDB(db/start.sh)
 */
public class DBHelperTest
{
	/**
	 * Changes the stored maximum length of jgdm; the cached rules only see the change after
	 * refreshConfig.
	 */
	private static void setLength(int length) throws Exception
	{
		Connection con = DBConnectionPool.getConn("XD");
		PreparedStatement ps = con.prepareStatement("update LS_ENGINE_VALIDATE_B set validate_length = ? where column_name = ?");
		ps.setInt(1, length);
		ps.setString(2, "jgdm");
		ps.executeUpdate();
		con.close();
	}

	@Test
	public void refreshConfigTakesChangedRule() throws Exception
	{
		String record = "{\"jgdm\":\"001\",\"htbh\":\"HT1\",\"jyrq\":\"2026-12-13\"}";
		// At length 10, the three-character jgdm passes.
		assertNull(new ValidateData().validates(record, DBHelper.checkRuleMaps.get("XD"), "XD"));
		try
		{
			// At length 2, "001" is too long, so the refreshed rule rejects the record.
			setLength(2);
			DBHelper.refreshConfig();
			assertEquals("error_001", new ValidateData().validates(record, DBHelper.checkRuleMaps.get("XD"), "XD").get("errorCode"));
		}
		finally
		{
			// Restoring and reloading in finally keeps a failed assert from leaving the shortened
			// rule for other tests.
			setLength(10);
			DBHelper.refreshConfig();
		}
		// Master data keys join column and code, here cplx and 01; schema keys are upper-case
		// column names, and the type is compared ignoring case.
		assertEquals("01", DBHelper.masterDataMaps.get("XD").get("cplx_01"));
		assertEquals("DATE", DBHelper.schemaMaps.get("XD").get("JYRQ").toUpperCase());
	}

	@Test
	public void settingsReadFromDirectoryAndJar() throws Exception
	{
		assertEquals("ls_xd_data_t", DBHelper.getConfig().get("XD").get("tableName"));
		File jar = File.createTempFile("dataapi", ".jar");
		jar.deleteOnExit();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("dataapi/"));
		// two platforms on one pool
		for (String name : new String[] { "dataapi/ls-xd.properties", "dataapi/ls-xe.properties" })
		{
			out.putNextEntry(new JarEntry(name));
			// Copies from target/classes, so the built classes must be there.
			Files.copy(Paths.get("target/classes/dataapi/ls-xd.properties"), out);
		}
		out.close();
		// the jar comes first, so the settings are found in it and not in target/classes
		List<URL> urls = new ArrayList<URL>();
		urls.add(jar.toURI().toURL());
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
			urls.add(new File(path).toURI().toURL());
		// Using the system loader's parent means DBHelper and DBConnectionPool are loaded again
		// from these URLs instead of being shared with the test's copies.
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
		Class<?> helper = Class.forName(DBHelper.class.getName(), true, loader);
		assertTrue(helper.getResource("/dataapi").toString().startsWith("jar:"));
		Map<?, ?> config = (Map<?, ?>) helper.getMethod("getConfig").invoke(null);
		// The jar copy must yield the same XD settings as the normal classpath.
		assertEquals(DBHelper.getConfig().get("XD"), config.get("XD"));
		assertNotNull(((Map<?, ?>) helper.getField("checkRuleMaps").get(null)).get("XD"));
		// refreshConfig gave back the connection of each platform
		Field pools = Class.forName(DBConnectionPool.class.getName(), true, loader).getDeclaredField("connectionPools");
		pools.setAccessible(true);
		Object pool = ((Map<?, ?>) pools.get(null)).get(DBHelper.getConfig().get("XD").get("digest"));
		// Reflection is needed because the pool's class also comes from the other loader, so a
		// cast to the test's class would fail.
		assertEquals(0, pool.getClass().getMethod("getNumActive").invoke(pool));
	}
}
