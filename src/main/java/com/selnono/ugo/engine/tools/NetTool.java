/*
 * Builds the shared parameter map sent with network requests. It holds login credentials when both
 * are present, fixed channel and platform values, and a device id that needs the phone-state
 * permission. The two-argument form extends this map with the caller's user and channel values.
 */
package com.selnono.ugo.engine.tools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.soltarel.www.UApplication;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class NetTool {

    /**
     * 获取网络请求公共参数
     *
     * @return 网络请求公共参数 Map 集合
     */
    public static final Map<String, Object> getCommonParams() {
        // A new map is built on each call, so callers can add keys without affecting other
        // requests.
        Map<String, Object> params = new HashMap<>();
        UserModel user = UserUtils.getUser(UApplication.getInstance());
        if (user != null) {
            String userId = user.getId();
            String token = user.getToken();
            // Both id and token must be non-null; if either is missing, neither key is sent.
            if (userId != null && token != null) {
                params.put("user_id", userId); // 用户ID
                params.put("token", token); // Token
            }
        }
        params.put("channel_id", "19"); // 渠道ID
        params.put("client", "Android"); // 平台标明
        // Without READ_PHONE_STATE, device_id is still sent, as an empty string.
        params.put("device_id", hasPhonePermission() ? PhoneUtils.getIMEI() : ""); // 设备ID
        return params;
    }

    /** The common parameters with the user and the user's channel. */
    public static Map<String, Object> getCommonParams(String uid, String channel) {
        // uid and user_channel_id are added even when null, because HashMap accepts null values.
        Map<String, Object> params = getCommonParams();
        params.put("uid", uid);
        params.put("user_channel_id", channel);
        return params;
    }

    private static boolean hasPhonePermission() {
        return ContextCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
