/*
 * Reply to the basic token request: the token and its lifetime, plus the inherited error fields
 * that a failed request fills.
 */
package com.e1858.wechat.api.json.base;

import com.e1858.wechat.api.json.JsonResponse;

/**
 * 基本 access_token
 */
public class Access_Token extends JsonResponse {

	private String access_token;
	// 有效时间(秒)
	private int expires_in;

	public String getAccess_token() {
		return access_token;
	}

	public int getExpires_in() {
		return expires_in;
	}
}
