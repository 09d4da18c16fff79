/*
 * Requests an application access token with a GET to the token endpoint and parses the JSON reply
 * into an Access_Token.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.base.Access_Token;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信基本接口
 */
public class ApiBase {

	/**
	 * 获取 access_token
	 * @param appid
	 * @param secret
	 * @return
	 */
	public static Access_Token access_Token(String appid,String secret){
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("appid", appid);
		urlParams.put("secret", secret);
		// The grant_type parameter is fixed in the base URL, so the map adds only appid and
		// secret.
		String url = HttpUtil.initUrlParams(	"https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential", urlParams);
		return JsonUtil.fromJson(HttpUtil.get(url), Access_Token.class);
	}
}
