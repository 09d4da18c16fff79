/*
 * Text message body for Gson, written as {"touser":..,"msgtype":"text","text":{"content":..}}.
 */
package com.e1858.wechat.api.json.client;

/**
 * 客服消息 - 文本
 */
public class ClientTextMsg {

	private String touser;
	private String msgtype = "text";
	private Text text = new Text();

	/**
	 * Leaves touser and content null until the setters fill them; Gson leaves null fields out of
	 * the JSON.
	 */
	public ClientTextMsg() {
	}

	public ClientTextMsg(String touser, String content) {
		this.touser = touser;
		this.text.content = content;
	}

	public void setTouser(String touser) {
		this.touser = touser;
	}

	public void setContent(String content) {
		this.text.content = content;
	}

	static class Text {
		String content;
	}
}
