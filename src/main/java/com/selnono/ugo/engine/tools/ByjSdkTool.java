/*
 * Builds a JSON object holding a fixed trader id plus whichever of the current user's id, username
 * (sent as phone) and real name are non-empty, then passes its string form to BYJ.enter. With no
 * user, only traderSrc is sent.
 */
package com.selnono.ugo.engine.tools;

import android.content.Context;
import android.text.TextUtils;

import com.selnono.bcash.BYJ;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ByjSdkTool {

    public static void startByjSdk(Context context) {

        UserModel user = UserUtils.getUser(context);

        JSONObject json = new JSONObject();
        try {
            // A failure here is only logged, and the SDK is still entered.
            json.put("traderSrc", "YOUR_TRADER_SRC"); // 商户编号
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Empty or null fields are left out rather than sent as empty strings.
        if (user != null) {
            // If one put throws, the fields after it are skipped, but BYJ.enter still runs with
            // the keys added so far.
            try {
                if (!TextUtils.isEmpty(user.getId())) {
                    json.put("exterUserNo", user.getId()); //用户编号
                }
                if (!TextUtils.isEmpty(user.getUsername())) {
                    json.put("phone", user.getUsername()); // 用户手机号码
                }
                if (!TextUtils.isEmpty(user.getReal_name())) {
                    json.put("nameUser", user.getReal_name()); // 用户真实姓名
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BYJ.enter(context, json.toString());
    }
}
