/*
 * A thin wrapper over the default EventBus. The isRegistered checks make repeated register or
 * unregister calls harmless, since EventBus rejects registering the same subscriber twice.
 */
package com.selnono.ugo.tool;

import org.greenrobot.eventbus.EventBus;

public class EventTool {

    public static void post(Object data){
        EventBus.getDefault().post(data);
    }

    public static void postSticky(Object data){
        EventBus.getDefault().postSticky(data);
    }

    public static void register(Object obj){
        if(!EventBus.getDefault().isRegistered(obj)) EventBus.getDefault().register(obj);
    }

    public static void unregister(Object obj){
        if(EventBus.getDefault().isRegistered(obj)) EventBus.getDefault().unregister(obj);
    }
}
