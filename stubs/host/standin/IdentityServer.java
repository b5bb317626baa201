package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the identity service of com.lorritor (photo upload, card OCR, face checks), which
 * cannot be had here. It stores the photos it is sent; reads a card from its photo: the front has
 * the holder's portrait on its right half, the back the red emblem on its left, and the ID number is
 * the row of 18 grey cells along the card's foot (cell grey 20 + 16 x digit, X as 10), looked up in
 * the citizen register of identity-data.json beside it, a bank card's number 16 to 19 such cells; compares faces by the colour of the face
 * area. It keeps tokens and orders in its data file and refuses an unknown merchant key, a token
 * that is not the order's or that it did not issue, a photo it does not hold, and a name that is not
 * the number's. Requests and answers are encrypted
 * as SDKEncrypt and SDKDecrypt do. The app reaches it through the system property lorritor.server.
 */
public class IdentityServer extends StubServer {
    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDRX5DZ+CxF4fy1SoyVmjkibvYQmUp3Dh+GB6jFaG4NNRqmOjFaGL8b7vwmjDAEZ046QcfLO4WChILybNuXD7gUM7xOfniBvEWGwIrJl9yCw3riy1hNVG9FEe+APVdg23sKPHT+5qpnOTKNvuPYyGRl+qmKgk+EINPlLTKhqJ85iUYs5d14Xl3Ez4gHSsCmAg35A/+Wj+1Y7FruY03SwUoYAQkZECQQ76GuI3eVlLQC8hy4Nmyb2/RMyQOqM5p71g6hryAXS5KgJ2LU3+PKEvhinyqxCRDfZVUAJP30g3tQ49qi+c49H+neMNs9zvh4OojpootPGc5Rrb81Ge9e3a07AgMBAAECggEAZaEZOyxzNRKua0N9/QoozJWG3GTEGAkjdRgXrIb10HRj9KcPmJelgEYfYAixMBoDB1UxyW0hb8qpk0oSxv8qz6eTMpjCHttH9lJUq+kKcPC5IAgrWxHultzPX/Smis3OqhfRhH9r3IIPj21GxM30qemjzSdWuKCEqlwnlP+4FiEyy4Xm0+yTSvU3qPbeNXpZZJ0NzbtGLu1+70Xg3lT+QMd1brdmYerwHHUscwORCQuFQvj7P2G8Pb2xM/GtYdQefhY27CeAbOtZ94PpCUKTj2fqnDz+PU+mR7FDJXFoIsk6FGlOyCqzNC0HDJOdnqLG7T1J9VIkyYecqC8So4GpkQKBgQDo5mgdmaJqrJ5zSyho8tKCOhrcRAHKcu1bjS45460xRSORtMrgpJx2m8EJsRpoJDcJGemMAxQzUkpO9h4y/Tw8eybARjutOyO4LZYsmh1O+pD+3USINDn0wzxfHXi/+vkGI2sGEe3PuhG8HJyw2x4V7YqmXCi9WF9hsAUGRGxKMQKBgQDmI8oKQvxJbklrXy2o7HNZruJ8yo2vtM0FMRn5Gy70WcUkMjqn9fkgKAaTspuaq1j/FeD1ufKjL+wVJobWfgmb3G9ADfo/dz5VRo4cLD+1FVktSV0UpIoNi0gxV2Kxe+oK4asnzu2n7N/QnD1paCHCi5bBjC30xCyHS6pmi6vnKwKBgAEaBegN7/y9MEqvUlOcwm4nRDVChRemD4VdV5iigRE4mIB58HO7k5nkBre7BLr1YOVEIByvbwsHGp7g/yeSlxRaKMbEDkg1fWfDn3A6kmTrPoBWH5rdVGDaA5EXnJib4U2sITd4Ij3XTXosUHltr+i+pOdAjFjI8DqQEJYFANYhAoGBALFw8rxKvX5YfF8++VN/S8jgIFybR/crbdAM9buti9x2wpuP5s3NxxFWCwwh7/unFW1IDzUm87+CmYINPHVwpDP6GATJQiNg6zyQs81hCJW0KhfSsuPRoWej9juk5sF1ixRsvqxozbBl4INVk7wLv8viGJCOZniMMND4NB/wnNAVAoGBAOgyVXCqFYOivcqm+WfaxY5sj99t97hl7Bbb7TGwhCJDGXQEOHBNU0nB0fcklB0GcU8UnGBW1t8ETs9xFoX4eXyG2pl7l9A4aUD4sqe4C0DquRn/2nUYn0jvYlCnBv7jpBdfjPpVV+6yZxMgWs5fA7GZ6B/GUzFMy0JDuQIqNZag";
    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();

