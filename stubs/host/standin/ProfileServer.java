package standin;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the device-profile service of cn.lorreren (fp[test].profile-service.example), which
 * cannot be had here. It takes the profile report (POST /android/profile.json) and answers the device
 * token, the same for the same device; it takes crash uploads (POST /ErAndroid). It keeps both
 * in its data file. The app reaches it through the system property lorreren.server.
 */
public class ProfileServer extends StubServer {

    public ProfileServer(File dataFile) throws IOException {
        super(dataFile);
        route("/android/profile.json", request -> {
            if (request.form.isEmpty() || !request.query.containsKey("partner")) {
                return new Reply(400, "{\"error\":\"empty profile\"}");
            }
            String token = deviceToken(request.form);
            Map<String, String> profile = new LinkedHashMap<>(request.query);
            profile.putAll(request.form);
            profile.put("token", token);
            record("profile", profile);
            return new Reply(200, "{\"token\":\"" + token + "\"}");
        });
        route("/ErAndroid", request -> {
            if (!request.form.containsKey("data")) {
                return new Reply(400, "no data");
            }
            record("crash", request.form);
            return new Reply(200, "ok");
        });
    }

    /**
     * The device's own identifiers: what is installed, the time, storage and network change on the same
     * device, and Bluetooth's address is only read while it is on.
     */
    private static final List<String> IDENTIFIERS = Arrays.asList("model", "total_memory", "baseband", "sensors");

    /** The token hashes the device's own identifiers, so the same device gets the same token. */
    static String deviceToken(Map<String, String> profile) throws Exception {
        Map<String, String> device = new TreeMap<>(profile);
        device.keySet().removeIf(key -> !IDENTIFIERS.contains(key) && !key.startsWith("msim_"));
        byte[] digest = MessageDigest.getInstance("SHA-1")
                .digest(device.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%040x", new BigInteger(1, digest));
    }
}
