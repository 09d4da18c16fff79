package com.e1858.wechat.util;

import java.security.MessageDigest;

/**
 * <p>
 * 	加密工具类.
 * </p>
 */
public class Encrypt {

	/**
	 * MD5 (UTF-8), 小写十六进制.
	 * @param text
	 * @return
	 */
	public static String MD5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return ByteUtil.toHexString(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
