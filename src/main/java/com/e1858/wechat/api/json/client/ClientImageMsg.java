/*
 * Gson writes this as {"touser":..,"msgtype":"image","image":{"media_id":..}}; the nested Image
 * exists from construction.
 */
package com.e1858.wechat.api.json.client;

/**
 * 客服消息 - 图片
 */
public class ClientImageMsg {

	private String touser;
	private String msgtype = "image";
	private Image image = new Image();

	public ClientImageMsg(String touser, String media_id) {
		this.touser = touser;
		this.image.media_id = media_id;
	}

	static class Image {
		String media_id;
	}
}
