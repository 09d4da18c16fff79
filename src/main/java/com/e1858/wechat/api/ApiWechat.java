/*
 * Holds one application's credentials and a shared base access token that timers keep fresh, plus
 * nested facades that call the other Api classes with that token and log each step. setAppid and
 * setSecret must run before startAccessToken. Fetching then retries every 3 seconds until it
 * succeeds, and a one-shot timer restarts the retry loop when the token's lifetime ends. The
 * facades read the cached token string directly, so before the first successful fetch they send
 * the field's initial value.
 */
package com.e1858.wechat.api;

import com.e1858.wechat.api.json.JsonResponse;
import com.e1858.wechat.api.json.base.Access_Token;
import com.e1858.wechat.api.json.client.ClientTextMsg;
import com.e1858.wechat.api.json.oauth.UserInfo;
import com.e1858.wechat.api.json.qrcode.Ticket;
import com.e1858.wechat.api.json.user.Subscribes;
import com.e1858.wechat.util.JsonUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class ApiWechat {

	/**
	 * 自己的日志记录， 可为空
	 */
	private static Logger logger;

	/**
	 * 基本 Access_Token 不要直接使用这个获取数据。可用 getAccess_Token() 或 getAccess_token()
	 */
	static Access_Token access_Token = new Access_Token();
	/**
	 * 基本 access_token微信官方 不要直接使用这个获取数据。
	 */
	static String access_token = "";
	/**
	 * 开发者ID(AppID)
	 */
	static String appid;
	/**
	 * 开发者密码(AppSecret)
	 */
	static String secret;
	/**
	 * 定时获取access_token
	 */
	static Timer getAccessTokenTimer;
	/**
	 * 定时更新 access_token
	 */
	static Timer freshAccessTokenTimer;
	/**
	 * 启动时第一次获取access_token , 后就表示 刷新 access_token
	 */
	static String log = "get access_token";
	
	/**
	 * 记录日志
	 * @param log
	 */
	static void loggerInfo(String log) {

		// Logging is optional: with no logger set, every message is silently dropped.
		if (logger != null) {
			logger.info(log);
		}
	}

	/**
	 * 自动获取 access_token
	 */
	static void getAccessToken() {


		// Each call creates a new retry timer whose task fires at once (delay 0) and then every
		// 3000 ms until a fetch succeeds.
		getAccessTokenTimer = new Timer();
		getAccessTokenTimer.schedule(new TimerTask() {
			@Override
			public void run() {

				loggerInfo(log);
				synchronized (ApiWechat.class) {
					// access_Token is replaced on every attempt, even a failed one, so
					// getAccess_Token() can return null or an error object while the access_token
					// string keeps its last good value.
					access_Token = ApiBase.access_Token(appid, secret);
				}
				loggerInfo(access_Token == null ? "access_token: null"
						: "access_token errcode: " + access_Token.getErrcode());
				// Success means a non-null reply with errcode 0; any other result leaves the timer
				// running for another attempt 3 seconds later.
				if (access_Token != null && access_Token.getErrcode() == 0) {
					synchronized (access_token) {
						access_token = access_Token.getAccess_token();
					}

					// Cancelling the retry timer from inside its own task stops further repeats,
					// and clearing the field makes stopAccessToken skip it.
					getAccessTokenTimer.cancel();
					getAccessTokenTimer = null;

					// The refresh delay converts expires_in seconds to milliseconds in long
					// arithmetic; for example, expires_in 7200 gives a single run after 7,200,000
					// ms.
					freshAccessTokenTimer = new Timer();
					freshAccessTokenTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							// The refresh timer disposes of itself and then restarts the retry
							// loop, so the cycle continues as retry, success, wait, retry.
							freshAccessTokenTimer.cancel();
							freshAccessTokenTimer = null;
							log = "refresh access_token";
							getAccessToken();

						}

					}, access_Token.getExpires_in() * 1000L);
				}

			}
		}, 0, 3000);
	}

	/**
	 * 开始启用 自动获取access_token
	 */
	public static void startAccessToken() {
		getAccessToken();
	}

	/**
	 * 停止 自动获取access_token
	 */
	public static void stopAccessToken() { 
		loggerInfo("stop access token");
		// Both timers are checked because stopping can happen during the retry loop or during the
		// wait before a refresh.
		if (getAccessTokenTimer != null) {
			getAccessTokenTimer.cancel();
			getAccessTokenTimer = null;
		}

		if (freshAccessTokenTimer != null) {
			freshAccessTokenTimer.cancel();
			freshAccessTokenTimer = null;
		}
	}

	/**
	 * 设置自己的 logger , 不设置也可以。 只是不记录日志
	 * 
	 * @param logger
	 */
	public static void setLogger(Logger logger) {
		ApiWechat.logger = logger;
	}

	/**
	 * 开发者ID(AppID)
	 */
	public static void setAppid(String appid) {
		ApiWechat.appid = appid;
	}

	/**
	 * 开发者密码(AppSecret)
	 */
	public static void setSecret(String secret) {
		ApiWechat.secret = secret;
	}	

	/**
	 * 获取 基本 access_token
	 * 
	 * @return Access_Token
	 */
	public static Access_Token getAccess_Token() {
		// Returns the object from the latest attempt, which after a failed refresh may be null or
		// carry an error code.
		synchronized (ApiWechat.class) {
			return access_Token;
		}
	}

	/**
	 * 获取 基本 access_token 微信官方字段
	 * 
	 * @return access_token
	 */
	public static String getAccess_token() {
		synchronized (access_token) {
			return access_token;
		}
	}

	
	public static class QRcode {
		
		public static String creatTicketForever(long scene_id ){
			loggerInfo("creatTicketForever");
			Ticket result = ApiQRcode.creatForever(access_token, scene_id);
			loggerInfo(JsonUtil.toJson(result));
			return result.getTicket();
		}
		
		public static String creatTicketTemp(int expire_seconds,long scene_id){
			loggerInfo("creatTicketTemp");
			Ticket result = ApiQRcode.creatTemp(access_token, expire_seconds, scene_id);
			loggerInfo(JsonUtil.toJson(result));
			return result.getTicket();
		}
		public static String ShowQRcode(String ticket){
			loggerInfo("ShowQRcode");
			String result =  ApiQRcode.show(ticket);
			loggerInfo(result);
			return result;
		}
	}
	public static class User {
		public static com.e1858.wechat.api.json.user.UserInfo userInfo(String openid){
			loggerInfo("get base userInfo");
			com.e1858.wechat.api.json.user.UserInfo result = ApiUser.info(access_token,openid);
			loggerInfo(JsonUtil.toJson(result));
			return result;
		}
		public static Subscribes subscribes(String next_openid){
			loggerInfo("get subscribes");
			Subscribes result = ApiUser.subscribes(access_token, next_openid);
			loggerInfo(JsonUtil.toJson(result));
			return result;
		}
		
	}
	
	public static class Oauth {
		
		public static String codeUrl_snsapi_base(String redirect_uri,String state ){
			loggerInfo("oauth codeUrl_snsapi_base");
			String result = ApiOauth.codeUrl_snsapi_base(appid, redirect_uri, state);
			loggerInfo(result);
			return result;
		}
		
		public static String codeUrl_snsapi_userinfo(String redirect_uri,String state ){
			loggerInfo("oauth codeUrl_snsapi_userinfo");
			String result = ApiOauth.codeUrl_snsapi_userinfo(appid, redirect_uri, state);
			loggerInfo(result);
			return result;
		}
		
		public static com.e1858.wechat.api.json.oauth.Access_Token access_token(String code){
			loggerInfo("get oauth access_token");
			// Uses the application's appid and secret with the code from the OAuth redirect; the
			// log records only whether a token came back, never its contents.
			com.e1858.wechat.api.json.oauth.Access_Token result = ApiOauth.access_token(appid, secret, code);
			loggerInfo(result == null ? "oauth access_token: null" : "oauth access_token received");
			return result;
		}
		
		public static com.e1858.wechat.api.json.oauth.Access_Token refresh_token(String refresh_token){
			loggerInfo("oauth get access_token");
			com.e1858.wechat.api.json.oauth.Access_Token result = ApiOauth.refresh_token(appid, refresh_token);
			loggerInfo(result == null ? "oauth access_token: null" : "oauth access_token received");
			return result;
		}
		
		public static UserInfo userInfo(String oauth_access_Token,String openid){
			loggerInfo("get oauth userInfo");
			// Takes the user's OAuth token from the caller, not the cached base token.
			UserInfo result = ApiOauth.userInfo(oauth_access_Token, openid);
			loggerInfo(JsonUtil.toJson(result));
			return result;
		}
		
	}
	
	public static class Menu {
		public static String get(){
			return ApiMenu.get(access_token);
		}
		
		public static JsonResponse delete(){
			return ApiMenu.delete(access_token);
		}
		/**
		 * 为当前公众号创建导航菜单
		 * 
		 * @param menu
		 *            导航菜单 json格式。
		 * @return
		 */
		public static JsonResponse create(String menu){
			return ApiMenu.create(access_token, menu);
		}
	}
	
	public static class Client {

		public static JsonResponse sendText(String toUser, String content){
			// Fills the message through setters rather than the two-argument constructor used by
			// ApiClient's overloads, then sends it with the cached token.
			ClientTextMsg clientTextMsg = new ClientTextMsg();
			clientTextMsg.setTouser(toUser);
			clientTextMsg.setContent(content);
			return ApiClient.sendText(access_token, clientTextMsg);
		}
	}
}
