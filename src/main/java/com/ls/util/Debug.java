/*
 * The print and trace methods write to standard output or print stack traces only while the static
 * mode equals 1.
 */
package com.ls.util;

public class Debug {

	private static int mode = 1;

	public static void print(String str) {
		if (Debug.isValid()) {
			System.out.println(str);
		}
	}

	public static void print(String... strings) {
		if (Debug.isValid()) {
			if (strings.length > 0) {
				StringBuilder sb = new StringBuilder();
				for (String str : strings) {
					// Each string gets a trailing pipe, so {"a","b"} prints "a|b|".
					sb.append(str).append("|");
				}
				System.out.println(sb.toString());
			}
		}
	}

	public static void trace(Throwable throwable) {
		if (Debug.isValid()) {
			throwable.printStackTrace();
		}
	}

	public static final boolean isValid() {
		return mode == 1;
	}

	public static void main(String[] args) {
		
	}
}
