/*
 * Typed reply handed to observers; NetSender fills it from ServerResponse with data already
 * decrypted and parsed, and a null code makes isSuccess false.
 */
package com.selnono.ugo.net.model.response;

import com.selnono.ugo.net.RetCode;

import java.io.Serializable;

/**
 * 所有内部返回的数据实体
 * 
 */
public class BaseResponse<T> implements Serializable{
	/*对应服务器*/
	public String code;
	public T data;
    public String msg;
	public long serverTime;

	public boolean isSuccess(){
		return RetCode.SUCCESS_CODE.equals(code);
	}
}
