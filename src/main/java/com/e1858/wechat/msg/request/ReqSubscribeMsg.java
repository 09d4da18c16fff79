package com.e1858.wechat.msg.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * 	订阅事件：
 * </p>
 * <xmp>
	<xml>
	<ToUserName><![CDATA[toUser]]></ToUserName>
	<FromUserName><![CDATA[FromUser]]></FromUserName>
	<CreateTime>123456789</CreateTime>
	<MsgType><![CDATA[event]]></MsgType>
	<Event><![CDATA[subscribe]]></Event>
	</xml>
 * </xmp>
 * <p>事件类型：subscribe(订阅)</p>
 */
@XStreamAlias("xml")
public class ReqSubscribeMsg extends ReqEventMsg{

	public ReqSubscribeMsg(){
		// Assigns the protected field directly, so an override of setEvent would not run here.
		this.Event="subscribe";//设置事件类型
	}
}
