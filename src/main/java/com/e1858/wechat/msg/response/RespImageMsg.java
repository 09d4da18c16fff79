/*
 * Builds the passive image reply that XStream writes under the xml root, with the media id nested
 * in an Image element. Both constructors set MsgType to "image" and create the inner holder, so
 * the media-id accessors can delegate to it without a null check.
 */
package com.e1858.wechat.msg.response;

import com.e1858.wechat.msg.BaseMsg;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * 	被动回复用户消息-图片消息<br>
 *  若将服务器准备好的图片消息回复给用户，则请按照如下格式回复XML 
 * </p>
 * <xmp>
 *  <xml>
 *	<ToUserName><![CDATA[toUser]]></ToUserName>
 *	<FromUserName><![CDATA[fromUser]]></FromUserName>
 *	<CreateTime>12345678</CreateTime>
 *	<MsgType><![CDATA[image]]></MsgType>
 *	<Image>
 *	<MediaId><![CDATA[media_id]]></MediaId>
 *	</Image>
 *	</xml>
 * </xmp>
 */
@XStreamAlias("xml")
public class RespImageMsg extends BaseMsg {
	
	private ImageContent Image;
	
	public RespImageMsg(){
		this.MsgType= "image";
		this.Image = new ImageContent();
	}
	
	public RespImageMsg(String mediaId){
		this.MsgType= "image";
		this.Image = new ImageContent();
		this.Image.setMediaId(mediaId);
	}

	public String getMediaId() {
		return Image.getMediaId();
	}

	public void setMediaId(String mediaId) {
		this.Image.setMediaId(mediaId);
	}

	/**
	 * Private holder for the nested Image element; its MediaId field becomes the child MediaId
	 * element.
	 */
	@XStreamAlias("Image")
	private static class ImageContent{
		private String MediaId;
		
		public String getMediaId() {
			return MediaId;
		}
		public void setMediaId(String mediaId) {
			MediaId = mediaId;
		}
	}
}
