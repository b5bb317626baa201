package com.lorritor.module;

public class VideoFaceAuthBean {
    public String auth_key;
    public String user_id;
    public String photo_living;
}
