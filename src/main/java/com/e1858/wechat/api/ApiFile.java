package com.e1858.wechat.api;

/**
 * 素材接口
 */
public class ApiFile {

	/**
	 * 上传
	 * @return
	 */
	public String Upload(){
		
		return "";
	}
	
	/**
	 * 下载
	 * @return
	 */
	public String Download(){
		
		return "";
	}
}
