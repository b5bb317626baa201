/*
 * The JSON shape of the route parameter block; both maps become string extras on the Intent.
 */
package com.selnono.ugo.router.powerful;

import java.util.Map;

public class RouterParam {

    public Map<String,String> param;
    public Map<String,String> param_android;

}
