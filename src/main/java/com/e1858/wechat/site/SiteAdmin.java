package com.e1858.wechat.site;

import com.e1858.wechat.site.json.LoginResp;
import com.e1858.wechat.site.json.Resp;
import com.e1858.wechat.util.BrowserUtil;
import com.e1858.wechat.util.Encrypt;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *	微信公众平台后台操作处理
 * </p>
 */
public class SiteAdmin {
	//公众平台网站操作用户浏览器.
	private BrowserUtil browserUtil;


	/**
	 * Every request made by this instance goes through this single BrowserUtil.
	 */
	public SiteAdmin(){
		browserUtil = new BrowserUtil();
	}
	/**
	 * login to mp site.
	 * @param account login account
	 * @param password plain password, sent as its MD5
	 * @return the parsed login response
	 */
	public LoginResp login(String account, String password){
		Map<String,String> params = new HashMap<String,String>();
		params.put("username", account);
		// Only the MD5 digest of the password is sent, never the plain text.
		params.put("pwd", Encrypt.MD5(password));
		// imgcode stays empty, and f=json asks for a JSON body that LoginResp is parsed from.
		params.put("imgcode", "");
		params.put("f", "json");
		// The Referer is set before the post so the login request carries the site origin.
		browserUtil.setReferer("https://mp.weixin.qq.com");
		String response = browserUtil.post("https://mp.weixin.qq.com/cgi-bin/login?lang=zh_CN", params);
		return JsonUtil.fromJson(response, LoginResp.class);
	}

	/**
	 * 保存消息回调URL.
	 * @param token  session token of the logged-in site
	 * @param url	callback url
	 * @param callback_token	callback token
	 * @return the parsed response
	 */
	public Resp callbackProfile(String token,String url,String callback_token){
		
		Map<String,String> urlParams = new HashMap<String,String>();
		urlParams.put("token", token);
		String suburl = "https://mp.weixin.qq.com/cgi-bin/callbackprofile?t=ajax-response&lang=zh_CN"; // POST
		// The session token goes in the query string; url and callback_token go in the POST body.
		suburl = HttpUtil.initUrlParams(suburl, urlParams);

		Map<String,String> params = new HashMap<String,String>();
		params.put("url", url);
		params.put("callback_token", callback_token);
		
		String result = browserUtil.post(suburl, params);
		System.out.println(result);
		return JsonUtil.fromJson(result, Resp.class);
	}
	
	/**
	 * 保存消息回调URL.
	 * @param token  session token of the logged-in site
	 * @param url	callback url
	 * @param callback_token	callback token
	 * @return the parsed response
	 */
	public Resp log(String token,String url,String callback_token){
		
		// Sends the same request to the same endpoint as callbackProfile.
		Map<String,String> urlParams = new HashMap<String,String>();
		urlParams.put("token", token);
		String suburl = "https://mp.weixin.qq.com/cgi-bin/callbackprofile?t=ajax-response&lang=zh_CN"; // POST
		suburl = HttpUtil.initUrlParams(suburl, urlParams);

		Map<String,String> params = new HashMap<String,String>();
		params.put("url", url);
		params.put("callback_token", callback_token);
		
		String result = browserUtil.post(suburl, params);
		System.out.println(result);
		return JsonUtil.fromJson(result, Resp.class);
	}
}
