/*
 * Stand-in for the WeChat server, for running and testing this library here: the API server
 * (api.weixin.qq.com), the account admin site (mp.weixin.qq.com) and the OAuth authorize page
 * (open.weixin.qq.com), on one port. It is not WeChat: it keeps its own state in memory and
 * answers as WeChat does, HTTP 200 with JSON, {"errcode":N,"errmsg":".."} on an error.
 */
package com.e1858.wechat.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WechatServer implements HttpHandler {

	private final Map<String, String> conf = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	private final Map<String, Long> tokens = new HashMap<>(); // access_token -> expiry (ms)
	private final Map<String, String> nicknames = new LinkedHashMap<>(); // followers: openid -> nickname
	private final Map<String, Long> groupOf = new HashMap<>(); // openid -> group id
	private final Map<Long, String> groups = new TreeMap<>();
	private long nextGroup = 100;
	private JsonElement menu;
	private final Map<String, String> codes = new HashMap<>(); // OAuth code -> scope
	private final Map<String, String> refreshTokens = new HashMap<>(); // refresh_token -> scope
	private final Map<String, String> oauthTokens = new HashMap<>(); // access_token -> scope
	private String session, siteToken; // admin site, after login
	private String callbackUrl, callbackToken;

	/** key=value arguments; each one not given takes its default. */
	public static WechatServer start(String... args) throws IOException {
		WechatServer s = new WechatServer();
		s.conf.put("appid", "wx0123456789abcdef");
		s.conf.put("secret", "0123456789abcdef0123456789abcdef");
		s.conf.put("account", "admin@e1858.com");
		s.conf.put("password", "admin123");
		s.conf.put("followers", "oAlice:Alice,oBob:Bob,oCarol:Carol");
		s.conf.put("expires_in", "7200");
		s.conf.put("port", "8080");
		for (String arg : args) {
			s.conf.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		}
		for (String follower : s.conf.get("followers").split(",")) {
			String[] f = follower.split(":");
			s.nicknames.put(f[0], f[1]);
			s.groupOf.put(f[0], 0L);
		}
		s.groups.put(0L, "未分组");
		s.groups.put(1L, "黑名单");
		s.groups.put(2L, "星标组");
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(s.conf.get("port"))), 0);
		s.server.createContext("/", s);
		s.server.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		WechatServer s = start(args);
		System.out.println("WeChat stand-in on " + s.url() + " with " + s.conf);
	}

	/** the address for the library's wechat.server setting */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		String path = ex.getRequestURI().getPath();
		Object answer;
		try {
			answer = switch (path) {
				case "/connect/oauth2/authorize" -> authorize(ex, q);
				case "/sns/oauth2/access_token", "/sns/oauth2/refresh_token", "/sns/userinfo" -> oauth(path, q);
				case "/cgi-bin/login", "/cgi-bin/callbackprofile" -> site(ex, path, q, form(body));
				case "/cgi-bin/token" -> token(q);
				default -> api(path, q, body);
			};
		} catch (RuntimeException e) { // a body that is not the JSON asked for
			answer = err(47001, "data format error");
		}
		if (answer == null) {
			return; // answered already
		}
		byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private Object token(Map<String, String> q) {
		// Any grant_type is accepted here, while WeChat also requires
		// grant_type=client_credential.
		if (!conf.get("appid").equals(q.get("appid"))) {
			return err(40013, "invalid appid");
		}
		if (!conf.get("secret").equals(q.get("secret"))) {
			return err(40001, "invalid credential, access_token is invalid or not latest");
		}
		String token = random();
		long expires = Long.parseLong(conf.get("expires_in"));
		tokens.put(token, System.currentTimeMillis() + expires * 1000);
		return Map.of("access_token", token, "expires_in", expires);
	}

	private Object api(String path, Map<String, String> q, String body) {
		Long expiry = tokens.get(q.get("access_token"));
		// A missing access_token gets 40001 here; WeChat answers 41001 in that case.
		if (expiry == null) {
			return err(40001, "invalid credential, access_token is invalid or not latest");
		}
		if (expiry < System.currentTimeMillis()) {
			return err(42001, "access_token expired");
		}
		JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
		switch (path) {
			case "/cgi-bin/message/custom/send": {
				// Any follower can be messaged at any time here, while WeChat refuses with 45015
				// once 48 hours have passed since the user last interacted.
				if (!nicknames.containsKey(str(in, "touser"))) {
					return err(40003, "invalid openid");
				}
				String type = str(in, "msgtype");
				String need = "text".equals(type) ? "content" : "image".equals(type) ? "media_id" : null;
				if (need == null) {
					return err(40008, "invalid message type");
				}
				JsonObject content = in.getAsJsonObject(type);
				return content == null || str(content, need) == null ? err(44004, "empty content") : err(0, "ok");
			}
			case "/cgi-bin/groups/get": {
				List<Object> list = new ArrayList<>();
				groups.forEach((id, name) -> list.add(Map.of("id", id, "name", name,
						"count", groupOf.values().stream().filter(id::equals).count())));
				return Map.of("groups", list);
			}
			case "/cgi-bin/groups/create": {
				String name = str(in.getAsJsonObject("group"), "name");
				groups.put(nextGroup, name);
				return Map.of("group", Map.of("id", nextGroup++, "name", name));
			}
			case "/cgi-bin/groups/update": {
				JsonObject group = in.getAsJsonObject("group");
				long id = group.get("id").getAsLong();
				if (!groups.containsKey(id)) {
					return err(40050, "invalid group id");
				}
				groups.put(id, str(group, "name"));
				return err(0, "ok");
			}
			case "/cgi-bin/groups/members/update": {
				String openid = str(in, "openid");
				long to = in.get("to_groupid").getAsLong();
				if (!nicknames.containsKey(openid)) {
					return err(40003, "invalid openid");
				}
				if (!groups.containsKey(to)) {
					return err(40050, "invalid group id");
				}
				groupOf.put(openid, to);
				return err(0, "ok");
			}
			case "/cgi-bin/menu/create":
				// Only checks that button is an array; WeChat also allows at most 3 top-level
				// buttons with at most 5 sub-buttons each.
				if (!in.has("button") || !in.get("button").isJsonArray()) {
					return err(40016, "invalid button size");
				}
				menu = in;
				return err(0, "ok");
			case "/cgi-bin/menu/get":
				return menu == null ? err(46003, "menu no exist") : Map.of("menu", menu);
			case "/cgi-bin/menu/delete":
				menu = null;
				return err(0, "ok");
			case "/cgi-bin/qrcode/create": {
				String action = str(in, "action_name");
				JsonObject info = in.getAsJsonObject("action_info");
				JsonObject scene = info == null ? null : info.getAsJsonObject("scene");
				if (!"QR_SCENE".equals(action) && !"QR_LIMIT_SCENE".equals(action)) {
					return err(40052, "invalid action name");
				}
				if (scene == null || !scene.has("scene_id")) {
					return err(40053, "invalid action info");
				}
				String ticket = Base64.getEncoder().encodeToString(new BigInteger(130, random).toByteArray());
				return "QR_LIMIT_SCENE".equals(action) ? Map.of("ticket", ticket)
						: Map.of("ticket", ticket, "expire_seconds", in.has("expire_seconds") ? in.get("expire_seconds").getAsLong() : 30);
			}
			case "/cgi-bin/user/info":
				// Answers only openid, nickname and subscribe, so sex, city, headimgurl and the
				// other profile fields that WeChat sends stay empty in UserInfo.
				return user(q.get("openid"), false);
			case "/cgi-bin/user/get": {
				List<String> all = new ArrayList<>(nicknames.keySet());
				// Every follower after next_openid comes in one page, while WeChat sends at most
				// 10000 openids per call.
				List<String> page = all.subList(all.indexOf(q.get("next_openid")) + 1, all.size());
				return Map.of("total", all.size(), "count", page.size(), "data", Map.of("openid", page),
						"next_openid", page.isEmpty() ? "" : page.get(page.size() - 1));
			}
			default:
				return err(40066, "invalid url");
		}
	}

	/** OAuth sign-in page: the user is the first follower, who always agrees. */
	private Object authorize(HttpExchange ex, Map<String, String> q) throws IOException {
		if (!conf.get("appid").equals(q.get("appid"))) {
			return err(40013, "invalid appid");
		}
		String code = random();
		codes.put(code, q.get("scope"));
		String uri = q.get("redirect_uri");
		// Redirects at once for either scope and any redirect_uri. WeChat shows a consent page for
		// snsapi_userinfo and checks the redirect_uri domain against the account's settings.
		ex.getResponseHeaders().set("Location", uri + (uri.contains("?") ? "&" : "?") + "code=" + code + "&state=" + q.getOrDefault("state", ""));
		ex.sendResponseHeaders(302, -1);
		ex.close();
		return null;
	}

	private Object oauth(String path, Map<String, String> q) {
		String scope;
		if (path.equals("/sns/userinfo")) {
			scope = oauthTokens.get(q.get("access_token"));
			if (scope == null) {
				return err(40001, "invalid credential, access_token is invalid or not latest");
			}
			return scope.equals("snsapi_userinfo") ? user(q.get("openid"), true) : err(48001, "api unauthorized");
		}
		if (!conf.get("appid").equals(q.get("appid"))) {
			return err(40013, "invalid appid");
		}
		String refresh = q.get("refresh_token");
		if (path.equals("/sns/oauth2/access_token")) {
			if (!conf.get("secret").equals(q.get("secret"))) {
				return err(40001, "invalid credential, access_token is invalid or not latest");
			}
			// Codes here never expire, while WeChat drops an unused code after five minutes.
			scope = codes.remove(q.get("code"));
			if (scope == null) {
				return err(40029, "invalid code");
			}
			refresh = random();
			refreshTokens.put(refresh, scope);
		}
		scope = refreshTokens.get(refresh);
		if (scope == null) {
			return err(40030, "invalid refresh_token");
		}
		String token = random();
		// Tokens here never expire despite expires_in 7200, while WeChat expires OAuth access
		// tokens after that time and refresh tokens after 30 days.
		oauthTokens.put(token, scope);
		return Map.of("access_token", token, "expires_in", 7200, "refresh_token", refresh,
				"openid", nicknames.keySet().iterator().next(), "scope", scope);
	}

	private Object user(String openid, boolean oauth) {
		if (!nicknames.containsKey(openid)) {
			return err(40003, "invalid openid");
		}
		Map<String, Object> user = new LinkedHashMap<>(Map.of("openid", openid, "nickname", nicknames.get(openid)));
		if (oauth) {
			user.put("privilege", List.of());
		} else {
			user.put("subscribe", 1);
		}
		return user;
	}

	/** the account admin site: login, then save the callback URL */
	private Object site(HttpExchange ex, String path, Map<String, String> q, Map<String, String> form) {
		if (path.equals("/cgi-bin/login")) {
			if (!conf.get("account").equals(form.get("username")) || !md5(conf.get("password")).equals(form.get("pwd"))) {
				return Map.of("base_resp", Map.of("ret", 200023, "err_msg", "your password or account is wrong"));
			}
			session = random();
			siteToken = String.valueOf(100000000 + random.nextInt(900000000));
			ex.getResponseHeaders().add("Set-Cookie", "slave_sid=" + session + "; Path=/");
			return Map.of("base_resp", Map.of("ret", 0, "err_msg", "ok"),
					"redirect_url", "/cgi-bin/home?t=home/index&lang=zh_CN&token=" + siteToken);
		}
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (session == null || cookie == null || !cookie.contains("slave_sid=" + session) || !siteToken.equals(q.get("token"))) {
			return Map.of("base_resp", Map.of("ret", 200003, "err_msg", "invalid session"));
		}
		callbackUrl = form.get("url");
		callbackToken = form.get("callback_token");
		System.out.println("callback saved: " + callbackUrl + " " + callbackToken);
		return Map.of("base_resp", Map.of("ret", 0, "err_msg", "ok"));
	}

	private static Map<String, Object> err(int code, String msg) {
		return Map.of("errcode", code, "errmsg", msg);
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : null;
	}

	private String random() {
		return new BigInteger(128, random).toString(16);
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> form(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
