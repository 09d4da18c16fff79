/*
 * Runs the API wrappers and ApiWechat's static helpers against a local WechatServer, reached by
 * setting the wechat.server property so HttpUtil sends each path and query there. start fetches
 * one token directly for the token-taking calls and waits until ApiWechat's background refresh has
 * produced its own. All tests share one server and its state.
 */
package com.e1858.wechat.api;

import static org.junit.Assert.*;

import com.e1858.wechat.api.json.base.Access_Token;
import com.e1858.wechat.api.json.group.Groups;
import com.e1858.wechat.api.json.menu.Menu;
import com.e1858.wechat.api.json.qrcode.Ticket;
import com.e1858.wechat.api.json.user.Subscribes;
import com.e1858.wechat.api.json.user.UserInfo;
import com.e1858.wechat.stub.WechatServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The API calls against the stand-in WeChat server, with ApiWechat's token running. */
public class ApiTest {

	static WechatServer server;
	static Access_Token token;

	@BeforeClass
	public static void start() throws Exception {
		server = WechatServer.start("port=0", "appid=wxtest", "secret=s3cret");
		System.setProperty("wechat.server", server.url());
		// Fetched once up front, so the ApiBase/ApiClient/ApiGroup/ApiMenu calls do not depend on
		// the background refresh.
		token = ApiBase.access_Token("wxtest", "s3cret");
		String before = ApiWechat.getAccess_token();
		ApiWechat.setAppid("wxtest");
		ApiWechat.setSecret("s3cret");
		ApiWechat.startAccessToken();
		// Polls every 20 ms until the timer has replaced the earlier value, so the ApiWechat.*
		// helpers below already hold a token from this server.
		while (ApiWechat.getAccess_token().equals(before)) {
			Thread.sleep(20);
		}
	}

	@AfterClass
	public static void stop() {
		ApiWechat.stopAccessToken();
		server.stop();
	}

	@Test
	public void accessToken() {
		assertEquals(0, token.getErrcode());
		assertEquals(7200, token.getExpires_in());
		assertNotNull(token.getAccess_token());
		// A wrong secret comes back as errcode 40001 in the response, not as an exception.
		assertEquals(40001, ApiBase.access_Token("wxtest", "wrong").getErrcode());
	}

	@Test
	public void clientMessages() {
		assertEquals(0, ApiClient.sendText(token, "oAlice", "你好").getErrcode());
		assertEquals(0, ApiClient.sendImage(token.getAccess_token(), "oAlice", "media1").getErrcode());
		assertEquals(0, ApiWechat.Client.sendText("oBob", "hi").getErrcode());
		// An unknown openid gives errcode 40003.
		assertEquals(40003, ApiClient.sendText(token, "nobody", "hi").getErrcode());
	}

	@Test
	public void groups() {
		assertEquals(0, ApiGroup.create(token, "VIP").getErrcode());
		// The create response is only checked for errcode, so the new group's id is found by name.
		long id = group("VIP").getId();
		assertEquals(0, ApiGroup.update(token, id, "SVIP").getErrcode());
		assertEquals(0, ApiGroup.moveMember(token, "oCarol", id).getErrcode());
		assertEquals(1, group("SVIP").getCount());
		// These counts rely on the server's three followers; after oCarol moves to SVIP, the
		// default group keeps the other two.
		assertEquals(2, group("未分组").getCount());
		assertEquals(40050, ApiGroup.update(token, 999, "none").getErrcode());
	}

	private static Groups.Group group(String name) {
		// findFirst().get() throws if no group has that name, which fails the calling test.
		return ApiGroup.get(token).getGroups().stream().filter(g -> g.getName().equals(name)).findFirst().get();
	}

