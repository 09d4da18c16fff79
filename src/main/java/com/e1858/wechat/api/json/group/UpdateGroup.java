/*
 * Gson request body that renames the group with the given id; both values go into the nested
 * Group.
 */
package com.e1858.wechat.api.json.group;

/**
 * 修改用户组名: {"group":{"id":..,"name":..}}
 */
public class UpdateGroup {

	private Group group = new Group();

	public UpdateGroup(long id, String name) {
		this.group.id = id;
		this.group.name = name;
	}

	static class Group {
		long id;
		String name;
	}
}