    private final JsonObject register;
    private final File photos;

    public IdentityServer(File dataFile, File registerFile) throws IOException {
        super(dataFile);
        register = gson.fromJson(new String(Files.readAllBytes(registerFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        photos = new File(dataFile.getParentFile(), dataFile.getName() + "-photos");
        photos.mkdirs();
        route("/super/photoup", request -> {
            Map<String, byte[]> parts = StubServer.multipart(request);
            if (!merchantKnown(new String(parts.getOrDefault("auth_key", new byte[0]), StandardCharsets.UTF_8))) {
                return new Reply(200, answer("100001", "商户认证失败").toString());
            }
            String filename = secret() + ".jpg";
            Files.write(new File(photos, filename).toPath(), parts.getOrDefault("buf_photo", new byte[0]));
            JsonObject answer = answer("000000", "上传成功");
            answer.addProperty("filename", filename);
            return new Reply(200, answer.toString());
        });
        service("idcardinfopre", this::cardFront);
        service("idcardinfoOcr", this::cardBack);
        service("bankcardinfoOcr", this::bankCard);
        service("idcardsingleocr", in -> "back".equals(text(in, "side_card")) ? cardBack(in) : cardFront(in));
        service("simplesuperauthphoto", in -> orderAnswer(in, "认证成功"));
        service("identityauthsdk", in -> orderAnswer(in, "认证成功"));
        service("superrealauth", this::faceWithCard);
        service("superAuthNoID", in -> face(in, "photo_living") == null ? answer("700004", "未检测到人脸") : answer("000000", "活体检测通过"));
        service("simplesuperrealauth", this::faceWithNumber);
        service("sectionalchargesimpleauth", in -> !issued(in) ? answer("500005", "认证会话已失效")
                : "1".equals(text(in, "flag_oper")) ? nameCheck(in) : faceWithNumber(in));
        service("identityauthquery", this::authQuery);
        service("livingfacerealauth", this::faceWithVerified);
        service("simplefacecompare", this::faceWithPhoto);
        service("video_faceauth", this::videoFace);
        service("video_upload", this::videoUpload);
    }

    interface Service {
        JsonObject answer(JsonObject request) throws Exception;
    }

    /** An encrypted service: the request decrypted, the answer encrypted with the request's keys. */
    private void service(String name, Service service) {
        route("/super/" + name, request -> {
            JsonObject body = gson.fromJson(request.body, JsonObject.class);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            byte[] keys = rsa.doFinal(Base64.getDecoder().decode(body.get("key").getAsString()));
            byte[] aesKey = Arrays.copyOfRange(keys, 0, 16);
            byte[] nonce = Arrays.copyOfRange(keys, 16, 32);
            byte[] hmacKey = Arrays.copyOfRange(keys, 32, 64);
            byte[] data = Base64.getDecoder().decode(body.get("data").getAsString());
            if (!Arrays.equals(hmac(hmacKey, data), Base64.getDecoder().decode(body.get("sign").getAsString()))) {
                return new Reply(400, "bad sign");
            }
            JsonObject in = gson.fromJson(new String(aes(Cipher.DECRYPT_MODE, aesKey, nonce, data), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject answer = merchantKnown(text(in, "auth_key")) ? service.answer(in) : answer("100001", "商户认证失败");
            byte[] cipher = aes(Cipher.ENCRYPT_MODE, aesKey, nonce, answer.toString().getBytes(StandardCharsets.UTF_8));
            byte[] payload = new byte[32 + cipher.length];
            System.arraycopy(hmac(hmacKey, cipher), 0, payload, 0, 32);
            System.arraycopy(cipher, 0, payload, 32, cipher.length);
            JsonObject out = new JsonObject();
            out.addProperty("payload", Base64.getEncoder().encodeToString(payload));
            return new Reply(200, out.toString());
        });
    }

    // ---- the services ----

    private JsonObject cardFront(JsonObject in) throws Exception {
        BufferedImage card = photo(text(in, "front_card").isEmpty() ? text(in, "photo_card") : text(in, "front_card"));
        if (card == null || portraitColour(card, false) == null) {
            return answer("500002", "请扫描身份证人像面");
        }
        JsonObject citizen = citizen(readNumber(card));
        if (citizen == null) {
            return answer("500003", "无法识别身份证号码");
        }
        // a flow that already has an order goes on with it, for the same card only
        Map<String, String> order = order(in);
        if (order != null && !order.get("id_no").equals(citizen.get("id_no").getAsString())) {
            return answer("500004", "身份证与认证信息不一致");
        }
        order = order != null ? new LinkedHashMap<>(order) : new LinkedHashMap<String, String>();
        order.putIfAbsent("oid_authorder", secret());
        order.putIfAbsent("token", secret());
        order.put("user_id", text(in, "user_id"));
        order.put("id_no", citizen.get("id_no").getAsString());
        order.put("portrait", String.valueOf(portraitColour(card, false)));
        record("order", order);
        JsonObject answer = answer("000000", "识别成功");
        answer.addProperty("token", order.get("token"));
        answer.addProperty("oid_authorder", order.get("oid_authorder"));
        for (String field : new String[] {"id_no", "id_name", "sex", "birthday", "address"}) {
            answer.add(field, citizen.get(field));
        }
        return answer;
    }

    private JsonObject cardBack(JsonObject in) throws Exception {
        Map<String, String> order = order(in);
        if (order == null) {
            return answer("500005", "认证会话已失效");
        }
        String filename = text(in, "back_card").isEmpty() ? text(in, "photo_card") : text(in, "back_card");
        BufferedImage card = photo(filename);
        if (card == null || !hasEmblem(card)) {
            return answer("500002", "请扫描身份证国徽面");
        }
        JsonObject citizen = citizen(order.get("id_no"));
        JsonObject answer = answer("000000", "识别成功");
        answer.add("branch_issued", citizen.get("branch_issued"));
        answer.add("start_card", citizen.get("start_card"));
        answer.addProperty("url_backcard", "/super/photos/" + filename);
        return answer;
    }

    /** The number row of a bank card's front, 16 to 19 digits. */
    private JsonObject bankCard(JsonObject in) throws Exception {
        BufferedImage card = photo(text(in, "front_card"));
        // an ID card (a portrait on its right half) is no bank card
        String number = card == null || portraitColour(card, false) != null ? null : readNumber(card);
        if (number == null || number.length() < 16 || number.contains("X")) {
            return answer("500003", "无法识别银行卡号");
        }
        JsonObject answer = answer("000000", "识别成功");
        answer.addProperty("card_no", number);
        return answer;
    }

    private JsonObject orderAnswer(JsonObject in, String message) throws IOException {
        Map<String, String> order = order(in);
        if (order == null) {
            return answer("500005", "认证会话已失效");
        }
        for (String field : new String[] {"front_card", "back_card", "photo_get"}) {
            if (photo(text(in, field)) == null) {
                return answer("500007", "照片不存在");
            }
        }
        JsonObject answer = answer("000000", message);
        answer.addProperty("id_no", order.get("id_no"));
        answer.add("id_name", citizen(order.get("id_no")).get("id_name"));
        answer.addProperty("oid_authorder", order.get("oid_authorder"));
        return answer;
    }

    /** auth: the living face against the portrait on the card of the flow's order. */
    private JsonObject faceWithCard(JsonObject in) throws Exception {
        Map<String, String> order = order(in);
        if (order == null) {
            return answer("500005", "认证会话已失效");
        }
        return compare(in, Integer.parseInt(order.get("portrait")), order.get("id_no"));
    }

    /** The ID number and name given; the face against the register's. */
    private JsonObject faceWithNumber(JsonObject in) throws Exception {
        JsonObject citizen = citizen(text(in, "id_no"));
        if (citizen == null || !citizen.get("id_name").getAsString().equals(text(in, "id_name"))) {
            return answer("500004", "姓名与身份证号不一致");
        }
        if (!citizen.has("face")) {
            // no face on file: the card's photos are needed
            Map<String, String> order = new LinkedHashMap<>();
            order.put("oid_authorder", secret());
            order.put("token", secret());
            order.put("user_id", text(in, "user_id"));
            order.put("id_no", citizen.get("id_no").getAsString());
            record("order", order);
            JsonObject answer = answer("500006", "请拍摄身份证照片");
            answer.addProperty("token", order.get("token"));
            answer.addProperty("oid_authorder", order.get("oid_authorder"));
            return answer;
        }
        return compare(in, Integer.parseInt(citizen.get("face").getAsString().substring(1), 16), citizen.get("id_no").getAsString());
    }

    private JsonObject nameCheck(JsonObject in) throws IOException {
        JsonObject citizen = citizen(text(in, "id_no"));
        if (citizen == null || !citizen.get("id_name").getAsString().equals(text(in, "id_name"))) {
            return answer("500004", "姓名与身份证号不一致");
        }
        return answer("000000", "姓名与身份证号一致");
    }

    private JsonObject authQuery(JsonObject in) throws IOException {
        JsonObject citizen = citizen(text(in, "id_no"));
        if (citizen == null || !citizen.get("id_name").getAsString().equals(text(in, "id_name"))) {
            return answer("500004", "姓名与身份证号不一致");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("oid_authorder", secret());
        order.put("token", secret());
        order.put("user_id", text(in, "user_id"));
        order.put("id_no", text(in, "id_no"));
        record("order", order);
        JsonObject answer = answer("000000", "查询成功");
        answer.addProperty("token", order.get("token"));
        answer.addProperty("flag_idcheck", verified(text(in, "user_id")) != null ? "1" : "0");
        return answer;
    }

    private JsonObject faceWithVerified(JsonObject in) throws Exception {
        Map<String, String> verified = verified(text(in, "user_id"));
        if (verified == null) {
            return answer("501013", "用户未完成实名认证");
        }
        return compare(in, Integer.parseInt(verified.get("face")), verified.get("id_no"));
    }

    private JsonObject faceWithPhoto(JsonObject in) throws Exception {
        BufferedImage photo = photo(text(in, "photo_user"));
        Integer colour = photo == null ? null : portraitColour(photo, true);
        if (colour == null) {
            return answer("500011", "照片中未检测到人脸");
        }
        return compare(in, colour, text(in, "id_no"));
    }

    private JsonObject videoFace(JsonObject in) throws Exception {
        Map<String, String> verified = verified(text(in, "user_id"));
        if (verified == null) {
            return answer("501013", "用户未完成实名认证");
        }
        Integer living = face(in, "photo_living");
        JsonObject answer = answer("000000", "比对完成");
        answer.addProperty("result_auth", living != null && close(living, Integer.parseInt(verified.get("face"))) ? "T" : "F");
        answer.addProperty("be_idcard", verified.get("id_no"));
        return answer;
    }

    private JsonObject videoUpload(JsonObject in) throws IOException {
        byte[] video = Base64.getMimeDecoder().decode(text(in, "video"));
        if (video.length == 0) {
            return answer("700005", "视频为空，请重新录制");
        }
        Map<String, String> upload = new LinkedHashMap<>();
        upload.put("user_id", text(in, "user_id"));
        upload.put("info_order", text(in, "info_order"));
        upload.put("video_bytes", String.valueOf(video.length));
        record("video", upload);
        return answer("000000", "上传成功");
    }

    /** The living face against the given face colour; a match is recorded as the user's verified face. */
    private JsonObject compare(JsonObject in, int expected, String idNo) throws Exception {
        Integer living = face(in, "photo_living");
        if (living == null || !close(living, expected)) {
            return answer("700004", "人脸比对不一致");
        }
        Map<String, String> verified = new LinkedHashMap<>();
        verified.put("user_id", text(in, "user_id"));
        verified.put("id_no", idNo);
        verified.put("face", String.valueOf(living));
        record("verified", verified);
        JsonObject answer = answer("000000", "认证通过");
        answer.addProperty("result_auth", "T");
        answer.addProperty("id_no", idNo);
        return answer;
    }

    // ---- records ----

    private boolean merchantKnown(String authKey) {
        for (JsonElement merchant : register.getAsJsonArray("merchants")) {
            if (merchant.getAsJsonObject().get("auth_key").getAsString().equals(authKey)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject citizen(String idNo) {
        for (JsonElement citizen : register.getAsJsonArray("citizens")) {
            if (citizen.getAsJsonObject().get("id_no").getAsString().equals(idNo)) {
                return citizen.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order of the request's token, and of its order id when it names one; a request without a
     * token (single-side recognition) names the order by its id alone. Only the order's user has it.
     */
    private Map<String, String> order(JsonObject in) throws IOException {
        String oid = text(in, "oid_authorder");
        String token = text(in, "token");
        Map<String, String> found = null;
        for (Map<String, String> order : records("order")) {
            boolean sameOrder = order.get("oid_authorder").equals(oid);
            if ((token.isEmpty() ? sameOrder : order.get("token").equals(token) && (oid.isEmpty() || sameOrder))
                    && order.get("user_id").equals(text(in, "user_id"))) {
                found = order;
            }
        }
        return found;
    }

    /** The request's token was issued for its ID number. */
    private boolean issued(JsonObject in) throws IOException {
        Map<String, String> order = order(in);
        return order != null && order.get("id_no").equals(text(in, "id_no"));
    }

    private Map<String, String> verified(String userId) throws IOException {
        Map<String, String> last = null;
        for (Map<String, String> verified : records("verified")) {
            if (verified.get("user_id").equals(userId)) {
                last = verified;
            }
        }
        return last;
    }

    // ---- reading photos ----

    private BufferedImage photo(String filename) throws IOException {
        File file = new File(photos, filename);
        if (filename.isEmpty() || !file.isFile()) {
            return null;
        }
        return ImageIO.read(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    }

    private Integer face(JsonObject in, String field) throws IOException {
        BufferedImage photo = photo(text(in, field));
        return photo == null ? null : portraitColour(photo, true);
    }

    /** The mean colour of the saturated pixels (of the right half, on a card); null when too few. */
    static Integer portraitColour(BufferedImage image, boolean whole) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = whole ? 0 : image.getWidth() / 2; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int red = (rgb >> 16) & 0xff, green = (rgb >> 8) & 0xff, blue = rgb & 0xff;
                if (Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) > 50 && red > blue) {
                    r += red;
                    g += green;
                    b += blue;
                    n++;
                }
            }
        }
        if (n < image.getWidth() * image.getHeight() / 100) {
            return null;
        }
        return (int) ((r / n) << 16 | (g / n) << 8 | (b / n));
    }

    /** Red-dominant pixels on the left half and no portrait on the right: the back. */
    static boolean hasEmblem(BufferedImage image) {
        int red = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth() / 2; x++) {
                int rgb = image.getRGB(x, y);
                if (((rgb >> 16) & 0xff) > 150 && ((rgb >> 8) & 0xff) < 90 && (rgb & 0xff) < 90) {
                    red++;
                }
            }
        }
        return red > image.getWidth() * image.getHeight() / 100 && portraitColour(image, false) == null;
    }

    /** The grey cells along the card's foot, up to the first that is no digit; null when none reads. */
    static String readNumber(BufferedImage card) {
        StringBuilder number = new StringBuilder();
        int top = card.getHeight() * 86 / 100;
        int bottom = card.getHeight() * 92 / 100;
        for (int i = 0; i < 19; i++) {
            int left = card.getWidth() * (60 + i * 48) / 1000 + card.getWidth() * 12 / 1000;
            int right = card.getWidth() * (60 + (i + 1) * 48) / 1000 - card.getWidth() * 12 / 1000;
            long sum = 0, n = 0;
            for (int y = top; y < bottom; y++) {
                for (int x = left; x < right; x++) {
                    int rgb = card.getRGB(x, y);
                    sum += (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                    n++;
                }
            }
            int digit = Math.round((sum / (float) n - 20) / 16f);
            if (digit < 0 || digit > 10) {
                break;
            }
            number.append(digit == 10 ? "X" : String.valueOf(digit));
        }
        return number.length() > 0 ? number.toString() : null;
    }

    private static boolean close(int a, int b) {
        int distance = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            distance += Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff));
        }
        return distance < 60;
    }

    // ---- plumbing ----

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret_code", code);
        answer.addProperty("ret_msg", message);
        return answer;
    }

    private static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
    }

    private static String secret() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] input) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return aes.doFinal(input);
    }
}
