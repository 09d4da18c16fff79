/*
 * Builds the passive voice reply serialized under the xml root, with the media id nested inside a
 * Voice element. MsgType is preset to "voice" and the Voice holder is created in each constructor;
 * since the field has no setter, getMediaId and setMediaId can delegate to it directly.
 */
package com.e1858.wechat.msg.response;

import com.e1858.wechat.msg.BaseMsg;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * 	被动回复用户消息-语音消息<br>
 *  若将服务器准备好的语音消息回复给用户，则请按照如下格式回复XML 
 * </p>
 * <xmp>
 *  <xml>
 *	<ToUserName><![CDATA[toUser]]></ToUserName>
 *	<FromUserName><![CDATA[fromUser]]></FromUserName>
 *	<CreateTime>12345678</CreateTime>
 *	<MsgType><![CDATA[voice]]></MsgType>
 *	<Voice>
 *	<MediaId><![CDATA[media_id]]></MediaId>
 *	</Voice></xml>
 * </xmp>
 */
@XStreamAlias("xml")
public class RespVoiceMsg extends BaseMsg{
	
	@XStreamAlias("Voice")
	private VoiceContent Voice;
	
	public RespVoiceMsg(){
		this.MsgType= "voice";
		this.Voice = new VoiceContent();
	}
	
	public RespVoiceMsg(String mediaId){
		this.MsgType= "voice";
		this.Voice = new VoiceContent();
		this.Voice.setMediaId(mediaId);
	}
	
	public String getMediaId() {
		return Voice.getMediaId();
	}
	public void setMediaId(String mediaId) {
		this.Voice.setMediaId(mediaId);
	}
	
	/**
	 * Holder for the nested Voice element; XStream writes its MediaId field as a child element.
	 */
	@XStreamAlias("Voice")
	private static class VoiceContent{
		private String MediaId;
		public String getMediaId() {
			return MediaId;
		}
		public void setMediaId(String mediaId) {
			MediaId = mediaId;
		}
	}
}
