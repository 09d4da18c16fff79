/*
 * Permanent QR code request body for Gson. The nested action_info and scene objects are built with
 * the instance, so setScene_id never meets a null.
 */
package com.e1858.wechat.api.json.qrcode;

/**
 * 永久二维码请求: {"action_name":"QR_LIMIT_SCENE","action_info":{"scene":{"scene_id":..}}}
 */
public class CreateForever {

	/**
	 * Protected so that CreateTemp's constructor can replace it with QR_SCENE.
	 */
	protected String action_name = "QR_LIMIT_SCENE";
	private ActionInfo action_info = new ActionInfo();

	public void setScene_id(long scene_id) {
		this.action_info.scene.scene_id = scene_id;
	}

	static class ActionInfo {
		Scene scene = new Scene();
	}

	static class Scene {
		long scene_id;
	}
}
