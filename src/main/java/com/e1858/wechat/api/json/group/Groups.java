/*
 * Group list reply filled by Gson; each Group carries an id, a name and a member count.
 */
package com.e1858.wechat.api.json.group;

import com.e1858.wechat.api.json.JsonResponse;

import java.util.List;

/**
 * 用户组列表
 */
public class Groups extends JsonResponse {

	/**
	 * Null when the reply has no groups field, as with an error reply.
	 */
	private List<Group> groups;

	public List<Group> getGroups() {
		return groups;
	}

	public static class Group {
		private long id;
		private String name;
		// 用户数量
		private int count;

		public long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public int getCount() {
			return count;
		}
	}
}
