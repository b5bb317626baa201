/*
 * Request body for fetching a verification code, sent along with the inherited userno and token.
 */
package com.selnono.ugo.net.model.request;

/**
 * 获取验证码
 */

public class GetVCodeRequest extends BaseRequest {

	/*对应服务器*/
	public int smsType;

	public String userLogin;

}
