/*
 * Sends customer-service text and image messages. Both kinds are POSTed as JSON to the same send
 * endpoint with the token in the query string, so only the serialized body tells them apart, and
 * each reply is parsed into a JsonResponse. Every overload funnels into the string-token method of
 * its kind, either by unwrapping an Access_Token or by building the message object from the
 * recipient and content.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.JsonResponse;
import com.e1858.wechat.api.json.base.Access_Token;
import com.e1858.wechat.api.json.client.ClientImageMsg;
import com.e1858.wechat.api.json.client.ClientTextMsg;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服消息
 */
public class ApiClient {
	/**
	 * 发送 文本消息
	 * 
	 * @param access_token
	 * @param textMsg
	 * @return
	 */
	public static JsonResponse sendText(String access_token,
			ClientTextMsg textMsg) {

		// Only the token goes into the URL; recipient and content travel in the JSON body.
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String json = HttpUtil.post(
				HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/message/custom/send", urlParams),
				JsonUtil.toJson(textMsg));

		return JsonUtil.fromJson(json, JsonResponse.class);
	}

	public static JsonResponse sendText(Access_Token access_Token,
			ClientTextMsg textMsg) {
		// Reads the token string at call time, so a null access_Token throws a
		// NullPointerException here.
		return sendText(access_Token.getAccess_token(), textMsg);
	}

	public static JsonResponse sendText(Access_Token access_Token, String toUser, String content){
		return sendText(access_Token, new ClientTextMsg(toUser, content));
	}
	
	public static JsonResponse sendText(String access_token, String toUser, String content){
		return sendText(access_token, new ClientTextMsg(toUser, content));
	}
	
	/**
	 * 发送 图片消息
	 * 
	 * @param access_token
	 * @param imageMsg
	 * @return
	 */
	public static JsonResponse sendImage(String access_token,
			ClientImageMsg imageMsg) {

		// Same endpoint as sendText; the ClientImageMsg body carries a media_id in place of text.
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String json = HttpUtil.post(
				HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/message/custom/send", urlParams),
				JsonUtil.toJson(imageMsg));

		return JsonUtil.fromJson(json, JsonResponse.class);
	}

	public static JsonResponse sendImage(Access_Token access_Token,
			ClientImageMsg imageMsg) {
		return sendImage(access_Token.getAccess_token(), imageMsg);
	}

	public static JsonResponse sendImage(String access_token, String toUser, String media_id){
		return sendImage(access_token, new ClientImageMsg(toUser, media_id));
	}
	
	public static JsonResponse sendImage(Access_Token access_Token, String toUser, String media_id){
		return sendImage(access_Token, new ClientImageMsg(toUser, media_id));
	}

}
