/*
 * Reads, deletes and creates the account's custom menu with a token passed on each call. Reading
 * returns the raw reply text unparsed. Deletion is a GET whose reply becomes a JsonResponse, and
 * creation POSTs a menu JSON body.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.JsonResponse;
import com.e1858.wechat.api.json.base.Access_Token;
import com.e1858.wechat.api.json.menu.Menu;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ApiMenu {
	
	/**
	 * 获取 当前公众号下的界面结构
	 * 
	 * @param access_token
	 * @return
	 */
	public static String get(String access_token){
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		// The reply is returned as-is, so callers parse the menu JSON themselves.
		return HttpUtil.get("https://api.weixin.qq.com/cgi-bin/menu/get", params);
	}
	
	public static String get(Access_Token access_Token){
		return get(access_Token.getAccess_token());
	}
	
	/**
	 * 删除 当前公众号下的界面结构
	 * 
	 * @param access_token
	 * @return
	 */
	public static JsonResponse delete(String access_token){

		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		// Deletion needs no body, so it is sent as a GET rather than a POST.
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/cgi-bin/menu/delete", params), JsonResponse.class);
	}
	
	public static JsonResponse delete(Access_Token access_Token){
		return delete(access_Token.getAccess_token());
	}
	
	/**
	 * 为当前公众号创建导航菜单
	 * 
	 * @param access_token
	 *            通用access_token
	 * @param menu
	 *            导航菜单 json格式。
	 * @return
	 */
	public static JsonResponse create(String access_token,String menu) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		// The menu string is sent verbatim as the request body, so it must already be the complete
		// menu JSON.
		return JsonUtil.fromJson(HttpUtil.post(HttpUtil.initUrlParams(	"https://api.weixin.qq.com/cgi-bin/menu/create", params ), menu), 
				 JsonResponse.class);
	}
	
	public static JsonResponse create(Access_Token access_Token,String menu){
		return create(access_Token.getAccess_token(),menu);
	}
	
	public static JsonResponse create(Access_Token access_Token,Menu menu){
		// Serializes the Menu object with JsonUtil and then reuses the string path.
		return create(access_Token.getAccess_token(),JsonUtil.toJson(menu));
	}
}
