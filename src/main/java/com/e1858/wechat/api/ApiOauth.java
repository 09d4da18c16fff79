/*
 * Builds the OAuth2 sign-in link and calls the three OAuth endpoints, and Gson turns each JSON
 * reply into an object. The link from codeUrl_snsapi_base or codeUrl_snsapi_userinfo sends the
 * user to WeChat, which hands a code back to redirect_uri. access_token trades that code for a
 * token and an openid, refresh_token renews the token, and userInfo needs a token obtained with
 * the snsapi_userinfo scope.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.oauth.Access_Token;
import com.e1858.wechat.api.json.oauth.UserInfo;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网页授权 (OAuth2.0)
 */
public class ApiOauth {

	/**
	 * 用户同意授权 获取 code 的链接, 不弹出授权页面, 只能获取 openid
	 */
	public static String codeUrl_snsapi_base(String appid, String redirect_uri, String state) {
		return codeUrl(appid, redirect_uri, "snsapi_base", state);
	}

	/**
	 * 用户同意授权 获取 code 的链接, 弹出授权页面, 可获取用户信息
	 */
	public static String codeUrl_snsapi_userinfo(String appid, String redirect_uri, String state) {
		return codeUrl(appid, redirect_uri, "snsapi_userinfo", state);
	}

	/**
	 * Each value passes through URLEncoder in HttpUtil.toQuery, so none may be null, and
	 * redirect_uri arrives encoded; the #wechat_redirect fragment is added after the whole query.
	 */
	private static String codeUrl(String appid, String redirect_uri, String scope, String state) {
		// 微信要求参数按此顺序
		Map<String, String> urlParams = new LinkedHashMap<String, String>();
		urlParams.put("appid", appid);
		urlParams.put("redirect_uri", redirect_uri);
		urlParams.put("response_type", "code");
		urlParams.put("scope", scope);
		urlParams.put("state", state);
		return HttpUtil.initUrlParams("https://open.weixin.qq.com/connect/oauth2/authorize", urlParams) + "#wechat_redirect";
	}

	/**
	 * 通过 code 换取网页授权 access_token
	 */
	public static Access_Token access_token(String appid, String secret, String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid);
		params.put("secret", secret);
		params.put("code", code);
		params.put("grant_type", "authorization_code");
		// Gives null when the request fails, because HttpUtil.get returns null and Gson reads null
		// as null. An error reply gives an object whose errcode is set and whose token fields are
		// null.
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/sns/oauth2/access_token", params), Access_Token.class);
	}

	/**
	 * 刷新 access_token
	 */
	public static Access_Token refresh_token(String appid, String refresh_token) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid);
		params.put("grant_type", "refresh_token");
		params.put("refresh_token", refresh_token);
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/sns/oauth2/refresh_token", params), Access_Token.class);
	}

	/**
	 * 拉取用户信息 (scope 为 snsapi_userinfo)
	 */
	public static UserInfo userInfo(String access_token, String openid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		params.put("openid", openid);
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/sns/userinfo", params), UserInfo.class);
	}
}
