/*
 * The result handed to OnPayListener.onPayEnd: code is one of the codes listed there, such as 0
 * for paid or 1300 for a channel error, or else the server's own code, and each code comes with a
 * message and an error code and message.
 */
package com.mob.paysdk;

public class PayResult {
    private int code;
    private String message;
    private String errorCode;
    private String errorMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
