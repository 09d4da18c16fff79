/*
 * Checks the admin site login and the callback save against a local WechatServer. A wrong password
 * and a save before login must both return a nonzero ret.
 */
package com.e1858.wechat.site;

import static org.junit.Assert.*;

import com.e1858.wechat.site.json.LoginResp;
import com.e1858.wechat.stub.WechatServer;

import org.junit.Test;

/** Saving the callback URL on the account's admin site (the stand-in's). */
public class SiteAdminTest {

	@Test
	public void savesCallbackUrl() throws Exception {
		WechatServer server = WechatServer.start("port=0", "account=me@e1858.com", "password=pa55");
		System.setProperty("wechat.server", server.url());
		try {
			SiteAdmin admin = new SiteAdmin();
			assertNotEquals(0, admin.login("me@e1858.com", "wrong").getBase_resp().getRet());
			assertNotEquals(0, admin.callbackProfile("1", "http://app.example/wx", "tk").getBase_resp().getRet());
			LoginResp login = admin.login("me@e1858.com", "pa55");
			assertEquals(0, login.getBase_resp().getRet());
			// The greedy .* strips everything through the last token=, leaving only its value.
			String token = login.getRedirect_url().replaceAll(".*token=", "");
			assertEquals(0, admin.callbackProfile(token, "http://app.example/wx", "tk").getBase_resp().getRet());
		} finally {
			server.stop();
		}
	}
}
