package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView, X5 flavour (no registry serves it): an X5 WebView that keeps
 * objects under namespaces and answers the page's bridge, {@code _dsbridge.call("namespace.method",
 * "{\"data\":...}")}, by calling that object's {@code @JavascriptInterface} method with the data and
 * handing back {@code {"code":0,"data":result}}, or code -1 when there is no such method.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String name, String argument) {
                return dispatch(name, argument);
            }
        }, "_dsbridge");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Registers the object's methods under the namespace; null or "" is the default one. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    private String dispatch(String name, String argument) {
        int dot = name.lastIndexOf('.');
        Object object = objects.get(dot < 0 ? "" : name.substring(0, dot));
        String methodName = name.substring(dot + 1);
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            // a call without an argument hands the method JSON null
            Object data = argument == null ? null : new JSONObject(argument).opt("data");
            data = data == null ? JSONObject.NULL : data;
            if (object != null) {
                for (Method method : object.getClass().getMethods()) {
                    if (method.getName().equals(methodName) && method.isAnnotationPresent(JavascriptInterface.class)
                            && method.getParameterTypes().length == 1) {
                        answer.put("data", method.invoke(object, data));
                        answer.put("code", 0);
                        break;
                    }
                }
            }
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
        return answer.toString();
    }
}
