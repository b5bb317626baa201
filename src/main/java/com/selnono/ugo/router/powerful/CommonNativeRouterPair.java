/*
 * Pairs a destination Activity class with the pre-action that NativeRouterBuilder must satisfy
 * before routeNative launches it. Both fields are public and unchecked.
 */
package com.selnono.ugo.router.powerful;

import com.selnono.ugo.router.NativeRouterBuilder;

public class CommonNativeRouterPair {

    public Class activityClass;
    public NativeRouterBuilder.PreAction preAction;

    public CommonNativeRouterPair(Class activityClass, NativeRouterBuilder.PreAction preAction){
        this.activityClass = activityClass;
        this.preAction = preAction;
    }

}