	@Test
	public void menu() {
		Menu menu = new Menu();
		Menu.Button news = new Menu.Button();
		news.setType("click");
		news.setName("新闻");
		news.setKey("NEWS");
		menu.getButton().add(news);
		assertEquals(0, ApiMenu.create(token, menu).getErrcode());
		// The button has no url, and Gson leaves null fields out by default, so no url key
		// appears.
		assertEquals("{\"menu\":{\"button\":[{\"type\":\"click\",\"name\":\"新闻\",\"key\":\"NEWS\"}]}}", ApiWechat.Menu.get());
		String site = "{\"button\":[{\"type\":\"view\",\"name\":\"官网\",\"url\":\"http://e1858.com\"}]}";
		assertEquals(0, ApiWechat.Menu.create(site).getErrcode());
		assertEquals("{\"menu\":" + site + "}", ApiMenu.get(token));
		assertEquals(0, ApiWechat.Menu.delete().getErrcode());
		// Once the menu is deleted, get returns an error body containing 46003 instead of a menu.
		assertTrue(ApiMenu.get(token).contains("46003"));
	}

	@Test
	public void qrcode() {
		Ticket temp = ApiQRcode.creatTemp(token.getAccess_token(), 600, 7);
		assertEquals(600, temp.getExpire_seconds());
		// show builds the showqrcode URL with the ticket URL-encoded as UTF-8.
		assertEquals("https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + URLEncoder.encode(temp.getTicket(), StandardCharsets.UTF_8),
				ApiQRcode.show(temp));
		assertNotNull(ApiQRcode.creatForever(token.getAccess_token(), 8).getTicket());
		assertNotNull(ApiWechat.QRcode.creatTicketForever(9));
	}

	@Test
	public void users() {
		UserInfo bob = ApiWechat.User.userInfo("oBob");
		assertEquals("Bob", bob.getNickname());
		assertEquals(1, bob.getSubscribe());
		assertEquals(40003, ApiWechat.User.userInfo("nobody").getErrcode());
		// A null next_openid lists from the start; passing oAlice lists only the openids after
		// her, while total stays 3.
		assertEquals(List.of("oAlice", "oBob", "oCarol"), ApiWechat.User.subscribes(null).getData().getOpenid());
		Subscribes rest = ApiWechat.User.subscribes("oAlice");
		assertEquals(List.of("oBob", "oCarol"), rest.getData().getOpenid());
		assertEquals(3, rest.getTotal());
	}

	@Test
	public void oauth() throws Exception {
		String url = ApiWechat.Oauth.codeUrl_snsapi_userinfo("http://app.example/cb?x=1", "st");
		assertEquals("https://open.weixin.qq.com/connect/oauth2/authorize?appid=wxtest&redirect_uri=http%3A%2F%2Fapp.example%2Fcb%3Fx%3D1"
				+ "&response_type=code&scope=snsapi_userinfo&state=st#wechat_redirect", url);
		assertTrue(ApiWechat.Oauth.codeUrl_snsapi_base("http://app.example/cb", "st").contains("&scope=snsapi_base&"));

		// the browser follows the code URL; the stand-in's user agrees and is sent back with a code
		HttpURLConnection browser = (HttpURLConnection) new URL(server.url() + new URL(url).getFile()).openConnection();
		browser.setInstanceFollowRedirects(false);
		String back = browser.getHeaderField("Location");
		// redirect_uri already has ?x=1, so code and state are appended with &.
		assertTrue(back, back.matches("http://app\\.example/cb\\?x=1&code=\\w+&state=st"));
		String code = back.replaceAll(".*code=(\\w+).*", "$1");

		com.e1858.wechat.api.json.oauth.Access_Token oauth = ApiWechat.Oauth.access_token(code);
		assertEquals("snsapi_userinfo", oauth.getScope());
		// A code works only once; the second exchange gives 40029.
		assertEquals(40029, ApiWechat.Oauth.access_token(code).getErrcode());
		com.e1858.wechat.api.json.oauth.Access_Token fresh = ApiWechat.Oauth.refresh_token(oauth.getRefresh_token());
		assertEquals("Alice", ApiWechat.Oauth.userInfo(fresh.getAccess_token(), fresh.getOpenid()).getNickname());
	}
}
