package com.lorritor.module;

public class VideoUploadBean {
    public String auth_key;
    public String user_id;
    public String photo_living;
    public String url_notify;
    public String info_order;
    public String video;
}
