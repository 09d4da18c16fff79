/*
 * Base of the Gson reply classes. errcode stays 0 when a reply omits it, which successful data
 * replies do.
 */
package com.e1858.wechat.api.json;

/**
 * 接口返回的错误码, 0 表示成功
 */
public class JsonResponse {

	private int errcode;
	private String errmsg;

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
