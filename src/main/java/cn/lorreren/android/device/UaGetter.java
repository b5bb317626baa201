/*
 * Produces a User-Agent string by trying three sources in turn. The first is
 * WebSettings.getDefaultUserAgent, resolved reflectively when the class loads; the second is the
 * same method called directly on API 17 and above. The last is a WebView-style string built from
 * Build fields, the default locale and a table mapping API levels to WebKit versions. The
 * reflective Method and the table are static state set up at class initialization, so getUserAgent
 * needs no setup from callers.
 */
package cn.lorreren.android.device;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import cn.lorreren.android.e.Logger;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TreeMap;

public final class UaGetter {
	
	/**
	 * Resolved once at class load; null when the method is absent. Absence is logged only from API
	 * 17 on.
	 */
	private static Method defaultUserAgentMethod = getMethod(WebSettings.class,"getDefaultUserAgent", new Class[] { Context.class });

	static {
		if (defaultUserAgentMethod == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Logger.logDebug("UaGetter","Failed to find expected function: getDefaultUserAgent");
		}
	}
	
	/**
	 * Calls a static method with null as the receiver. A null method or any invocation failure
	 * returns null, so getUserAgent moves on to the next source.
	 */
	private static Object invokeQuietly(Method method, Object[] args) {
		Object ret = null;
		boolean fail = false;
		if (method != null) {
			try {
				ret = method.invoke(null, args);
			} catch (Exception e) {
				Logger.logDebug("UaGetter", "invoke请求执行失败！");
				if (Logger.errorEnabled) {
					e.printStackTrace();
				}
				fail = true;
			}
			return fail ? null : ret;
		} else {
			return null;
		}
	}
	
	/**
	 * 通过反射获取方法
	 * @param clazz
	 * @param function
	 * @param arg
	 * @return Method
	 */
	private static Method getMethod(Class clazz, String function, Class[] arg) {
		if (clazz == null) {
			return null;
		}
		Method method = null;
		try {
			// Class.getMethod finds only public methods, including inherited ones; a missing
			// method is logged and yields null.
			method = clazz.getMethod(function, arg);
		} catch (NoSuchMethodException e) {
			Logger.logDebug("UaGetter","不存在\"getDefaultUserAgent\"方法");
		}
		return method;
	}

	/**
	 * Maps API levels 9 to 18 to the WebKit version placed in the constructed user agent.
	 */
	private static TreeMap<Integer, String> webkitVersions;

	static {
		webkitVersions = new TreeMap<Integer, String>();
		webkitVersions.put(9, "533.1");
		webkitVersions.put(10, "533.1");
		webkitVersions.put(11, "533.1");
		webkitVersions.put(12, "533.1");
		webkitVersions.put(13, "534.13");
		webkitVersions.put(14, "534.30");
		webkitVersions.put(15, "534.30");
		webkitVersions.put(16, "534.30");
		webkitVersions.put(17, "534.30");
		webkitVersions.put(18, "534.30");
	}
	
	/**
	 * Builds a user-agent string in the format of Android's WebView,
	 * with the locale in lowercase letters
	 * 
	 * @return the constructed user-agent string, or null on failure
	 */
	private static String getUserAgentString() {
		try {
			String webkitVer = "unknown";
			// API 8 and below use "unknown", levels present in the table use their entry, and any
			// level not in the table above 8 gets "534.30+".
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				webkitVer = "unknown";
			} else if (webkitVersions.containsKey(Build.VERSION.SDK_INT)) {
				webkitVer = webkitVersions.get(Build.VERSION.SDK_INT);
			} else {
				webkitVer = "534.30" + "+";
			}
			String localeStr = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
			if (country.length() != 0) {
				localeStr += "-" + country;
			}
			// The locale is the language plus the country when one is set, lower-cased; for
			// example, language en with country US gives "en-us".
			String locale = localeStr.toLowerCase(Locale.US);
			// Follows the WebView layout: release 4.1 with locale en-us starts "Mozilla/5.0
			// (Linux; U; Android 4.1; en-us; ", followed by the model and the build display id.
			return "Mozilla/5.0" + " (Linux; U; " + "Android "
					+ Build.VERSION.RELEASE + "; " + locale + "; "
					+ Build.MODEL + " Build/" + Build.DISPLAY + ")"
					+ " AppleWebKit/" + webkitVer + " (KHTML, like Gecko)"
					+ " Version/4.0" + " Mobile Safari/" + webkitVer;
		} catch (Exception e) {
			Logger.logDebug("UaGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	
	/**
	 * Returns the default User-Agent String for the current platform.
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserAgent(Context context) {
		try {
			// (1) try extracting the default user agent
			String userAgent = (String) invokeQuietly(defaultUserAgentMethod, new Object[] {context });
			// An empty string counts as a miss, just like null, so the next source is tried.
			if (userAgent != null && userAgent.length() != 0) {
				return userAgent;
			}
			// (2) try WebKit's implementation
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try{
					userAgent = WebSettings.getDefaultUserAgent(context);
				}catch(Exception e){
					Logger.logDebug("UaGetter", "");
					if (Logger.errorEnabled) {
						e.printStackTrace();
					}
				}
			}
			if (userAgent != null && userAgent.length() != 0) {
				return userAgent;
			}

			// (3) construct a user agent string
			return getUserAgentString();
		} catch (Exception e) {
			Logger.logDebug("UaGetter", "");
			if (Logger.errorEnabled) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
