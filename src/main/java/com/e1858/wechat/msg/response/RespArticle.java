/*
 * One article of a news reply. Once annotations are processed, XStream writes it as an <item>
 * holding Title, Description, PicUrl and Url elements named after the fields.
 */
package com.e1858.wechat.msg.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * 	图文消息的一条图文 (item).
 * </p>
 */
@XStreamAlias("item")
public class RespArticle {

	/**
	 * XStream leaves null fields out, so an article with only Title and Url set writes just those
	 * two elements.
	 */
	private String Title;
	private String Description;
	private String PicUrl;
	private String Url;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
