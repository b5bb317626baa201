package com.lorritor.module;

/** The answer to a video upload, with the face check's result. */
public class VideoProofReturnResponse extends BaseResponse {
    public VideoProofReturnResponse() {
        super("{}");
    }

    public String be_idcard;
    public String result_auth;
}
