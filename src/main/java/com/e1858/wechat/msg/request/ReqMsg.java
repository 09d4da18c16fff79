package com.e1858.wechat.msg.request;

import com.e1858.wechat.msg.BaseMsg;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 *	 普通消息
 * <p>
 * <p>
 * 微信通过接口方式推送到本地服务器的请求消息格式：
 * </p>
 * <xmp>
 *	<xml>
 *	<ToUserName><![CDATA[toUser]]></ToUserName>
 *	<FromUserName><![CDATA[fromUser]]></FromUserName>
 *	<CreateTime>1348831860</CreateTime>
 *	<MsgType><![CDATA[text]]></MsgType>
 *	<Content><![CDATA[this is a test]]></Content>
 *	<MsgId>1234567890123456</MsgId>
 *	</xml>
 * </xmp>
 */
@XStreamAlias("xml")
public class ReqMsg extends BaseMsg{

	// 消息ID
	protected long MsgId;

	/**
	 * MsgId is a long because ids like the sample 1234567890123456 are far beyond the int limit of
	 * 2147483647.
	 */
	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		this.MsgId = msgId;
	}

}
