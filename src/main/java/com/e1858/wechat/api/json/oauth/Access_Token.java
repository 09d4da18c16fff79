/*
 * OAuth token reply. One Gson read fills the inherited access_token, expires_in and error fields
 * together with the refresh token, openid and scope.
 */
package com.e1858.wechat.api.json.oauth;

/**
 * 网页授权 access_token
 */
public class Access_Token extends com.e1858.wechat.api.json.base.Access_Token {

	private String refresh_token;
	private String openid;
	// snsapi_base, snsapi_userinfo
	private String scope;

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getOpenid() {
		return openid;
	}

	public String getScope() {
		return scope;
	}
}
