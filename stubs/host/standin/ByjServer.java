package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the BYJ server (com.selnono.bcash.net.ApiImpl), which cannot be had here. It issues a
 * fingerprint-login password per device and user ("init"), the newest one replacing the older, and
 * checks a password sent back: a match answers a login token, anything else retCode 10071. It keeps
 * the passwords and logins in its data file. The app reaches it through the system property
 * byj.server.
 */
public class ByjServer extends StubServer {
    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();

    public ByjServer(File dataFile) throws IOException {
        super(dataFile);
        route("/fingerprint/password/get", request -> {
            JsonObject body = gson.fromJson(request.body, JsonObject.class);
            String deviceId = text(body, "deviceId");
            String init = text(body, "init");
            if (deviceId.isEmpty()) {
                return answer("10001", "设备信息缺失", null);
            }
            if (init.isEmpty()) {
                return answer("10002", "用户信息缺失", null);
            }
            Map<String, String> issued = new LinkedHashMap<>();
            issued.put("deviceId", deviceId);
            issued.put("init", init);
            issued.put("password", newSecret());
            record("password", issued);
            return answer("0", "成功", issued.get("password"));
        });
        route("/fingerprint/password/authorize", request -> {
            JsonObject body = gson.fromJson(request.body, JsonObject.class);
            String deviceId = text(body, "deviceId");
            String password = text(body, "password");
            // the password must be the newest one issued for its device and user
            Map<String, String> current = null;
            for (Map<String, String> issued : records("password")) {
                if (issued.get("deviceId").equals(deviceId)) {
                    if (issued.get("password").equals(password)) {
                        current = issued;
                    } else if (current != null && issued.get("init").equals(current.get("init"))) {
                        current = null;
                    }
                }
            }
            if (current == null) {
                return answer("10071", "指纹登录已失效，请重新开通", null);
            }
            Map<String, String> login = new LinkedHashMap<>();
            login.put("deviceId", deviceId);
            login.put("init", current.get("init"));
            login.put("token", newSecret());
            record("login", login);
            return answer("0", "成功", login.get("token"));
        });
    }

    private static String text(JsonObject body, String name) {
        return body == null || !body.has(name) || body.get(name).isJsonNull() ? "" : body.get(name).getAsString();
    }

    private static Reply answer(String retCode, String retMsg, String ret) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", retCode);
        answer.addProperty("retMsg", retMsg);
        if (ret != null) {
            answer.addProperty("ret", ret);
        }
        return new Reply(200, answer.toString());
    }

    private static String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
