package com.e1858.wechat.msg.response;

import com.e1858.wechat.msg.BaseMsg;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

/**
 * <p>
 * 	被动回复用户消息-图文消息<br>
 *  若将服务器准备好的多条图文消息回复给用户，则请按照如下格式回复XML（在后台的规则回复中（见6.5），<br>
 *  我们建议开发者在图文消息封面上传正方形（大图/小图均可），这样可以避免一些显示错误）<br>
 *  其中，<br>
 *  1、<xmp><ArticleCount>CDATA大小限制在20*1024字节以内（由于字节要求采用UTF-8编码，所以1个中文字约为3个字节，<br>
 *  6666个中文汉字刚好是20*1024字节）。<br>
 *  2、图文总数限制在10条以内。<br></xmp>
 * </p>
 * <xmp>
 * 	<xml>
 *	<ToUserName><![CDATA[toUser]]></ToUserName>
 *	<FromUserName><![CDATA[fromUser]]></FromUserName>
 *	<CreateTime>12345678</CreateTime>
 *	<MsgType><![CDATA[news]]></MsgType>
 *	<ArticleCount>2</ArticleCount>
 *	<Articles>
 *	<item>
 *	<Title><![CDATA[title1]]></Title> 
 *	<Description><![CDATA[description1]]></Description>
 *	<PicUrl><![CDATA[picurl]]></PicUrl>
 *	<Url><![CDATA[url]]></Url>
 *	</item>
 *	<item>
 *	<Title><![CDATA[title]]></Title>
 *	<Description><![CDATA[description]]></Description>
 *	<PicUrl><![CDATA[picurl]]></PicUrl>
 *	<Url><![CDATA[url]]></Url>
 *	</item>
 *	</Articles>
 *	</xml>
 * </xmp>
 */
@XStreamAlias("xml")
public class RespNewsMsg extends BaseMsg {
	
	// 图文消息个数。 限制为10条以内
	private int ArticleCount;
	/**
	 * ArticleCount is not derived from this list, so callers set it to the list size, at most 10
	 * per the class notes.
	 */
	private ArrayList<RespArticle> Articles;
	
	public RespNewsMsg(){
		this.MsgType = "news";
	}

	public int getArticleCount() {
		return ArticleCount;
	}

	public void setArticleCount(int articleCount) {
		ArticleCount = articleCount;
	}

	public ArrayList<RespArticle> getArticles() {
		// Created on first access so callers can add articles at once; a list passed to
		// setArticles, even null, replaces it.
		if(Articles==null){
			Articles = new ArrayList<RespArticle>();
		}
		return Articles;
	}

	public void setArticles(ArrayList<RespArticle> articles) {
		Articles = articles;
	}

}
