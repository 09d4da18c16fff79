/*
 * QR code ticket reply filled by Gson.
 */
package com.e1858.wechat.api.json.qrcode;

import com.e1858.wechat.api.json.JsonResponse;

/**
 * 二维码 ticket
 */
public class Ticket extends JsonResponse {

	private String ticket;
	// 临时二维码的有效时间(秒)
	private long expire_seconds;

	public String getTicket() {
		return ticket;
	}

	/**
	 * 0 when the reply has no expire_seconds field.
	 */
	public long getExpire_seconds() {
		return expire_seconds;
	}
}
