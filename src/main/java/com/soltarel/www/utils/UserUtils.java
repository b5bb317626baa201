package com.soltarel.www.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltarel.www.bean.UserModel;

/**
 * The signed-in user, kept as JSON under the "user" preference; null when signed out.
 */
public class UserUtils {
    private static final String KEY_USER = "user";

    public static UserModel getUser(Context context) {
        String json = (String) SharePreUtils.get(context, KEY_USER, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserModel.class);
    }

    public static void updateUserInfo(Context context, UserModel user) {
        SharePreUtils.put(context, KEY_USER, new Gson().toJson(user));
    }
}
