package com.e1858.wechat.site.json;

/**
 * 登录返回, redirect_url 带有之后请求所需的 token
 */
public class LoginResp extends Resp {

	// /cgi-bin/home?t=home/index&lang=zh_CN&token=N
	private String redirect_url;

	public String getRedirect_url() {
		return redirect_url;
	}
}
