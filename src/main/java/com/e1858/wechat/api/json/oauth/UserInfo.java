/*
 * OAuth profile reply filled by Gson. Field names match the JSON keys, and a field missing from
 * the reply, as in an error reply, stays null or 0.
 */
package com.e1858.wechat.api.json.oauth;

import com.e1858.wechat.api.json.JsonResponse;

import java.util.List;

/**
 * 网页授权 用户信息 (snsapi_userinfo)
 */
public class UserInfo extends JsonResponse {

	private String openid;
	private String nickname;
	// 1 男, 2 女, 0 未知
	private int sex;
	private String province;
	private String city;
	private String country;
	private String headimgurl;
	// 用户特权信息
	private List<String> privilege;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public int getSex() {
		return sex;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	/**
	 * Null when the reply has no privilege array.
	 */
	public List<String> getPrivilege() {
		return privilege;
	}
}
