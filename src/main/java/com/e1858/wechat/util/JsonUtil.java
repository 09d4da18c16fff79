package com.e1858.wechat.util;

import com.google.gson.Gson;

/**
 * <p>
 * 	JSON 工具类 (Gson).
 * </p>
 */
public class JsonUtil {

	private static Gson gson = new Gson();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * json => object, json 为 null 时返回 null.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
