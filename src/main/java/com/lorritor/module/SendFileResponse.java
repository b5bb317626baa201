package com.lorritor.module;

/** The name the service stored an uploaded photo under. */
public class SendFileResponse {
    public String filename;
}
