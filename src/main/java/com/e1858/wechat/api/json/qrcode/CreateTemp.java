/*
 * Temporary QR code request: it inherits the scene fields and swaps the action name in its
 * constructor.
 */
package com.e1858.wechat.api.json.qrcode;

/**
 * 临时二维码请求: {"expire_seconds":..,"action_name":"QR_SCENE","action_info":{"scene":{"scene_id":..}}}
 */
public class CreateTemp extends CreateForever {

	/**
	 * A primitive, so Gson sends 0 when setExpire_seconds was never called.
	 */
	private long expire_seconds;

	public CreateTemp() {
		this.action_name = "QR_SCENE";
	}

	public void setExpire_seconds(long expire_seconds) {
		this.expire_seconds = expire_seconds;
	}
}
