/*
 * Turns a route string into navigation. parseUrlAndParam splits off an optional JSON parameter
 * block after the last "#Q#", parseRouterType reads the scheme before "://", and route dispatches
 * on that scheme. Native and web launches go through NativeRouterBuilder so a login gate can run
 * first. Parse failures and unknown native keys end in showError instead of propagating to the
 * caller.
 */
package com.selnono.ugo.router.powerful;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selnono.ugo.activity.WebActivity;
import com.selnono.ugo.engine.tools.ByjSdkTool;
import com.selnono.ugo.router.NativeRouterBuilder;
import com.selnono.ugo.router.RouterAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;

public class PowerfulRouter {

    public static enum RouterType{
        NATIVE,WEB,RN
    }

    public static void route(Activity activity, String router, boolean decode){
        if(router==null) return;
        try{
            UrlAndParam urlAndParam = parseUrlAndParam(router,decode);
            RouterType type = parseRouterType(router);
            switch (type){
                case NATIVE:routeNative(activity,urlAndParam);break;
                case RN:routeRn(activity,urlAndParam);break;
                case WEB:routeWeb(activity,urlAndParam);break;
            }
        }catch (PowerfulRouterParseException ex){
            showError(activity,ex);
        }
    }

    public static void route(Activity activity,String router){
        route(activity,router,true);
    }

    private static void routeRn(Context activity,UrlAndParam urlAndParam){

    }

    private static void routeNative(Activity activity,UrlAndParam urlAndParam) {
        // A url equal to RouterConstants.emptyUrl starts the SDK through ByjSdkTool with no login
        // gate.
        if(RouterConstants.emptyUrl.equals(urlAndParam.url)){
            NativeRouterBuilder.createBuilder(new RouterAction() {
                @Override
                public void execute(Context context) {
                    ByjSdkTool.startByjSdk(context);
                }
            }).setPreAction(NativeRouterBuilder.PreAction.NONE).start(activity);
            return;
        }
        CommonNativeRouterPair pair = NativeRouterMap.getPair(urlAndParam.url);
        // A registered key gets an Intent to the mapped Activity that carries the parameters,
        // gated by the pre-action stored with the pair.
        if(pair!=null){
            final Intent intent = new Intent(activity, pair.activityClass);
            putParams(intent,urlAndParam.param);
            NativeRouterBuilder.createBuilder(new IntentNativieRouterAction(intent))
                    .setPreAction(pair.preAction)
                    .start(activity);
            return;
        }
        showError(activity,new PowerfulRouterParseException(urlAndParam.url));
    }

    private static void routeWeb(final Activity activity,final UrlAndParam urlAndParam){
        // Only a param map entry named login with the exact string value "true" turns on the login
        // gate; param_android is not consulted here.
        NativeRouterBuilder.PreAction preAction = NativeRouterBuilder.PreAction.NONE;
        if(urlAndParam.param!=null && urlAndParam.param.param!=null && "true".equals(urlAndParam.param.param.get("login"))){
            preAction = NativeRouterBuilder.PreAction.LOGIN;
        }

        NativeRouterBuilder.createBuilder(new RouterAction() {
            @Override
            public void execute(Context context) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url",urlAndParam.url);
                // putParams runs after the url extra is set, so a parameter named url would
                // replace it.
                putParams(intent,urlAndParam.param);
                context.startActivity(intent);
            }
        }).setPreAction(preAction).start(activity);
    }

    /**
     * Entries from param go in first and entries from param_android second, so on a shared key the
     * Android value wins. A null RouterParam or a null map adds nothing.
     */
    private static void putParams(Intent intent,RouterParam routerParam){
        if(routerParam==null) return;
        if(routerParam.param!=null){
            Set<Map.Entry<String,String>> allParam = routerParam.param.entrySet();
            for(Map.Entry<String,String> entry : allParam){
                intent.putExtra(entry.getKey(),entry.getValue());
            }
        }
        if(routerParam.param_android!=null){
            Set<Map.Entry<String,String>> allParam = routerParam.param_android.entrySet();
            for(Map.Entry<String,String> entry : allParam){
                intent.putExtra(entry.getKey(),entry.getValue());
            }
        }
    }

    /**
     * Only the text before the first "://" counts: "rn" maps to RN, "native" maps to NATIVE, and
     * any other scheme, such as "http", falls to WEB. A string without "://" throws.
     */
    private static RouterType parseRouterType(String router) throws PowerfulRouterParseException{
        int idx = router.indexOf("://");
        if(idx==-1){
            throw new PowerfulRouterParseException(router);
        }
        String protocol = router.substring(0,idx);
        switch (protocol){
            case "rn":return RouterType.RN;
            case "native":return RouterType.NATIVE;
            default:return RouterType.WEB;
        }
    }

    /**
     * Without "#Q#" the whole string is the url and param stays null, as it also does when nothing
     * follows the marker. A decode or JSON failure is rethrown as a parse exception that carries
     * the full route.
     */
    private static UrlAndParam parseUrlAndParam(String router,boolean encoded) throws PowerfulRouterParseException{
        UrlAndParam param = new UrlAndParam();
        int idx = router.lastIndexOf("#Q#");
        if(idx==-1){
            param.url = router;
            return param;
        }
        param.url = router.substring(0,idx);
        String jsonParam = router.substring(idx+3);
        if(jsonParam.length()==0){
            return param;
        }
        try{
            if(encoded){
                jsonParam = URLDecoder.decode(jsonParam,"utf-8");
            }
            param.param = JSON.parseObject(jsonParam,RouterParam.class);
        }catch (Exception ex){
            ex.printStackTrace();
            throw new PowerfulRouterParseException(router);
        }
        return param;
    }

    /**
     * After the toast, the exception is reported to Bugly as a caught exception, so the app keeps
     * running.
     */
    private static void showError(Context context,PowerfulRouterParseException ex){
        Toast.makeText(context,"路由解析异常",Toast.LENGTH_SHORT).show();
        ex.printStackTrace();
        CrashReport.postCatchedException(ex);
    }

}
