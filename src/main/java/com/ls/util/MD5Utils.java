/*
 * Gives the MD5 digest of a string's UTF-8 bytes as lowercase hex.
 */
package com.ls.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * 字符串的MD5摘要(十六进制)
	 */
	public static String getMD5(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
				// %02x pads to two digits, so byte 0x0a gives "0a" and -1 gives "ff", and the
				// result is always 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
