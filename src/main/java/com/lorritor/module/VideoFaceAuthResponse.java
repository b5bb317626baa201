package com.lorritor.module;

/** result_auth "T" when the face in the video is the user's, "F" when not. */
public class VideoFaceAuthResponse extends BaseResponse {
    public VideoFaceAuthResponse() {
        super("{}");
    }

    public String result_auth;
    public String be_idcard;
}
