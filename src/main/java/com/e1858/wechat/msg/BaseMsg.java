/*
 * Fields shared by incoming and outgoing XML messages. XStream uses field names as element names,
 * which is why ToUserName, FromUserName, CreateTime and MsgType are capitalized.
 */
package com.e1858.wechat.msg;

/**
 * <p>
 * 	消息的公共字段.
 * </p>
 */
public class BaseMsg {

	// 接收方
	protected String ToUserName;
	// 发送方
	protected String FromUserName;
	// 消息创建时间 (整型)
	protected long CreateTime;
	// 消息类型
	protected String MsgType;

	public String getToUserName() {
		return ToUserName;
	}

	/**
	 * A reply swaps the two names of the message it answers: the incoming FromUserName becomes its
	 * ToUserName, and the reverse.
	 */
	public void setToUserName(String toUserName) {
		ToUserName = toUserName;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public void setFromUserName(String fromUserName) {
		FromUserName = fromUserName;
	}

	public long getCreateTime() {
		return CreateTime;
	}

	/**
	 * In seconds, as in the event read in Example, which carries 1348831860.
	 */
	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}
}
