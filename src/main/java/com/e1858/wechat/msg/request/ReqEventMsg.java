/*
 * Base of incoming event messages: MsgType is preset to "event", and subclass constructors preset
 * the Event string.
 */
package com.e1858.wechat.msg.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("xml")
public class ReqEventMsg extends ReqMsg{
	
	public ReqEventMsg(){
		this.MsgType = "event";
	}
	
	// 事件类型
	protected String Event;

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}
}
