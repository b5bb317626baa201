/*
 * Turns a route string into navigation: route splits off the parameter part after the last "#Q#",
 * picks native, rn or web from the scheme before "://", and hands off to one handler. Native
 * routes open the Activity found in NativeRouterMap, and web routes open CommonWebActivity with
 * the bare url as its "url" extra. Both copy each decoded parameter as a String extra and start
 * through NativeRouterBuilder. Any parse failure is caught in route and shown as a short toast
 * rather than propagated.
 */
package com.selnono.bcash.router.powerful;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selnono.bcash.activity.CommonWebActivity;
import com.selnono.bcash.router.NativeRouterBuilder;
import com.selnono.bcash.router.RouterAction;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PowerfulRouter {
    public static void route(Activity activity, String url) {
        if (url == null) {
            return;
        }

        try {
            // The parameter split runs before the scheme check, and both throw the same checked
            // exception, so either failure ends in the toast below.
            UrlAndParam urlAndParam = parseUrlAndParam(url);
            RouterType type = parseType(url);

            switch (type) {
                case NATIVE:
                    routeNative(activity, urlAndParam);
                    break;
                case RN:
                    routeRn(activity, urlAndParam);
                    break;
                case WEB:
                    routeWeb(activity, urlAndParam);
                    break;
            }

        } catch (PowerfulRouterParseException e) {
            showParseError(activity, e);
        }
    }

    private static void routeNative(Activity activity, final UrlAndParam urlAndParam) {
        final CommonNativeRouterPair pair = NativeRouterMap.find(urlAndParam.url);
        if (pair != null) {
            final Intent intent = new Intent(activity, pair.targetClass);
            putParams(intent, urlAndParam.params);

            NativeRouterBuilder.createBuilder(new IntentNativieRouterAction(intent))
                    .setPreAction(pair.preAction)
                    .start(activity);
        } else {
            showParseError(activity, new PowerfulRouterParseException(urlAndParam.url));
        }
    }

    private static void routeRn(Context context, final UrlAndParam urlAndParam) {

    }

    private static void routeWeb(Activity activity, final UrlAndParam urlAndParam) {
        NativeRouterBuilder.PreAction preAction = NativeRouterBuilder.PreAction.NONE;
        // LOGIN is chosen only when a "login" parameter equals "true"; any other value, or no
        // parameters at all, keeps NONE.
        if (urlAndParam.params != null && urlAndParam.params.params != null) {
            String login = urlAndParam.params.params.get("login");
            if ("true".equals(login)) {
                preAction = NativeRouterBuilder.PreAction.LOGIN;
            }
        }

        NativeRouterBuilder.createBuilder(new RouterAction() {
                @Override
                public void execute(Context context) {
                    // The Intent is built inside execute, only when the builder runs the action.
                    final Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("url", urlAndParam.url);
                    // This runs after putExtra("url"), so a parameter named url replaces the bare
                    // url.
                    putParams(intent, urlAndParam.params);
                    context.startActivity(intent);
                }
            })
            .setPreAction(preAction)
            .start(activity);
    }

    private static RouterType parseType(String url) throws PowerfulRouterParseException {
        final int idx = url.indexOf("://");
        if (idx == -1) {
            throw new PowerfulRouterParseException(url);
        }
        final String scheme = url.substring(0, idx);
        switch (scheme) {
            case "native":
                return RouterType.NATIVE;
            case "rn":
                return RouterType.RN;
        }
        return RouterType.WEB;
    }

    private static UrlAndParam parseUrlAndParam(String url) throws PowerfulRouterParseException {
        final UrlAndParam urlAndParam = new UrlAndParam();
        // The last occurrence wins, so in "a#Q#b#Q#k=v" the url is "a#Q#b"; "a#Q#" alone gives url
        // "a" with null params.
        final int idx = url.lastIndexOf("#Q#");
        if (idx == -1) { // 参数部分不存在
            urlAndParam.url = url;
            return urlAndParam;
        }
        urlAndParam.url = url.substring(0, idx);

        String param = url.substring(idx + 3);
        if (param.length() == 0) {
            return urlAndParam;
        }

        try {
            // A pair missing "=" throws inside the loop, and the route is refused as malformed.
            // Only the first "=" segment after the key is used as the value.
            String[] pairs = param.split("&");
            urlAndParam.params = new RouterParam();
            urlAndParam.params.params = new HashMap<>(pairs.length);
            for (String p : pairs) {
                // Example: "k=x%20y&n=1" gives {k: "x y", n: "1"}. "a=" also throws, because split
                // drops the trailing empty value. A repeated key keeps its last value.
                String[] pair = p.split("=");
                urlAndParam.params.params.put(pair[0], URLDecoder.decode(pair[1], "utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new PowerfulRouterParseException(url);
        }
        return urlAndParam;
    }

    /**
     * Copies each String parameter as a String extra; null params add nothing.
     */
    private static void putParams(Intent intent, RouterParam routerParams) {
        if (routerParams == null) {
            return;
        }
        if (routerParams.params != null) {
            Map<String, String> ps = routerParams.params;
            for (Map.Entry<String, String> entry : ps.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }

        // TODO: put bool, int, object...
    }

    /**
     * The exception is not read; the user sees one fixed short message whatever failed.
     */
    private static void showParseError(Context context, PowerfulRouterParseException e) {
        Toast.makeText(context, "路由解析异常", Toast.LENGTH_SHORT).show();
    }

    public enum RouterType {
        NATIVE, WEB, RN
    }
}
