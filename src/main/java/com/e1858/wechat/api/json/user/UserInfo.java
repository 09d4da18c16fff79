/*
 * Follower profile reply filled by Gson. Each field is named after its JSON key and stays null or
 * 0 when that key is missing.
 */
package com.e1858.wechat.api.json.user;

import com.e1858.wechat.api.json.JsonResponse;

/**
 * 用户基本信息
 */
public class UserInfo extends JsonResponse {

	// 是否关注, 0 未关注
	private int subscribe;
	/**
	 * When subscribe is 0, WeChat sends no nickname or other profile data, so those fields below
	 * stay empty.
	 */
	private String openid;
	private String nickname;
	// 1 男, 2 女, 0 未知
	private int sex;
	private String language;
	private String city;
	private String province;
	private String country;
	private String headimgurl;
	private long subscribe_time;

	public int getSubscribe() {
		return subscribe;
	}

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public int getSex() {
		return sex;
	}

	public String getLanguage() {
		return language;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public long getSubscribe_time() {
		return subscribe_time;
	}
}
