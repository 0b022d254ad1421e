/*
 * Checks classpath property reads, where getInt gives 0 for a missing key and throws
 * NumberFormatException for text, and checks DataEntity's mapping of JSON keys to getters.
 */
package com.ls.util;

import static org.junit.Assert.assertEquals;

import com.ls.entity.DataEntity;

import org.junit.Test;

public class PropertyUtilsTest
{
	@Test
	public void readsClasspathProperties()
	{
		assertEquals("ls_xd_data_t", PropertyUtils.getString("/dataapi/ls-xd.properties", "table_name"));
		assertEquals(8, PropertyUtils.getInt("/util.properties", "count"));
		assertEquals(0, PropertyUtils.getInt("/util.properties", "missing"));
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericIntThrows()
	{
		PropertyUtils.getInt("/util.properties", "name");
	}

	@Test
	public void formatsDataEntityFromJson()
	{
		DataEntity entity = DataEntity.formatDataEntity("{\"jgdm\":\"001\",\"htbh\":\"HT1\",\"jyje\":\"10.5\"}");
		assertEquals("001", entity.getJgdm());
		assertEquals("HT1", entity.getHtbh());
		// The amount stays the text "10.5" and is not scaled here.
		assertEquals("10.5", entity.getJyje());
	}
}
