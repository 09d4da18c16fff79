/*
 * One page of the follower list as Gson reads it. data.openid holds this page's openids, and
 * next_openid is where the next request continues from.
 */
package com.e1858.wechat.api.json.user;

import com.e1858.wechat.api.json.JsonResponse;

import java.util.List;

/**
 * 关注者列表
 */
public class Subscribes extends JsonResponse {

	// 关注者总数
	private long total;
	// 本次拉取的 openid 个数
	private int count;
	private Data data;
	// 拉取列表的最后一个 openid
	private String next_openid;

	public long getTotal() {
		return total;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Null when the reply has no data object, as with an error reply, so check it before calling
	 * getOpenid.
	 */
	public Data getData() {
		return data;
	}

	public String getNext_openid() {
		return next_openid;
	}

	public static class Data {
		private List<String> openid;

		public List<String> getOpenid() {
			return openid;
		}
	}
}
