/*
 * Sends form POSTs the way a browser would. Each call adds the stored cookies and the Referer,
 * then stores every cookie the reply sets, so one instance carries a session from call to call.
 */
package com.e1858.wechat.util;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * 	模拟浏览器: 保存网站的 cookie, 每次请求带上 cookie 和 Referer.
 * </p>
 */
public class BrowserUtil {

	/**
	 * Keyed by cookie name. A repeated name replaces the value and keeps its first position.
	 */
	private Map<String, String> cookies = new LinkedHashMap<String, String>();

	private String referer;

	public void setReferer(String referer) {
		this.referer = referer;
	}

	/**
	 * POST 表单 (UTF-8), 连接失败时返回 null.
	 * @param url
	 * @param params
	 * @return 响应内容
	 */
	public String post(String url, Map<String, String> params) {
		try {
			HttpURLConnection conn = HttpUtil.open(url);
			if (referer != null) {
				conn.setRequestProperty("Referer", referer);
			}
			StringBuilder cookie = new StringBuilder();
			for (Map.Entry<String, String> c : cookies.entrySet()) {
				cookie.append(cookie.length() > 0 ? "; " : "").append(c.getKey()).append('=').append(c.getValue());
			}
			if (cookie.length() > 0) {
				conn.setRequestProperty("Cookie", cookie.toString());
			}
			String result = HttpUtil.send(conn, "application/x-www-form-urlencoded; charset=UTF-8", HttpUtil.toQuery(params));
			// Index 0 is the status line, whose key is null, so the scan starts at 1 and stops at
			// the first missing key.
			for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
				if ("Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
					// Only the name and value are kept; attributes such as Path and expiry are not
					// stored.
					for (HttpCookie c : HttpCookie.parse(conn.getHeaderField(i))) {
						cookies.put(c.getName(), c.getValue());
					}
				}
			}
			return result;
		} catch (IOException e) {
			return null;
		}
	}
}
