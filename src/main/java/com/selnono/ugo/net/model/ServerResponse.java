/*
 * Raw reply whose data field still holds the encrypted payload; isSuccess compares code to
 * RetCode.SUCCESS_CODE, so a null code counts as failure.
 */
package com.selnono.ugo.net.model;

import com.selnono.ugo.net.RetCode;

/**
 * 服务器返回的数据实体
 * 
 */
public class ServerResponse {
    /*对应服务器*/
	public String code;
	public String data;
	public long serverTime;
    public String msg;

	public boolean isSuccess(){
		return RetCode.SUCCESS_CODE.equals(code);
	}
}
