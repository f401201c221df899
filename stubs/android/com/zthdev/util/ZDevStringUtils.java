/* Stand-in for the ZDev framework's string helpers (not served by any registry). */
package com.zthdev.util;

public class ZDevStringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
