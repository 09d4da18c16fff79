/*
 * Parses pushed event XML into the request message classes and serialises reply messages, both
 * with XStream. read wraps a fixed header around the event-specific part. write fills the header
 * fields before serialising, so every reply starts with HEAD.
 */
package com.e1858.wechat.msg;

import static org.junit.Assert.*;

import com.e1858.wechat.msg.request.ReqMenuClickMsg;
import com.e1858.wechat.msg.request.ReqSubscribeMsg;
import com.e1858.wechat.msg.request.ReqUnsubscribeMsg;
import com.e1858.wechat.msg.response.RespArticle;
import com.e1858.wechat.msg.response.RespImageMsg;
import com.e1858.wechat.msg.response.RespNewsMsg;
import com.e1858.wechat.msg.response.RespVoiceMsg;
import com.thoughtworks.xstream.XStream;

import org.junit.Test;

/** The messages WeChat pushes, read with XStream, and the replies, written with it. */
public class MsgTest {

	static <T> T read(Class<T> type, String event, String more) {
		XStream xstream = new XStream();
		// Only types under com.e1858.wechat.msg may be created from the XML.
		xstream.allowTypesByWildcard(new String[] { "com.e1858.wechat.msg.**" });
		xstream.alias("xml", type);
		// CDATA sections are read as plain text; more is placed after Event for fields such as
		// EventKey.
		return type.cast(xstream.fromXML("<xml><ToUserName><![CDATA[gh_1]]></ToUserName><FromUserName><![CDATA[oAlice]]></FromUserName>"
				+ "<CreateTime>123456789</CreateTime><MsgType><![CDATA[event]]></MsgType><Event><![CDATA[" + event + "]]></Event>" + more + "</xml>"));
	}

	static String write(BaseMsg reply) {
		reply.setToUserName("oAlice");
		reply.setFromUserName("gh_1");
		reply.setCreateTime(12345678);
		XStream xstream = new XStream();
		// Registers the reply class's annotations so its element names apply in the output.
		xstream.processAnnotations(reply.getClass());
		return xstream.toXML(reply);
	}

	@Test
	public void readsEvents() {
		ReqSubscribeMsg subscribe = read(ReqSubscribeMsg.class, "subscribe", "");
		assertEquals("gh_1", subscribe.getToUserName());
		assertEquals("oAlice", subscribe.getFromUserName());
		assertEquals(123456789, subscribe.getCreateTime());
		assertEquals("event", subscribe.getMsgType());
		assertEquals("subscribe", subscribe.getEvent());
		assertEquals("unsubscribe", read(ReqUnsubscribeMsg.class, "unsubscribe", "").getEvent());
		ReqMenuClickMsg click = read(ReqMenuClickMsg.class, "CLICK", "<EventKey><![CDATA[NEWS]]></EventKey>");
		assertEquals("CLICK", click.getEvent());
		assertEquals("NEWS", click.getEventKey());
	}

	/**
	 * The closing delimiter sits at the content's indent, so lines start at column 0 and inner
	 * tags keep two spaces, matching XStream's pretty printing.
	 */
	static final String HEAD = """
			<xml>
			  <ToUserName>oAlice</ToUserName>
			  <FromUserName>gh_1</FromUserName>
			  <CreateTime>12345678</CreateTime>
			""";

	@Test
	public void writesReplies() {
		RespNewsMsg news = new RespNewsMsg();
		for (String n : new String[] { "1", "2" }) {
			RespArticle article = new RespArticle();
			article.setTitle("title" + n);
			article.setDescription("description" + n);
			article.setPicUrl("picurl" + n);
			article.setUrl("url" + n);
			news.getArticles().add(article);
		}
		// The count is set separately from the list; the expected XML checks that both say 2.
		news.setArticleCount(2);
		String item = """
				    <item>
				      <Title>title%s</Title>
				      <Description>description%s</Description>
				      <PicUrl>picurl%s</PicUrl>
				      <Url>url%s</Url>
				    </item>
				""";
		assertEquals(HEAD + "  <MsgType>news</MsgType>\n  <ArticleCount>2</ArticleCount>\n  <Articles>\n"
				+ item.replace("%s", "1") + item.replace("%s", "2") + "  </Articles>\n</xml>", write(news));
		// The media id given to the constructor appears nested in Image or Voice.
		assertEquals(HEAD + "  <MsgType>image</MsgType>\n  <Image>\n    <MediaId>m1</MediaId>\n  </Image>\n</xml>", write(new RespImageMsg("m1")));
		assertEquals(HEAD + "  <MsgType>voice</MsgType>\n  <Voice>\n    <MediaId>m2</MediaId>\n  </Voice>\n</xml>", write(new RespVoiceMsg("m2")));
	}
}
