/*
 * Gson reads the website's JSON replies into this class; subclasses add their own fields next to
 * base_resp.
 */
package com.e1858.wechat.site.json;

/**
 * 公众平台网站的返回: {"base_resp":{"ret":..,"err_msg":..}}
 */
public class Resp {

	/**
	 * Null when the reply lacks base_resp, so check it before calling getRet.
	 */
	private BaseResp base_resp;

	public BaseResp getBase_resp() {
		return base_resp;
	}

	public static class BaseResp {
		// 0 成功
		private int ret;
		private String err_msg;

		public int getRet() {
			return ret;
		}

		public String getErr_msg() {
			return err_msg;
		}
	}
}
