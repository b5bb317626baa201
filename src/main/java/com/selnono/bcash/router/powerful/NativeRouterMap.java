/*
 * Static table from a route string, without its parameter part, to its target entry; the single
 * entry is filled once at class load, and find returns null for any other string.
 */
package com.selnono.bcash.router.powerful;

import com.selnono.bcash.activity.InjectedWebActivity;
import com.selnono.bcash.router.NativeRouterBuilder;

import java.util.HashMap;
import java.util.Map;

public class NativeRouterMap {
    private static Map<String, CommonNativeRouterPair> routes = new HashMap<>();

    static {
        routes.put(RouterConstants.injectorUrl, new CommonNativeRouterPair(InjectedWebActivity.class, NativeRouterBuilder.PreAction.NONE));
    }

    public static CommonNativeRouterPair find(String url) {
        return routes.get(url);
    }
}
