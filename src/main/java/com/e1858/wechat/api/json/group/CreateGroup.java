/*
 * Request body for Gson. The nested Group is created with the object, so the constructor can fill
 * in its name at once.
 */
package com.e1858.wechat.api.json.group;

/**
 * 创建用户组: {"group":{"name":..}}
 */
public class CreateGroup {

	private Group group = new Group();

	public CreateGroup(String name) {
		this.group.name = name;
	}

	static class Group {
		String name;
	}
}
