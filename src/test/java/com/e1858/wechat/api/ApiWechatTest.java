package com.e1858.wechat.api;

import static org.junit.Assert.*;

import com.e1858.wechat.stub.WechatServer;

import org.junit.Test;

/** ApiWechat keeps the access_token fresh in the background. */
public class ApiWechatTest {

	@Test(timeout = 30000)
	public void keepsTokenFresh() throws Exception {
		// Started and stopped at once, to get a URL nothing listens on.
		WechatServer gone = WechatServer.start("port=0");
		gone.stop();
		// expires_in=1 makes the token expire within the test.
		WechatServer server = WechatServer.start("port=0", "appid=wxtest", "secret=s3cret", "expires_in=1");
		try {
			String before = ApiWechat.getAccess_token();
			ApiWechat.setAppid("wxtest");
			ApiWechat.setSecret("s3cret");

			// the server can't be reached at first: the timer keeps trying
			System.setProperty("wechat.server", gone.url());
			ApiWechat.startAccessToken();
			// A failed fetch clears the token, so null means the timer has tried at least once.
			while (ApiWechat.getAccess_Token() != null) {
				Thread.sleep(20);
			}
			System.setProperty("wechat.server", server.url());
			String first = waitForNewToken(before);
			assertEquals(first, ApiWechat.getAccess_Token().getAccess_token());

			// the token lives a second, then a new one is fetched
			String second = waitForNewToken(first);
			ApiWechat.stopAccessToken();
			// 2.5 s spans more than two one-second lifetimes, so an unchanged token shows the
			// timer has stopped.
			Thread.sleep(2500);
			assertEquals(second, ApiWechat.getAccess_token());

			// a wrong secret leaves the token as it was
			ApiWechat.setSecret("wrong");
			ApiWechat.startAccessToken();
			// The failed response is stored, yet the old token string stays in use.
			while (ApiWechat.getAccess_Token().getErrcode() != 40001) {
				Thread.sleep(20);
			}
			assertEquals(second, ApiWechat.getAccess_token());
		} finally {
			ApiWechat.stopAccessToken();
			server.stop();
		}
	}

	private static String waitForNewToken(String old) throws InterruptedException {
		while (ApiWechat.getAccess_token().equals(old)) {
			Thread.sleep(20);
		}
		return ApiWechat.getAccess_token();
	}
}
