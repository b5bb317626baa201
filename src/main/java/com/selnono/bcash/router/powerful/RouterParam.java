package com.selnono.bcash.router.powerful;

import java.util.Map;

/**
 * Holds parsed route parameters; values are already URL-decoded.
 */
public class RouterParam {
    // TODO: 置入bool, int, object等
    public Map<String, String> params;
}
