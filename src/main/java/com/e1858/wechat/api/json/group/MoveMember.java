/*
 * Gson request body that moves one user, given by openid, to the group with the given id.
 */
package com.e1858.wechat.api.json.group;

/**
 * 移动用户分组: {"openid":..,"to_groupid":..}
 */
public class MoveMember {

	private String openid;
	private long to_groupid;

	public MoveMember(String openid, long to_groupid) {
		this.openid = openid;
		this.to_groupid = to_groupid;
	}
}
