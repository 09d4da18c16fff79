/*
 * Creates QR-code tickets and turns a ticket into the address of its image. Temporary and
 * permanent tickets are POSTed to the same create endpoint and differ only in the body object:
 * CreateTemp carries expire_seconds and CreateForever does not. The reply is parsed into a Ticket.
 * show sends no request and only builds a URL.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.qrcode.CreateForever;
import com.e1858.wechat.api.json.qrcode.CreateTemp;
import com.e1858.wechat.api.json.qrcode.Ticket;
import com.e1858.wechat.util.HttpUtil;
import com.e1858.wechat.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码
 */
public class ApiQRcode {

	/**
	 * 创建二维码 ticket
	 * 
	 * @param access_token
	 * @param expire_seconds
	 * @param scene_id
	 * @return
	 */
	public static Ticket creatTemp(String access_token, long expire_seconds,
			long scene_id) {

		// Only the temporary form sets expire_seconds; otherwise the call sequence matches
		// creatForever step for step.
		CreateTemp create = new CreateTemp();
		create.setExpire_seconds(expire_seconds);
		create.setScene_id(scene_id);
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String url = HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/qrcode/create", urlParams);
		return JsonUtil.fromJson(HttpUtil.post(url, JsonUtil.toJson(create)), Ticket.class);
	}

	/**
	 * 创建二维码 ticket
	 * 
	 * @param access_token
	 * @param scene_id
	 * @return
	 */
	public static Ticket creatForever(String access_token, long scene_id) {

		CreateForever create = new CreateForever();
		create.setScene_id(scene_id);
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("access_token", access_token);
		String url = HttpUtil.initUrlParams("https://api.weixin.qq.com/cgi-bin/qrcode/create", urlParams);
		return JsonUtil.fromJson(HttpUtil.post(url, JsonUtil.toJson(create)), Ticket.class);
	}

	/**
	 * 二维码链接
	 * 
	 * @param ticket
	 * @return
	 */
	public static String show(Ticket ticket) {
		return show(ticket.getTicket());
	}

	/**
	 * 二维码链接
	 * 
	 * @param ticket
	 * @return
	 */
	public static String show(String ticket){
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("ticket", ticket);
		// Only builds the image URL with the ticket as its query parameter; nothing is fetched
		// here.
		return HttpUtil.initUrlParams("https://mp.weixin.qq.com/cgi-bin/showqrcode", urlParams);
	}
}
