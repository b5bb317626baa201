/*
 * A static table from native route keys to a destination and a pre-action, filled in the static
 * initializer. Keys match as whole strings, scheme included.
 */
package com.selnono.ugo.router.powerful;

import com.selnono.ugo.router.NativeRouterBuilder;
import com.soltarel.www.ui.activity.MemberActivity;

import java.util.HashMap;
import java.util.Map;

public class NativeRouterMap {

    private static Map<String,CommonNativeRouterPair> routes = new HashMap<>();

    static{
        routes.put(RouterConstants.payUpgradeUrl,
                new CommonNativeRouterPair(MemberActivity.class, NativeRouterBuilder.PreAction.LOGIN));
    }

    /**
     * Returns null for an unregistered key, which routeNative turns into an error toast.
     */
    public static CommonNativeRouterPair getPair(String key){
        return routes.get(key);
    }

}
