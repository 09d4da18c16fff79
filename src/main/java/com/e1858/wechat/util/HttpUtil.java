package com.e1858.wechat.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * <p>
 * 	HTTP 访问工具类.<br>
 * 	设置了系统属性 wechat.server (如 http://127.0.0.1:8080) 时, 请求的路径和参数发往该服务器.
 * </p>
 */
public class HttpUtil {

	/**
	 * url 后加上参数 (值按 UTF-8 编码).
	 * @param url
	 * @param params
	 * @return
	 */
	public static String initUrlParams(String url, Map<String, String> params) {
		return url + (url.indexOf('?') < 0 ? "?" : "&") + toQuery(params);
	}

	/**
	 * params => a=1&b=2 (值按 UTF-8 编码).
	 * @param params
	 * @return
	 */
	static String toQuery(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return query.toString();
	}

	public static String get(String url, Map<String, String> params) {
		return get(initUrlParams(url, params));
	}

	/**
	 * GET, 连接失败时返回 null.
	 * @param url
	 * @return 响应内容
	 */
	public static String get(String url) {
		return request(url, null);
	}

	/**
	 * POST, 连接失败时返回 null.
	 * @param url
	 * @param body
	 * @return 响应内容
	 */
	public static String post(String url, String body) {
		return request(url, body);
	}

	private static String request(String url, String body) {
		try {
			return send(open(url), "application/json; charset=UTF-8", body);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 打开连接, 设置了 wechat.server 时发往该服务器.
	 * @param url
	 * @return
	 * @throws IOException
	 */
	static HttpURLConnection open(String url) throws IOException {
		URL target = new URL(url);
		String server = System.getProperty("wechat.server");
		if (server != null) {
			target = new URL(server + target.getFile());
		}
		return (HttpURLConnection) target.openConnection();
	}

	/**
	 * 发送 body (为 null 时即 GET), 读取 UTF-8 响应.
	 * @param conn
	 * @param contentType
	 * @param body
	 * @return
	 * @throws IOException
	 */
	static String send(HttpURLConnection conn, String contentType, String body) throws IOException {
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		try {
			return IoUtil.readAll(in, "UTF-8");
		} finally {
			in.close();
		}
	}
}
