/*
 * Wraps two user endpoints as GET requests whose JSON replies Gson turns into UserInfo or
 * Subscribes; both methods give null when the connection fails.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.user.Subscribes;
import com.e1858.wechat.api.json.user.UserInfo;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理
 */
public class ApiUser {

	/**
	 * 获取用户基本信息
	 * 
	 * @param access_token
	 * @param openid
	 * @return UserInfo
	 */
	public static UserInfo info(String access_token, String openid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		params.put("openid", openid);
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/cgi-bin/user/info", params), UserInfo.class);
	}

	/**
	 * 获取关注者列表
	 * 
	 * @param access_token
	 * @param next_openid 从这个 openid 之后拉取, 为空时从头拉取
	 * @return Subscribes
	 */
	public static Subscribes subscribes(String access_token, String next_openid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		// To page through the followers, pass null first and then the previous reply's
		// getNext_openid; an empty string counts the same as null.
		if (next_openid != null && next_openid.length() > 0) {
			params.put("next_openid", next_openid);
		}
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/cgi-bin/user/get", params), Subscribes.class);
	}
}
