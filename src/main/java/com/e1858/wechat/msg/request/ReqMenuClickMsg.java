package com.e1858.wechat.msg.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * 	点击菜单事件：
 * </p>
 * <xmp>
 * 	<xml>
 *	<ToUserName><![CDATA[toUser]]></ToUserName>
 *	<FromUserName><![CDATA[FromUser]]></FromUserName>
 *	<CreateTime>123456789</CreateTime>
 *	<MsgType><![CDATA[event]]></MsgType>
 *	<Event><![CDATA[CLICK]]></Event>
 *	<EventKey><![CDATA[EVENTKEY]]></EventKey>
 *	</xml>
 * </xmp>
 */
@XStreamAlias("xml")
public class ReqMenuClickMsg extends ReqEventMsg{
	private String EventKey;

	public ReqMenuClickMsg(){
		// Presets CLICK so a new instance already has the menu-click event shape before EventKey
		// is filled.
		this.setEvent("CLICK");//设置事件类型
	}

	public String getEventKey() {
		return EventKey;
	}


	public void setEventKey(String eventKey) {
		EventKey = eventKey;
	}

}
