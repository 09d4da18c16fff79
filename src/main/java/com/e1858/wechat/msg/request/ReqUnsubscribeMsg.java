package com.e1858.wechat.msg.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 取消订阅事件：<br>
 * <xmp>
 * 	<xml>
 *	<ToUserName><![CDATA[toUser]]></ToUserName>
 *	<FromUserName><![CDATA[FromUser]]></FromUserName>
 *	<CreateTime>123456789</CreateTime>
 *	<MsgType><![CDATA[event]]></MsgType>
 *	<Event><![CDATA[unsubscribe]]></Event>
 *	</xml>
 * </xmp>
 */
@XStreamAlias("xml")
public class ReqUnsubscribeMsg extends ReqEventMsg{


	public ReqUnsubscribeMsg(){
		// Only the Event value differs from ReqSubscribeMsg; MsgType event comes from the parent
		// constructor.
		this.Event="unsubscribe";//设置事件类型
	}
}
