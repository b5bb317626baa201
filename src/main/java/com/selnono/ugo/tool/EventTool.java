package com.selnono.ugo.tool;

import org.greenrobot.eventbus.EventBus;

public class EventTool {

    public static void post(Object data){
        EventBus.a().d(data);
    }

    public static void postSticky(Object data){
        EventBus.a().f(data);
    }

    public static void register(Object obj){
        if(!EventBus.a().b(obj)) EventBus.a().a(obj);
    }

    public static void unregister(Object obj){
        if(EventBus.a().b(obj)) EventBus.a().c(obj);
    }
}
