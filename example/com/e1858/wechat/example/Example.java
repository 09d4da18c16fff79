/*
 * Configures the library, waits for an access token, then calls the group, menu, customer-message
 * and QR code APIs with it and prints each reply as JSON through Gson. The appid and secret are
 * set before startAccessToken is called, and every API call comes after the wait so that it has a
 * token to send. One XStream instance then reads an incoming event and writes the reply to it.
 * stopAccessToken ends the run.
 */
package com.e1858.wechat.example;

import com.e1858.wechat.api.ApiGroup;
import com.e1858.wechat.api.ApiMenu;
import com.e1858.wechat.api.ApiWechat;
import com.e1858.wechat.api.json.menu.Menu;
import com.e1858.wechat.msg.request.ReqSubscribeMsg;
import com.e1858.wechat.msg.response.RespArticle;
import com.e1858.wechat.msg.response.RespNewsMsg;
import com.e1858.wechat.util.JsonUtil;
import com.thoughtworks.xstream.XStream;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * The library's example, run against the stand-in WeChat server (see README):
 * the access_token in the background, a group, the menu, a text message, a QR code,
 * and a reply to a subscribe event.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		ApiWechat.setLogger(Logger.getLogger(Example.class));
		ApiWechat.setAppid("wx0123456789abcdef");
		ApiWechat.setSecret("0123456789abcdef0123456789abcdef");
		ApiWechat.startAccessToken();
		// Polls every 100 ms, so that the calls below never run with an empty token.
		while (ApiWechat.getAccess_token().isEmpty()) {
			Thread.sleep(100);
		}

		System.out.println("create group: " + JsonUtil.toJson(ApiGroup.create(ApiWechat.getAccess_Token(), "VIP")));
		System.out.println("groups: " + JsonUtil.toJson(ApiGroup.get(ApiWechat.getAccess_Token())));

		Menu menu = new Menu();
		Menu.Button news = new Menu.Button();
		news.setType("click");
		news.setName("今日新闻");
		news.setKey("NEWS");
		menu.getButton().add(news);
		System.out.println("create menu: " + JsonUtil.toJson(ApiMenu.create(ApiWechat.getAccess_Token(), menu)));
		System.out.println("menu: " + ApiWechat.Menu.get());

		System.out.println("send text: " + JsonUtil.toJson(ApiWechat.Client.sendText("oAlice", "你好")));
		String ticket = ApiWechat.QRcode.creatTicketTemp(600, 1);
		System.out.println("QR code: " + ApiWechat.QRcode.ShowQRcode(ticket));

		XStream xstream = new XStream();
		// XStream refuses to build types that are not allowed, so the message classes and their
		// subpackages must be allowed before fromXML.
		xstream.allowTypesByWildcard(new String[] { "com.e1858.wechat.msg.**" });
		xstream.alias("xml", ReqSubscribeMsg.class); // every message is <xml>: name the one to read
		ReqSubscribeMsg subscribe = (ReqSubscribeMsg) xstream.fromXML("<xml><ToUserName>gh_account</ToUserName>"
				+ "<FromUserName>oAlice</FromUserName><CreateTime>1348831860</CreateTime>"
				+ "<MsgType>event</MsgType><Event>subscribe</Event></xml>");
		System.out.println("event: " + subscribe.getEvent() + " from " + subscribe.getFromUserName());

		RespNewsMsg reply = new RespNewsMsg();
		// The reply goes back the way the event came: its recipient is the event's sender, and its
		// sender is the account.
		reply.setToUserName(subscribe.getFromUserName());
		reply.setFromUserName(subscribe.getToUserName());
		reply.setCreateTime(System.currentTimeMillis() / 1000);
		RespArticle welcome = new RespArticle();
		welcome.setTitle("欢迎关注");
		welcome.setUrl("http://www.e1858.com");
		reply.getArticles().add(welcome);
		// ArticleCount is set after the articles are added so that it matches the list, which here
		// holds 1.
		reply.setArticleCount(reply.getArticles().size());
		// The reply class's XStream annotations are read before writing; without them, elements
		// would carry class names instead of the aliased names.
		xstream.processAnnotations(RespNewsMsg.class);
		System.out.println("reply:\n" + xstream.toXML(reply));

		ApiWechat.stopAccessToken();
	}
}
