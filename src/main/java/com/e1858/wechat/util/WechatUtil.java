/*
 * Verifies that a callback request came from WeChat by recomputing its signature: token, timestamp
 * and nonce are sorted, joined, SHA-1 hashed and hex-encoded, then compared with the signature
 * sent.
 */
package com.e1858.wechat.util;

import java.security.MessageDigest;
import java.util.Arrays;

/** 
 * <p>
 *  处理微信的接口访问工具类. 
 * </p>
 */
public class WechatUtil {
	/**
	 * get sign.
	 * @param token
	 * @param timestamp
	 * @param nonce
	 * @return
	 */
	public static final String getSignature(String token,String timestamp,String nonce){
		String[] arr = new String[3];
		arr[0]=token;
		arr[1]=timestamp;
		arr[2]=nonce;
		
		// Sorting lexicographically makes the result independent of argument order.
		Arrays.sort(arr);
		String temp = arr[0]+arr[1]+arr[2];
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			digest.update(temp.getBytes());
			byte[] result = digest.digest();
			//用 SHA1 将三个参数字符串拼接成一个字符串并进行 sha1 加密
			return ByteUtil.toHexString(result);
		} catch (Exception e) {
			// Checked exceptions, such as a missing SHA1 algorithm, are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * 验证请求来自微信服务器
	 * 1、将token、timestamp、nonce三个参数进行字典序排序 
	 * 2、将三个参数字符串拼接成一个字符串进行sha1加密 
	 * 3、开发者获得加密后的字符串可与signature对比，标识该请求来源于微信 
	 */
	public static final boolean checkSignature(String token,String timestamp,String nonce,String signature){
		// Any null argument yields false instead of failing.
		if(token != null && timestamp!=null && nonce!=null && signature!=null){
			String _sign = getSignature(token, timestamp, nonce);
			if(_sign.equals(signature)){
				return true;
			}
		}
		return false;
	}
}
