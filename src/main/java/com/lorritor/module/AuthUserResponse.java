package com.lorritor.module;

/** Whether the service already holds the user's ID (flag_idcheck "1") or only checks the name ("0"). */
public class AuthUserResponse extends BaseResponse {
    public AuthUserResponse() {
        super("{}");
    }

    public String token;
    public String flag_idcheck;
}
