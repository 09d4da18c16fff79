/*
 * Converts bytes to lowercase hex text, two characters per byte, and parses such text back.
 */
package com.e1858.wechat.util;

/**
 * <p>
 * 字节处理工具类.
 * </p>
 */
public class ByteUtil{
	
	/**
	 * byte => hex string.
	 * @param b
	 * @return
	 */
	public static String toHexString(byte b) {
		StringBuffer result = new StringBuffer("");
		// Masking after the shift drops sign-extended bits, so byte 0xF3 gives "f3".
		result.append(Character.forDigit((b >> 4) & 0x0F, 16));
		result.append(Character.forDigit(b & 0x0F, 16));
		return result.toString();
	}
	
	/**
	 * byte[] => hex string.
	 * @param bytes
	 * @return
	 */
	public static String toHexString(byte[] bytes) {  
		StringBuffer buffer = new StringBuffer();  
		int len = bytes.length;
		for (int i = 0; i < len; i++) {  
			// OR-ing in 0x100 forces three digits and substring(1) keeps two, so 0x0A becomes
			// "10a" then "0a".
			buffer.append(Integer.toHexString(0x100 | (bytes[i] & 0xff)).substring(1));  
		}  
		return buffer.toString();  
	}

	/**
	 * hex string => byte[]
	 * @param hexString
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static byte[] fromHexString(String hexString) throws IllegalArgumentException {
		byte[] bts = hexString.getBytes();
		
		if (bts.length % 2 != 0) {
			throw new IllegalArgumentException("data length odd!");
		}
		if (hexString == null) {
			return null;
		}
		
		byte[] data = new byte[bts.length / 2];
		
		for (int i = 0, k = 0; i < bts.length; i += 2) {
			String str = new String(bts, i, 2);
			// Each two-character pair is parsed base 16; "ff" gives 255, stored as byte -1.
			data[k++] = (byte)Integer.parseInt(str, 16);
		}
		
		return data;
	}
}
