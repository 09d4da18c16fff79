/*
 * Lists user groups, creates and renames them, and moves a user into another group. Listing is a
 * GET that passes the token through HttpUtil's parameter-map overload. The three write operations
 * POST a JSON-serialized request object to their own endpoint, with the token in the query string,
 * and parse the reply into a JsonResponse. Each operation has one string-token core method. The
 * overloads that take an Access_Token or raw fields (name, id, openid, target group id) only
 * unwrap the token or build the request object before delegating to that core.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.JsonResponse;
import com.e1858.wechat.api.json.base.Access_Token;
import com.e1858.wechat.api.json.group.CreateGroup;
import com.e1858.wechat.api.json.group.Groups;
import com.e1858.wechat.api.json.group.MoveMember;
import com.e1858.wechat.api.json.group.UpdateGroup;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户组
 */
public class ApiGroup {
	
	/**
	 * 查询用户组
	 * 
	 * @param access_token
	 * @return Groups
	 */
	public static Groups get(String access_token){
		// The token map is handed straight to HttpUtil.get, while the POST methods first join it
		// into the URL with initUrlParams.
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", access_token);
		return JsonUtil.fromJson(HttpUtil.get("https://api.weixin.qq.com/cgi-bin/groups/get", params), Groups.class);
	}
	
	public static Groups get(Access_Token access_Token){
		return get(access_Token.getAccess_token());
	}
	
	
	
	/**
	 * 创建用户组
	 * @param access_token
	 * @param createGroup
	 * @return JsonResponse
	 */
	public static JsonResponse create(String access_token,
			CreateGroup createGroup){

		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String json = HttpUtil.post(
				HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/groups/create", urlParams),
				JsonUtil.toJson(createGroup));

		return JsonUtil.fromJson(json, JsonResponse.class);
	}
	
	public static JsonResponse create(Access_Token access_Token,
			CreateGroup createGroup){
		return create(access_Token.getAccess_token(), createGroup);
	}
	
	public static JsonResponse create(String access_token,
			String name) {
		// Wraps the bare name in a CreateGroup so the body has the shape the core method
		// serializes.
		return create(access_token, new CreateGroup(name));
	}
	
	public static JsonResponse create(Access_Token access_Token,
			String name){
		return create(access_Token, new CreateGroup(name));
	}
	
	/**
	 * 修改用户组
	 * @param access_token
	 * @param updateGroup
	 * @return JsonResponse
	 */
	public static JsonResponse update(String access_token,
			UpdateGroup updateGroup){

		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String json = HttpUtil.post(
				HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/groups/update", urlParams), 
				JsonUtil.toJson(updateGroup));

		return JsonUtil.fromJson(json, JsonResponse.class);
	}
	
	public static JsonResponse update(Access_Token access_Token,
			UpdateGroup updateGroup){
		return update(access_Token.getAccess_token(), updateGroup);
	}
	
	public static JsonResponse update(String access_token,
			long id, String name){
		// The id selects which existing group gets the new name; both travel in the UpdateGroup
		// body.
		return update(access_token,new UpdateGroup(id, name));
	}
	
	public static JsonResponse update(Access_Token access_Token,
			long id, String name){
		// Unlike the other convenience overloads, this one unwraps the token and calls the
		// string-token core directly instead of going through the Access_Token variant.
		return update(access_Token.getAccess_token(), new UpdateGroup(id, name));
	}
	
	/**
	 * 移动用户组
	 * @param access_token
	 * @param moveMember
	 * @return JsonResponse
	 */
	public static JsonResponse moveMember(String access_token,
			MoveMember moveMember){
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String json = HttpUtil.post(
				HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/groups/members/update", urlParams), 
				JsonUtil.toJson(moveMember));

		return JsonUtil.fromJson(json, JsonResponse.class);
	}
	
	public static JsonResponse moveMember(Access_Token access_token,
			MoveMember moveMember){
		return moveMember(access_token.getAccess_token(),moveMember);
	}
	
	public static JsonResponse moveMember(String access_token,
			String openid, long to_groupid){
		// openid names the user and to_groupid the destination group; each call moves one user
		// with one POST.
		return moveMember(access_token, new MoveMember(openid, to_groupid));
	}
	
	public static JsonResponse moveMember(Access_Token access_Token,
			String openid, long to_groupid){
		return moveMember(access_Token, new MoveMember(openid, to_groupid));
	}
	
}
