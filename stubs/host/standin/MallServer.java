package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the mall API (https://api.mall.example/mall/), which cannot be had here. It serves
 * the mall's paths under /mall/: the form calls of TaoBaoKeService, each under its own name, and
 * the encrypted calls of com.selnono.ugo.net (payload as SDKEncrypt makes it, data encrypted back
 * with the request's key). Its catalogue (tabs, files, the first user) is mall-data.json beside it;
 * what it is sent (SMS codes it issued, users and their changes) goes to its data file. It signs in
 * and registers phones only with the code it sent them, and grants no third-party sign-in. Products
 * (Taobao, JD, PDD) come from the catalogue, by page and sort, with links computed for the user; each
 * user's collection goes to the data file. The app reaches it through the system
 * property mall.server, which shared() sets.
 */
public class MallServer extends StubServer {
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDSah+91dwG20PSylNjow40RZMH2ouu2rInG9lRogsqsguskdgRtrEbYX8EJlG9OKIrZz/85TCT9A/WlD1qSxOhylmFynVKovyIH3Ma00kqyUhz8V2zKpct3+LBXZG0Ce/elglYJSnG7HTD8x90dophvGg7PnMy+6BbOMTEQMsErL+NsumZpAikHCMkbvDymudmtnG4GXMeUnFMQjX7Q/gVRKHeFM4CAikkiWK+xlntlaTFo2vHHDbPW1SGzD+7QPZ/jSsm/iHKadMZlBvlQkVcyo+e2m+i4ofiCnPCXUkQCY+3G+6AJ8y/uJKxaDul9hlc+8+7CguhqmcLCdLKNhe5AgMBAAECggEALmZgoYgrgQeRKUacpPgsBbLh/XVgICrx5lXp0mqdc8jXcjKnJyDWZWdWjx+0HroCaPfX0HjqAXZsl7EQ6gOsTJ1GqI5A1zih35Kv21aEZ/8DDy5Gr1/Q/rjEVEfB/aXDU55aaSmo0MkL5roSUahiU7MseQQIe1GpxvP50B1Jp7nZ3WUQaf1YpyEL4b8YdQdkVnqPoSgBM/ZyiYvYc9FKyMM5knFzqfOxiRVy3YQjRnPwup7VlcQutVYJ/z6iuIvgQaotg6Xt6Ii5fYM8fhtRV9ycDnzEdzPjKIEg5lgMPhUXD/n+Zn5fnCXVXl9FNbEvJ7yGGl5HiLowuMW2mjpRQQKBgQD4D9+mCujpC/cJDr1XtZ38WcLU4JUXcwbrs7+AFfJMQolcNETZxdAAKm1SVbhD4n52bB14s/dvrPggSOqYxGdkrcf/dF2aHSs0DpYdurPv/ujH/Y1cBqxrU1WPyrqay7eOc7cd8He9vZ1FFGlA11Xqh5voI3jH1LsD7oHLP2ejxQKBgQDZJdeN1KJG+z3G7AyJpds82vKDMoBrVCY1LNbZ5W4JvablMyWmzQkStvTz8eTnupzmPpshr9gapVCUuUzSRXQFEtfR9nIFeNYAyJaCN3R7Jai+JscbngwfmOeZFSpSnQHrERFgP0DZd8WKnbF4symOZqIxTReAeF/PCthj8EE/ZQKBgFNKWSjSXvPpDZBf/5lUpPBXX0DFC6ps9/TqTLGALPQIH0DzV+7bKYT0ufI8T/uTMC0pDhg6LSm1JTcJ5KNYxvKaGx4d/1PA2YHIKAVhbAt4RsbnzrAImZoLyB3YzyEsp7xQBDssQ7hU01qfiNu5seJmmCWwy1wlhInEapZI+s6VAoGBAJv5JIWJsC5QFKWns7HDYmCp2/wE8F0ninIzjPfiZlG02gZT4L2ZFOVOaVA39fXFAyIW4hMmXZF2IRVSrC11GcrzJ/Z2kJwBmaXibsmFz7MM79H1xJq/wXGIwQIiQ84nXNNd5R8/D/Okpk3Uyz8pYbYZXnMPLsxmqlrrLVdLoXJJAoGAQHE0QtFiXOHQ38kBffMlIEw8Xnx1APmH9IaF6BImNsiYf312tVV9Id9G05b38snqgf6+M8e2jJPDOgC6obZwJs1bdDJMvNla6UOLx7cJqAF2FhHgz71/ixrigVziNVJNBoZkImdKZZO1COukWy4nhE1uwH1sLV9W8dkBxpJwE+Y=";
    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();
    private static final int PAGE_SIZE = 4;
    private static final Map<String, String> TAOBAO_SORTS = new java.util.HashMap<>();

    private static final Map<String, String> CATEGORY_SORTS = new java.util.HashMap<>();

    static {
        CATEGORY_SORTS.put("3", "5");
        CATEGORY_SORTS.put("2", "6");
        CATEGORY_SORTS.put("4", "3");
        CATEGORY_SORTS.put("5", "4");
        TAOBAO_SORTS.put("2", "3");
        TAOBAO_SORTS.put("3", "4");
        TAOBAO_SORTS.put("7", "5");
        TAOBAO_SORTS.put("4", "6");
    }
    private static MallServer shared;

    private final JsonObject catalogue;
    private volatile boolean customHome = true;
    private volatile boolean toolsNav;

    public MallServer(File dataFile, File catalogueFile) throws IOException {
        super(dataFile);
        catalogue = gson.fromJson(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        route("/mall/getViewNav", request -> {
            // each tab's icons: squares of its two colours, which /mall/icons/ draws; an H5 tab's page is one of the files
            JsonArray nav = catalogue.getAsJsonArray(toolsNav ? "tools_nav" : "nav").deepCopy();
            for (JsonElement tab : nav) {
                JsonObject mode = tab.getAsJsonObject().getAsJsonObject("mode");
                if ("h5".equals(mode.get("type").getAsString())) {
                    mode.addProperty("value", url() + "/mall/" + mode.get("value").getAsString());
                }
                for (String state : new String[] {"normal", "select"}) {
                    String colour = tab.getAsJsonObject().get(state + "_color").getAsString().substring(1);
                    tab.getAsJsonObject().addProperty(state + "_icon", url() + "/mall/icons/" + colour + ".png");
                }
            }
            return ok(nav);
        });
        route("/mall/icons/", request -> new Reply(200, picture(Integer.parseInt(request.path.substring("/mall/icons/".length()).replace(".png", ""), 16))));
        route("/mall/files/", request -> {
            // the files the catalogue holds, and a plain picture, coloured by its name, for any other picture
            String name = request.path.substring("/mall/files/".length());
            JsonElement file = catalogue.getAsJsonObject("files").get(name);
            return file != null ? new Reply(200, file.getAsString())
                    : name.matches(".+\\.(jpg|png)") ? new Reply(200, picture(name.hashCode() & 0xffffff)) : new Reply(404, "");
        });
        route("/mall/avatars/", request -> {
            // <user id>-<upload number>.jpg: the bytes of that upload
            String[] name = request.path.substring("/mall/avatars/".length()).replace(".jpg", "").split("-");
            List<Map<String, String>> uploads = records("avatar");
            int number = name.length == 2 && name[1].matches("\\d+") ? Integer.parseInt(name[1]) : 0;
            return number < 1 || number > uploads.size() || !uploads.get(number - 1).get("user_id").equals(name[0]) ? new Reply(404, "")
                    : new Reply(200, Base64.getDecoder().decode(uploads.get(number - 1).get("bytes")));
        });
        route("/mall/getUserAgreement", request -> {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("id", 1);
            agreement.add("content", catalogue.get("agreement"));
            return ok(agreement);
        });
        route("/mall/login", request -> {
            String phone = field(request, "telephone");
            if (!field(request, "code").equals(lastSmsCode(phone))) {
                return refuse(1, "验证码错误");
            }
            Map<String, String> user = userWith("username", phone);
            return user == null ? refuse(2, "该手机号未注册") : ok(answered(user));
        });
        route("/mall/userRegister", request -> {
            String phone = field(request, "mobile");
            if (!field(request, "verifycode").equals(lastSmsCode(phone))) {
                return refuse(1, "验证码错误");
            }
            if (userWith("username", phone) != null) {
                return refuse(1, "该手机号已注册");
            }
            Map<String, String> inviter = userWith("invite_code", field(request, "invitecode"));
            if (inviter == null) {
                return refuse(1, "邀请码无效");
            }
            Map<String, String> user = new LinkedHashMap<>();
            user.put("id", String.valueOf(users().size() + 1));
            user.put("username", phone);
            user.put("token", secret());
            user.put("user_channel_id", secret());
            user.put("invite_code", secret().substring(0, 6).toUpperCase());
            user.put("inviter_id", inviter.get("id"));
            record("user", user);
            return ok(gson.toJsonTree(user));
        });
        route("/mall/thirdLogin", request -> refuse(1, "第三方登录未开通"));
        route("/mall/bindPhone", request -> refuse(1, "未找到第三方账号"));
        route("/mall/verificationCode", request -> {
            Map<String, String> user = signedIn(request);
            String phone = field(request, "origin_phone");
            if (user == null || !user.get("username").equals(phone)) {
                return refuse(1, "请重新登录");
            }
            if (!field(request, "origin_code").equals(lastSmsCode(phone))) {
                return refuse(1, "验证码错误");
            }
            Map<String, String> verified = new LinkedHashMap<>();
            verified.put("user_id", user.get("id"));
            verified.put("phone", phone);
            record("verified", verified);
            return refuse(0, "验证成功");
        });
        route("/mall/updatePhoneNumber", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请重新登录");
            }
            boolean verified = false;
            for (Map<String, String> entry : records("verified")) {
                verified |= entry.get("user_id").equals(user.get("id")) && entry.get("phone").equals(user.get("username"));
            }
            String phone = field(request, "new_phone");
            if (!verified) {
                return refuse(1, "请先验证原手机号");
            }
            if (!field(request, "new_code").equals(lastSmsCode(phone))) {
                return refuse(1, "验证码错误");
            }
            if (userWith("username", phone) != null) {
                return refuse(1, "该手机号已注册");
            }
            Map<String, String> changed = new LinkedHashMap<>(user);
            changed.put("username", phone);
            changed.put("token", secret());
            record("user", changed);
            return refuse(0, "修改成功，请用新手机号登录");
        });
        productRoutes();
        memberRoutes();
        personRoutes();
        walletRoutes();
        teamRoutes();
        orderRoutes();
        listRoutes();
        homeRoutes();
        startRoutes();
        webRoutes();
        encrypted("/mall/common/sendSms", (request, answer) -> {
            String phone = text(request, "userLogin");
            if (phone.isEmpty()) {
                return answer.refuse("1001", "手机号不能为空");
            }
            if (!phone.matches("1\\d{10}")) {
                return answer.refuse("1002", "手机号格式不正确");
            }
            Map<String, String> sms = new LinkedHashMap<>();
            sms.put("phone", phone);
            sms.put("smsType", text(request, "smsType"));
            sms.put("code", String.format("%06d", random.nextInt(1000000)));
            record("sms", sms);
            return answer.ok(new JsonObject());
        });
    }

    /** Products of the catalogue: lists by page, details, affiliate links, sharing and the user's collection. */
    private void productRoutes() {
        route("/mall/getGoodsDetail", request -> {
            JsonObject product = find("taobao", "item_id", field(request, "item_id"));
            if (product == null) {
                return refuse(1, "商品不存在");
            }
            product.add("item_pic", pictures(product.getAsJsonArray("item_pic")));
            product.addProperty("item_url", url() + "/mall/files/" + field(request, "item_id") + ".html");
            product.addProperty("coupon_click_url", "https://uland.taobao.example/coupon?item_id=" + field(request, "item_id"));
            product.addProperty("collection", collected(request, field(request, "item_id")));
            return ok(product);
        });
        route("/mall/appCollectionAdd", request -> collect(request, "add", "收藏成功"));
        route("/mall/appCollectionDel", request -> collect(request, "del", "已取消收藏"));
        route("/mall/getJdList", request -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : catalogue.getAsJsonArray("jd")) {
                items.add(listed(request, item.getAsJsonObject(), "item_id", "item_pic"));
            }
            return ok(page(items, request));
        });
        route("/mall/getJDGaoYong", request -> jdLink(request));
        route("/mall/getJDDetail", request -> jdLink(request));
        route("/mall/getPddCategory", request -> ok(catalogue.get("pdd_categories")));
        route("/mall/getPddList", request -> {
            String keyword = field(request, "keyword");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : catalogue.getAsJsonArray("pdd")) {
                JsonObject goods = item.getAsJsonObject();
                if (goods.get("category").getAsString().equals(keyword) || goods.get("goods_name").getAsString().contains(keyword)) {
                    items.add(listed(request, goods, "goods_id", "thumb_url"));
                }
            }
            return ok(page(sorted(items, field(request, "sort"), "item_end_price", "sold_quantity", "coupon_discount"), request));
        });
        route("/mall/getHotKey", request -> ok(catalogue.get("hot_keywords")));
        route("/mall/getGoodsSearch", request -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : catalogue.getAsJsonArray("taobao")) {
                if (item.getAsJsonObject().get("item_title").getAsString().contains(field(request, "keyword"))) {
                    items.add(listed(request, item.getAsJsonObject(), "item_id", "item_pic"));
                }
            }
            // Taobao sorts: 2/3 price up/down, 7/4 sales up/down
            String sort = TAOBAO_SORTS.getOrDefault(field(request, "sort"), "0");
            return ok(page(sorted(items, sort, "item_end_price", "item_sale", "couponmoney"), request));
        });
        route("/mall/getPddPromotion", request -> {
            JsonObject goods = find("pdd", "goods_id", field(request, "goods_id"));
            if (goods == null) {
                return refuse(1, "商品不存在");
            }
            String query = pddQuery(field(request, "goods_id"), request);
            JsonObject promotion = new JsonObject();
            promotion.addProperty("mobile_url", "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?" + query);
            promotion.addProperty("we_app_web_view_url", "https://mobile.yangkeduo.example/duo_coupon_landing.html?" + query);
            return ok(promotion);
        });
        route("/mall/getPddDetail", request -> {
            JsonObject goods = find("pdd", "goods_id", field(request, "goods_id"));
            if (goods == null) {
                return refuse(1, "商品不存在");
            }
            JsonArray gallery = new JsonArray();
            gallery.add(url() + "/mall/" + goods.get("thumb_url").getAsString());
            goods.add("goods_gallery_urls", gallery);
            goods.addProperty("goods_desc_url", gallery.get(0).getAsString());
            return ok(goods);
        });
        route("/mall/goodsShare", request -> {
            Map<String, String> user = signedIn(request);
            String id = field(request, "item_id");
            JsonObject product = find("taobao", "item_id", id), jd = find("jd", "item_id", id), pdd = find("pdd", "goods_id", id);
            if (user == null || product == null && jd == null && pdd == null) {
                return refuse(1, user == null ? "请先登录" : "商品不存在");
            }
            JsonObject share = new JsonObject();
            if (product != null) {
                String code = Integer.toString((id + "|" + user.get("id")).hashCode() & 0x7fffffff, 36).toUpperCase();
                share.add("item_title", product.get("item_title"));
                share.add("item_price", product.get("item_price"));
                share.add("item_end_price", product.get("item_end_price"));
                share.add("commission", product.get("tkmoney"));
                share.addProperty("item_pic", url() + "/mall/" + product.getAsJsonArray("item_pic").get(0).getAsString());
                share.addProperty("tapkoul", "复制这条信息￥" + code + "￥，打开手机淘宝即可领券购买【" + product.get("item_title").getAsString() + "】");
                return ok(share);
            }
            // JD and PDD goods are shared with the user's affiliate link
            String title = jd != null ? jd.get("item_title").getAsString() : pdd.get("goods_name").getAsString();
            String endPrice = (jd != null ? jd : pdd).get("item_end_price").getAsString();
            share.addProperty("item_title", title);
            share.add("item_price", jd != null ? jd.get("item_price") : pdd.get("price"));
            share.addProperty("item_end_price", endPrice);
            share.addProperty("commission", jd != null ? jd.get("tkmoney").getAsString() : new BigDecimal(endPrice)
                    .multiply(new BigDecimal(pdd.get("promotion_rate").getAsString())).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            share.addProperty("item_pic", url() + "/mall/" + (jd != null ? jd.get("item_pic") : pdd.get("thumb_url")).getAsString());
            String link = jd != null ? jdUrl(id, request) : "https://mobile.yangkeduo.example/duo_coupon_landing.html?" + pddQuery(id, request);
            share.addProperty("tapkoul", "【" + title + "】券后" + endPrice + "元，点击链接领券购买：" + link);
            return ok(share);
        });
    }

    /** Membership: every user starts unpaid (level 0); an upgrade order stays unpaid until markPaid. */
    private void memberRoutes() {
        route("/mall/getMemberPage", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            JsonObject member = catalogue.getAsJsonObject("member");
            int level = level(user.get("id"));
            JsonObject page = new JsonObject();
            page.add("level_name", member.getAsJsonArray("levels").get(level));
            page.add("describe", member.getAsJsonArray("describe").get(level));
            page.add("vip", member.get("vip"));
            page.add("price", member.get("price"));
            page.add("info", member.get("info"));
            page.addProperty("pic", url() + "/mall/" + member.get("pic").getAsString());
            page.add("entrances", member.get("entrances"));
            return ok(page);
        });
        route("/mall/upgradeApply", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            Map<String, String> order = new LinkedHashMap<>();
            order.put("orderId", "UP" + secret().substring(0, 12).toUpperCase());
            order.put("user_id", user.get("id"));
            order.put("paid", "0");
            record("upgrade", order);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderId", order.get("orderId"));
            return ok(answer);
        });
    }

    /** The user's level: 1 once an upgrade order of theirs is marked paid, else 0. */
    private int level(String userId) throws IOException {
        for (Map<String, String> order : records("upgrade")) {
            if (order.get("user_id").equals(userId) && "1".equals(order.get("paid"))) {
                return 1;
            }
        }
        return 0;
    }

    /** The upgrade orders issued, oldest first. */
    public List<Map<String, String>> upgradeOrders() throws IOException {
        return records("upgrade");
    }

    /** The personal pages: the user and their changes, feedback, notices, invite posters, card keys, the version. */
    private void personRoutes() {
        route("/mall/getUserInfo", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            JsonObject answer = answered(user);
            answer.addProperty("level", level(user.get("id")));
            JsonObject wallet = catalogue.getAsJsonObject("wallets").getAsJsonObject(user.get("id"));
            answer.addProperty("balance", new BigDecimal(wallet.get("balance").getAsString()).subtract(withdrawn(user.get("id"))).toPlainString());
            return ok(answer);
        });
        route("/mall/updateUserName", request -> field(request, "nickname").isEmpty() ? refuse(1, "昵称不能为空")
                : change(request, "nickname", field(request, "nickname"), "修改成功"));
        route("/mall/bindAlipay", request -> {
            String account = field(request, "alipay_account");
            if (account.isEmpty() != field(request, "real_name").isEmpty()) {
                return refuse(1, "请输入支付宝账号和真实姓名");
            }
            change(request, "real_name", field(request, "real_name"), "");
            return change(request, "alipay_account", account, account.isEmpty() ? "已解除绑定" : "绑定成功");
        });
        route("/mall/userFeedBack", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null || field(request, "content").isEmpty()) {
                return refuse(1, user == null ? "请先登录" : "请输入反馈内容");
            }
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("user_id", user.get("id"));
            feedback.put("content", field(request, "content"));
            feedback.put("contact", field(request, "contact"));
            record("feedback", feedback);
            return refuse(0, "感谢您的反馈");
        });
        route("/mall/getNotices", request -> ok(catalogue.getAsJsonObject("notices").get(field(request, "kind"))));
        route("/mall/shareInviteTemp", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            JsonArray templates = new JsonArray();
            for (JsonElement path : catalogue.getAsJsonArray("invite_templates")) {
                JsonObject template = new JsonObject();
                template.addProperty("image", url() + "/mall/" + path.getAsString());
                templates.add(template);
            }
            long invited = users().values().stream().filter(other -> user.get("id").equals(other.get("inviter_id"))).count();
            JsonObject answer = new JsonObject();
            answer.addProperty("errorcode", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", templates);
            answer.addProperty("direct_count", String.valueOf(invited));
            return new Reply(200, answer.toString());
        });
        route("/mall/userKalMan", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            for (Map<String, String> held : records("card_issued")) {
                if (held.get("card_number").equals(field(request, "card_number")) && held.get("secret_key").equals(field(request, "secret_key"))) {
                    for (Map<String, String> used : records("card")) {
                        if (used.get("card_number").equals(field(request, "card_number"))) {
                            return refuse(1, "该卡密已使用");
                        }
                    }
                    Map<String, String> used = new LinkedHashMap<>();
                    used.put("card_number", field(request, "card_number"));
                    used.put("user_id", user.get("id"));
                    used.put("amount", held.get("amount"));
                    record("card", used);
                    return refuse(0, "充值成功");
                }
            }
            return refuse(1, "卡号或卡密错误");
        });
        route("/mall/userVersion", request -> ok(catalogue.get("version")));
        route("/mall/userSettingTaobao", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            boolean authorised = !"1".equals(user.get("taobao_authorised"));
            change(request, "taobao_authorised", authorised ? "1" : "0", "");
            return refuse(0, authorised ? "已开启淘宝授权" : "已关闭淘宝授权");
        });
        route("/mall/appCollectionList", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            Map<String, Map<String, String>> collected = new LinkedHashMap<>();
            for (Map<String, String> change : records("collection")) {
                if (change.get("user_id").equals(user.get("id"))) {
                    collected.remove(change.get("item_id"));
                    if ("add".equals(change.get("action"))) {
                        collected.put(change.get("item_id"), change);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Map<String, String> item : collected.values()) {
                JsonObject bean = new JsonObject();
                for (String key : new String[] {"item_id", "item_pic", "item_title", "source", "item_price", "item_end_price", "couponmoney"}) {
                    bean.addProperty(key, item.get(key));
                }
                bean.addProperty("estimate", item.get("tkmoney"));
                list.add(bean);
            }
            return ok(list);
        });
    }

    /** The wallet: balance less what was withdrawn; a withdrawal above the balance is refused. */
    private void walletRoutes() {
        route("/mall/userExtract", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            JsonObject wallet = catalogue.getAsJsonObject("wallets").getAsJsonObject(user.get("id")).deepCopy();
            BigDecimal withdrawn = withdrawn(user.get("id"));
            BigDecimal balance = new BigDecimal(wallet.get("balance").getAsString()).subtract(withdrawn);
            wallet.addProperty("balance", balance.toPlainString());
            wallet.addProperty("can_withdraw", balance.toPlainString());
            wallet.addProperty("had_withdraw", new BigDecimal(wallet.get("had_withdraw").getAsString()).add(withdrawn).toPlainString());
            return ok(wallet);
        });
        route("/mall/userBill", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            List<JsonObject> bills = new ArrayList<>();
            catalogue.getAsJsonObject("bills").getAsJsonArray(user.get("id")).forEach(bill -> bills.add(bill.getAsJsonObject()));
            JsonObject answer = new JsonObject();
            answer.addProperty("errorcode", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", page(bills, request));
            answer.add("total_income", catalogue.getAsJsonObject("wallets").getAsJsonObject(user.get("id")).get("total_income"));
            return new Reply(200, answer.toString());
        });
        route("/mall/withdrawApply", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(field(request, "amount"));
            } catch (NumberFormatException e) {
                return refuse(1, "请输入正确的金额");
            }
            BigDecimal balance = new BigDecimal(catalogue.getAsJsonObject("wallets").getAsJsonObject(user.get("id")).get("balance").getAsString())
                    .subtract(withdrawn(user.get("id")));
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                return refuse(1, "提现金额超出可提现余额");
            }
            if (user.get("alipay_account") == null || user.get("alipay_account").isEmpty()) {
                return refuse(1, "请先绑定支付宝账号");
            }
            Map<String, String> withdrawal = new LinkedHashMap<>();
            withdrawal.put("user_id", user.get("id"));
            withdrawal.put("amount", amount.toPlainString());
            withdrawal.put("account", user.get("alipay_account"));
            record("withdraw", withdrawal);
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", amount.toPlainString());
            answer.addProperty("poundage", "0.00");
            answer.addProperty("balance", balance.subtract(amount).toPlainString());
            return ok(answer);
        });
    }

    /** The team: its figures, its orders by platform and pay state, and the users the user invited. */
    private void teamRoutes() {
        route("/mall/userTeamProfit", request -> {
            Map<String, String> user = signedIn(request);
            JsonElement profit = user == null ? null : catalogue.getAsJsonObject("team_profit").get(user.get("id"));
            return user == null ? refuse(1, "请先登录") : profit == null ? refuse(1, "暂无团队数据") : ok(profit);
        });
        route("/mall/userTeamOrder", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            List<JsonObject> orders = new ArrayList<>();
            JsonArray all = catalogue.getAsJsonObject("team_orders").getAsJsonArray(user.get("id"));
            for (JsonElement order : all == null ? new JsonArray() : all) {
                JsonObject o = order.getAsJsonObject();
                String status = field(request, "pay_status");
                if (o.get("type").getAsString().equals(field(request, "type")) && ("0".equals(status) || o.get("pay_status").getAsString().equals(status))) {
                    orders.add(o);
                }
            }
            return ok(page(orders, request));
        });
        route("/mall/userFans", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            List<JsonObject> fans = new ArrayList<>();
            for (Map<String, String> other : users().values()) {
                if (user.get("id").equals(other.get("inviter_id"))) {
                    JsonObject fan = new JsonObject();
                    fan.addProperty("nickname", other.getOrDefault("nickname", other.get("real_name")));
                    fan.addProperty("phone", other.get("username").substring(0, 3) + "****" + other.get("username").substring(7));
                    fans.add(fan);
                }
            }
            return ok(page(fans, request));
        });
    }

    /** Goods lists of the home and category pages, from the Taobao goods of the catalogue. */
    private void listRoutes() {
        route("/mall/getGoodHaoList", request -> pageWithCursor(taobaoListed(request), request));
        route("/mall/getCategoryData", request -> {
            JsonArray categories = catalogue.getAsJsonArray("categories").deepCopy();
            for (JsonElement category : categories) {
                for (JsonElement info : category.getAsJsonObject().getAsJsonArray("info")) {
                    info.getAsJsonObject().addProperty("icon", url() + "/mall/" + info.getAsJsonObject().get("icon").getAsString());
                }
            }
            return ok(categories);
        });
        route("/mall/getCategoryproductlist", request -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : taobaoListed(request)) {
                if (item.get("cid").getAsString().equals(field(request, "cid"))) {
                    goods.add(item);
                }
            }
            // category sorts: 3/2 sales up/down, 4/5 price up/down
            String sort = CATEGORY_SORTS.getOrDefault(field(request, "sort"), "0");
            return pageWithCursor(sorted(goods, sort, "item_end_price", "item_sale", "couponmoney"), request);
        });
        route("/mall/shareAticle", request -> {
            List<JsonObject> articles = new ArrayList<>();
            JsonArray kind = catalogue.getAsJsonObject("articles").getAsJsonArray(field(request, "type"));
            for (JsonElement article : kind == null ? new JsonArray() : kind) {
                JsonObject material = article.getAsJsonObject().deepCopy();
                material.addProperty("image", url() + "/mall/" + material.get("image").getAsString());
                articles.add(material);
            }
            return ok(page(articles, request));
        });
        route("/mall/getShareTaoBao", request -> {
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonObject item : taobaoListed(request)) {
                item.add("item_pic", item.getAsJsonArray("item_pic").get(0));
                recommended.add(item);
            }
            return pageWithCursor(recommended, request);
        });
        route("/mall/getLimitTimeGoods", request -> {
            // the goods of hour slot n: every third of the catalogue, from the (n-1) mod 3-th
            int slot = Integer.parseInt(field(request, "hour_type").isEmpty() ? "1" : field(request, "hour_type"));
            JsonArray goods = new JsonArray();
            JsonArray taobao = catalogue.getAsJsonArray("taobao");
            for (int i = (slot - 1) % 3; i < taobao.size(); i += 3) {
                JsonObject item = taobao.get(i).getAsJsonObject();
                JsonObject sale = new JsonObject();
                sale.add("item_tb_id", item.get("item_id"));
                sale.add("item_title", item.get("item_title"));
                sale.addProperty("item_pic", url() + "/mall/" + item.getAsJsonArray("item_pic").get(0).getAsString());
                sale.add("item_price", item.get("item_price"));
                sale.add("item_end_price", item.get("item_end_price"));
                sale.addProperty("sold_percent", Math.min(100, item.get("item_sale").getAsInt() / 250));
                goods.add(sale);
            }
            return ok(goods);
        });
        route("/mall/getDarenshuo", request -> {
            JsonObject articles = catalogue.getAsJsonObject("darenshuo").deepCopy();
            for (String list : new String[] {"topdata", "newdata", "clickdata"}) {
                for (JsonElement article : articles.getAsJsonArray(list)) {
                    for (String picture : new String[] {"article_banner", "head_img"}) {
                        if (article.getAsJsonObject().has(picture)) {
                            article.getAsJsonObject().addProperty(picture, url() + "/mall/" + article.getAsJsonObject().get(picture).getAsString());
                        }
                    }
                }
            }
            return ok(articles);
        });
        route("/mall/getHighCommission", request -> {
            List<JsonObject> goods = taobaoListed(request);
            goods.sort(Comparator.comparingDouble((JsonObject item) -> item.get("tkmoney").getAsDouble()).reversed());
            return pageWithCursor(goods, request);
        });
    }

    /**
     * The home page: its custom layout (a banner of the adverts, a grid of the categories) while
     * it has one, the adverts, the category tabs and icons, from the catalogue's categories.
     */
    private void homeRoutes() {
        route("/mall/getCustomHome", request -> {
            if (!customHome) {
                return ok(JsonNull.INSTANCE);
            }
            JsonObject layout = new JsonObject();
            layout.addProperty("toolbar_type", 0);
            JsonArray modules = new JsonArray();
            JsonObject banner = new JsonObject();
            banner.addProperty("kind", "banner");
            banner.add("items", adverts());
            modules.add(banner);
            JsonObject grid = new JsonObject();
            grid.addProperty("kind", "grid");
            grid.addProperty("columns", 4);
            JsonArray items = new JsonArray();
            for (JsonObject category : subcategories()) {
                JsonObject item = new JsonObject();
                item.add("image", category.get("image"));
                item.add("title", category.get("name"));
                item.addProperty("type", 3);
                item.add("link", category.get("key"));
                items.add(item);
            }
            grid.add("items", items);
            modules.add(grid);
            layout.add("modules", modules);
            return ok(layout);
        });
        route("/mall/getHomeAdvert", request -> ok(adverts()));
        Route icons = request -> {
            JsonArray tabs = new JsonArray();
            subcategories().forEach(tabs::add);
            return ok(tabs);
        };
        route("/mall/getIconClassify", icons);
        route("/mall/getIconPage", icons);
    }

    /**
     * The start and the personal centre: adverts by place, the home popup, the guide's pictures,
     * copied text turned into a JD link, the user's figures and the
     * avatar upload.
     */
    private void startRoutes() {
        route("/mall/getAdavertFullScreen", request -> {
            JsonArray adverts = catalogue.getAsJsonObject("place_adverts").getAsJsonArray(field(request, "position"));
            adverts = adverts == null ? new JsonArray() : adverts.deepCopy();
            adverts.forEach(advert -> advert.getAsJsonObject().addProperty("image", url() + "/mall/" + advert.getAsJsonObject().get("image").getAsString()));
            return ok(adverts);
        });
        route("/mall/getHomePop", request -> {
            JsonArray pops = catalogue.getAsJsonArray("home_pops").deepCopy();
            pops.forEach(pop -> pop.getAsJsonObject().addProperty("image", url() + "/mall/" + pop.getAsJsonObject().get("image").getAsString()));
            return ok(pops);
        });
        route("/mall/getGuidePicture", request -> {
            JsonObject guide = new JsonObject();
            guide.addProperty("timestamp", System.currentTimeMillis() / 1000);
            guide.add("images", pictures(catalogue.getAsJsonArray("guide")));
            return ok(guide);
        });
        route("/mall/getJdPddSearch", request -> {
            if (!"2".equals(field(request, "type"))) {
                return refuse(1, "暂不支持该平台");
            }
            for (JsonElement item : catalogue.getAsJsonArray("jd")) {
                if (item.getAsJsonObject().get("item_title").getAsString().contains(field(request, "keyword"))) {
                    JsonObject link = new JsonObject();
                    link.addProperty("link", jdUrl(item.getAsJsonObject().get("item_id").getAsString(), request));
                    link.addProperty("jingdong_pid", pid(request));
                    return ok(link);
                }
            }
            return refuse(1, "未找到该商品");
        });
        route("/mall/getUserCore", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            JsonObject wallet = catalogue.getAsJsonObject("wallets").getAsJsonObject(user.get("id"));
            JsonObject figures = catalogue.getAsJsonObject("core").getAsJsonObject(user.get("id"));
            int teams = 0;
            for (Map<String, String> other : users().values()) {
                teams += user.get("id").equals(other.get("inviter_id")) ? 1 : 0;
            }
            JsonObject core = new JsonObject();
            core.addProperty("id", Long.parseLong(user.get("id")));
            core.addProperty("headimgurl", user.getOrDefault("headimgurl", ""));
            core.addProperty("nickname", user.getOrDefault("nickname", ""));
            core.addProperty("level", level(user.get("id")));
            core.addProperty("level_name", level(user.get("id")) == 0 ? "普通会员" : "超级会员");
            core.addProperty("invite_code", user.get("invite_code"));
            core.addProperty("user_channel_id", user.get("user_channel_id"));
            core.addProperty("balance", new BigDecimal(wallet.get("balance").getAsString()).subtract(withdrawn(user.get("id"))).toPlainString());
            core.add("stay_commission", wallet.get("wait_commission"));
            core.add("total_income", wallet.get("total_income"));
            for (String figure : new String[] {"month_estimate_commission", "today_commission", "last_month_settlement_commission", "last_month_estimate_commission"}) {
                core.addProperty(figure, figures == null ? "0.00" : figures.get(figure).getAsString());
            }
            core.addProperty("teams_count", String.valueOf(teams));
            return ok(core);
        });
        route("/mall/uploadHeadimage", request -> {
            Map<String, byte[]> parts = multipart(request);
            Map<String, String> user = users().get(new String(parts.getOrDefault("user_id", new byte[0]), StandardCharsets.UTF_8));
            if (user == null || !user.get("token").equals(new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8))) {
                return refuse(1, "请先登录");
            }
            byte[] picture = parts.get("file");
            if (picture == null || picture.length == 0) {
                return refuse(1, "请选择图片");
            }
            Map<String, String> upload = new LinkedHashMap<>();
            upload.put("user_id", user.get("id"));
            upload.put("bytes", Base64.getEncoder().encodeToString(picture));
            record("avatar", upload);
            Map<String, String> changed = new LinkedHashMap<>(user);
            changed.put("headimgurl", url() + "/mall/avatars/" + user.get("id") + "-" + records("avatar").size() + ".jpg");
            record("user", changed);
            JsonObject answer = new JsonObject();
            answer.addProperty("errorcode", 0);
            answer.addProperty("msg", "上传成功");
            answer.addProperty("data", changed.get("headimgurl"));
            return new Reply(200, answer.toString());
        });
    }

    /** The avatar pictures the user uploaded, oldest first. */
    public List<byte[]> avatars(String userId) throws IOException {
        List<byte[]> avatars = new ArrayList<>();
        for (Map<String, String> upload : records("avatar")) {
            if (upload.get("user_id").equals(userId)) {
                avatars.add(Base64.getDecoder().decode(upload.get("bytes")));
            }
        }
        return avatars;
    }

    /** Whether the bottom tabs are the other nav of the catalogue, with its H5, skill, circle and router tabs. */
    public void setToolsNav(boolean toolsNav) {
        this.toolsNav = toolsNav;
    }

    /** A 24 x 24 PNG of one colour. */
    private static byte[] picture(int rgb) throws IOException {
        BufferedImage picture = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = picture.getGraphics();
        graphics.setColor(new java.awt.Color(rgb));
        graphics.fillRect(0, 0, 24, 24);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    /** Whether the home page has its custom layout; without it the app shows its normal one. */
    public void setCustomHome(boolean customHome) {
        this.customHome = customHome;
    }

    /** The adverts, their pictures' addresses made whole. */
    private JsonArray adverts() {
        JsonArray adverts = catalogue.getAsJsonArray("adverts").deepCopy();
        adverts.forEach(advert -> advert.getAsJsonObject().addProperty("image", url() + "/mall/" + advert.getAsJsonObject().get("image").getAsString()));
        return adverts;
    }

    /** Each category of the catalogue's tree as {name, key (its cid), image}. */
    private List<JsonObject> subcategories() {
        List<JsonObject> subcategories = new ArrayList<>();
        for (JsonElement category : catalogue.getAsJsonArray("categories")) {
            for (JsonElement info : category.getAsJsonObject().getAsJsonArray("info")) {
                JsonObject subcategory = new JsonObject();
                subcategory.add("name", info.getAsJsonObject().get("name"));
                subcategory.add("key", info.getAsJsonObject().get("cid"));
                subcategory.addProperty("image", url() + "/mall/" + info.getAsJsonObject().get("icon").getAsString());
                subcategories.add(subcategory);
            }
        }
        return subcategories;
    }

    /** The Taobao goods as the signed-in user sees them, with what they earn on each. */
    private List<JsonObject> taobaoListed(Request request) throws IOException {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement item : catalogue.getAsJsonArray("taobao")) {
            JsonObject listed = listed(request, item.getAsJsonObject(), "item_id", "item_pic");
            listed.add("commission", listed.get("tkmoney"));
            listed.add("core_commission", listed.get("upgrade"));
            goods.add(listed);
        }
        return goods;
    }

    /** The page asked for, and the cursor of the next one. */
    private static Reply pageWithCursor(List<JsonObject> items, Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorcode", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", page(items, request));
        String page = field(request, "page").isEmpty() ? "1" : field(request, "page");
        answer.addProperty("next", String.valueOf(Integer.parseInt(page) + 1));
        return new Reply(200, answer.toString());
    }

    /** The user's own orders by state, their profit, and whether they may see their own and the team's orders. */
    private void orderRoutes() {
        route("/mall/userOrder", request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            List<JsonObject> orders = new ArrayList<>();
            JsonArray all = catalogue.getAsJsonObject("orders").getAsJsonArray(user.get("id"));
            for (JsonElement order : all == null ? new JsonArray() : all) {
                if ("0".equals(field(request, "status")) || order.getAsJsonObject().get("status").getAsString().equals(field(request, "status"))) {
                    orders.add(listed(request, order.getAsJsonObject(), "item_title", "item_pic"));
                }
            }
            return ok(page(orders, request));
        });
        route("/mall/userProfit", request -> {
            Map<String, String> user = signedIn(request);
            JsonElement profit = user == null ? null : catalogue.getAsJsonObject("profits").get(user.get("id"));
            return user == null ? refuse(1, "请先登录") : ok(profit == null ? gson.toJsonTree(new LinkedHashMap<String, String>()) : profit);
        });
        Route memberCheck = request -> {
            Map<String, String> user = signedIn(request);
            if (user == null) {
                return refuse(1, "请先登录");
            }
            return level(user.get("id")) == 0 ? refuse(2, "升级会员后可查看") : refuse(0, "ok");
        };
        route("/mall/getTeamOrderPage", memberCheck);
        route("/mall/getUserOderPage", memberCheck);
    }

    /** Issues a card key of the amount, as a sale of one would; the stand-in holds none of its own. For tests only. */
    public Map<String, String> issueCard(String amount) throws IOException {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("card_number", "KM" + secret().substring(0, 8).toUpperCase());
        card.put("secret_key", secret().substring(0, 8).toUpperCase());
        card.put("amount", amount);
        record("card_issued", card);
        return card;
    }

    /** Marks an upgrade order paid, as the payment's notice would: its user becomes a member. For tests only. */
    public void markUpgradePaid(String orderId) throws IOException {
        for (Map<String, String> order : records("upgrade")) {
            if (order.get("orderId").equals(orderId)) {
                Map<String, String> paid = new LinkedHashMap<>(order);
                paid.put("paid", "1");
                record("upgrade", paid);
                return;
            }
        }
        throw new IllegalArgumentException("no upgrade order " + orderId);
    }

    private BigDecimal withdrawn(String userId) throws IOException {
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (Map<String, String> withdrawal : records("withdraw")) {
            if (withdrawal.get("user_id").equals(userId)) {
                withdrawn = withdrawn.add(new BigDecimal(withdrawal.get("amount")));
            }
        }
        return withdrawn;
    }

    /** The user as answered, a field that is not set as "". */
    private static JsonObject answered(Map<String, String> user) {
        JsonObject answer = gson.toJsonTree(user).getAsJsonObject();
        for (String key : new String[] {"nickname", "headimgurl", "alipay_account", "real_name"}) {
            answer.addProperty(key, user.getOrDefault(key, ""));
        }
        return answer;
    }

    /** Sets a field of the signed-in user. */
    private Reply change(Request request, String key, String value, String message) throws IOException {
        Map<String, String> user = signedIn(request);
        if (user == null) {
            return refuse(1, "请先登录");
        }
        Map<String, String> changed = new LinkedHashMap<>(user);
        changed.put(key, value);
        record("user", changed);
        return refuse(0, message);
    }

    /** Pages opened in the app's web views get the script that reads a product page's item id. */
    private void webRoutes() {
        route("/mall/getWebViewJs", request -> {
            String url = field(request, "url");
            boolean jd = url.contains("jd.");
            JsonObject code = new JsonObject();
            code.addProperty("code", "javascript:window.getItemId=function(u){var m=u.match(/[?&](?:id|sku)=(\\w+)/);return m?m[1]:null}");
            code.addProperty("type", jd ? "jd" : "taobao");
            code.addProperty("source", jd ? "京东" : "淘宝");
            return ok(code);
        });
    }

    /** A copy of the catalogue's item of the list whose key has the value, or null. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : catalogue.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** A list item as the signed-in user sees it: its picture's address and whether they collected it. */
    private JsonObject listed(Request request, JsonObject item, String idKey, String pictureKey) throws IOException {
        JsonObject listed = item.deepCopy();
        JsonElement picture = item.get(pictureKey);
        listed.add(pictureKey, picture.isJsonArray() ? pictures(picture.getAsJsonArray()) : new JsonPrimitive(url() + "/mall/" + picture.getAsString()));
        listed.addProperty("collection", collected(request, item.get(idKey).getAsString()));
        return listed;
    }

    private JsonArray pictures(JsonArray paths) {
        JsonArray pictures = new JsonArray();
        paths.forEach(path -> pictures.add(url() + "/mall/" + path.getAsString()));
        return pictures;
    }

    /** The items in the sort asked for: 3/4 price, 5/6 sales, 7/8 coupon, up/down; else as they are. */
    private static List<JsonObject> sorted(List<JsonObject> items, String sort, String... keys) {
        if (sort.matches("[345678]")) {
            int code = Integer.parseInt(sort);
            Comparator<JsonObject> order = Comparator.comparingDouble(item -> item.get(keys[(code - 3) / 2]).getAsDouble());
            items.sort(code % 2 == 1 ? order : order.reversed());
        }
        return items;
    }

    /** The page asked for (from 1) of the items, page_size to a page, PAGE_SIZE when the request names none. */
    private static JsonArray page(List<JsonObject> items, Request request) {
        int page = Math.max(1, Integer.parseInt(field(request, "page").isEmpty() ? "1" : field(request, "page")));
        int size = Math.max(1, Integer.parseInt(field(request, "page_size").isEmpty() ? String.valueOf(PAGE_SIZE) : field(request, "page_size")));
        JsonArray answer = new JsonArray();
        items.stream().skip((long) (page - 1) * size).limit(size).forEach(answer::add);
        return answer;
    }

    /** The user's affiliate position, which their links carry. */
    private String pid(Request request) throws IOException {
        Map<String, String> user = signedIn(request);
        return user == null ? "0" : "ugo_" + user.get("id");
    }

    /** The JD item's affiliate link for the signed-in user. */
    private String jdUrl(String sku, Request request) throws IOException {
        return "https://union-click.jd.example/jdc?sku=" + sku + "&pid=" + pid(request);
    }

    /** The query of the PDD goods' promotion pages for the signed-in user. */
    private String pddQuery(String goodsId, Request request) throws IOException {
        return "goods_id=" + goodsId + "&pid=" + pid(request);
    }

    /** A JD item with its affiliate link for the signed-in user, the coupon it was sent included. */
    private Reply jdLink(Request request) throws IOException {
        JsonObject item = find("jd", "item_id", field(request, "item_id"));
        if (item == null || signedIn(request) == null) {
            return refuse(1, item == null ? "商品不存在" : "请先登录");
        }
        item.addProperty("item_pic", url() + "/mall/" + item.get("item_pic").getAsString());
        item.addProperty("jingdong_pid", pid(request));
        item.addProperty("link", jdUrl(field(request, "item_id"), request)
                + (field(request, "coupon_url").isEmpty() ? "" : "&coupon=" + field(request, "coupon_url")));
        return ok(item);
    }

    /** "1" when the signed-in user's last change to the item's collection added it. */
    private String collected(Request request, String itemId) throws IOException {
        Map<String, String> user = signedIn(request);
        String collected = "0";
        for (Map<String, String> change : records("collection")) {
            if (user != null && change.get("user_id").equals(user.get("id")) && change.get("item_id").equals(itemId)) {
                collected = "add".equals(change.get("action")) ? "1" : "0";
            }
        }
        return collected;
    }

    private Reply collect(Request request, String action, String message) throws IOException {
        Map<String, String> user = signedIn(request);
        if (user == null) {
            return refuse(1, "请先登录");
        }
        Map<String, String> change = new LinkedHashMap<>(request.form);
        change.put("user_id", user.get("id"));
        change.put("action", action);
        record("collection", change);
        return refuse(0, message);
    }

    /** The item ids the user has collected, in the order collected. */
    public List<String> collection(String userId) throws IOException {
        List<String> collection = new ArrayList<>();
        for (Map<String, String> change : records("collection")) {
            if (change.get("user_id").equals(userId)) {
                collection.remove(change.get("item_id"));
                if ("add".equals(change.get("action"))) {
                    collection.add(change.get("item_id"));
                }
            }
        }
        return collection;
    }

    /** The one mall stand-in of this process, started on first use, with the app pointed at it. */
    public static synchronized MallServer shared() throws IOException {
        if (shared == null) {
            File data = File.createTempFile("mall", ".txt");
            data.delete();
            shared = new MallServer(data, Paths.get("stubs/host/standin/mall-data.json").toFile());
            shared.start();
            System.setProperty("mall.server", shared.url() + "/mall/");
        }
        return shared;
    }

    /** The newest code this server sent to the phone, or null. */
    public String lastSmsCode(String phone) throws IOException {
        String code = null;
        for (Map<String, String> sms : records("sms")) {
            if (sms.get("phone").equals(phone)) {
                code = sms.get("code");
            }
        }
        return code;
    }

    /** The users as they stand: the catalogue's, then those registered, each at its latest change. */
    public Map<String, Map<String, String>> users() throws IOException {
        Map<String, Map<String, String>> users = new LinkedHashMap<>();
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : user.getAsJsonObject().entrySet()) {
                fields.put(field.getKey(), field.getValue().getAsString());
            }
            users.put(fields.get("id"), fields);
        }
        for (Map<String, String> user : records("user")) {
            users.put(user.get("id"), user);
        }
        return users;
    }

    private Map<String, String> userWith(String key, String value) throws IOException {
        for (Map<String, String> user : users().values()) {
            if (value.equals(user.get(key))) {
                return user;
            }
        }
        return null;
    }

    /** The user whose id and token the request carries. */
    private Map<String, String> signedIn(Request request) throws IOException {
        Map<String, String> user = users().get(field(request, "user_id"));
        return user != null && user.get("token").equals(field(request, "token")) ? user : null;
    }

    private static String field(Request request, String name) {
        String value = request.form.get(name);
        return value == null ? "" : value;
    }

    private static String secret() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static Reply refuse(int errorcode, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorcode", errorcode);
        answer.addProperty("msg", msg);
        return new Reply(200, answer.toString());
    }

    /** lastSmsCode for a caller that cannot take an IOException, e.g. a wait condition. */
    public String lastSmsCodeQuietly(String phone) {
        try {
            return lastSmsCode(phone);
        } catch (IOException e) {
            return null;
        }
    }

    private static Reply ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorcode", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return new Reply(200, answer.toString());
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    /** An encrypted call: its request decrypted, its answer's data encrypted with the same key. */
    interface EncryptedRoute {
        Reply answer(JsonObject request, Answer answer) throws Exception;
    }

    static final class Answer {
        private final byte[] key;
        private final byte[] iv;

        Answer(byte[] key, byte[] iv) {
            this.key = key;
            this.iv = iv;
        }

        Reply ok(JsonElement data) throws Exception {
            JsonObject answer = answer("0000", "成功");
            answer.addProperty("data", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv,
                    data.toString().getBytes(StandardCharsets.UTF_8))));
            return new Reply(200, answer.toString());
        }

        Reply refuse(String code, String msg) {
            return new Reply(200, answer(code, msg).toString());
        }

        private static JsonObject answer(String code, String msg) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            answer.addProperty("msg", msg);
            answer.addProperty("serverTime", System.currentTimeMillis());
            return answer;
        }
    }

    private void encrypted(String path, EncryptedRoute route) {
        route(path, request -> {
            String payload = gson.fromJson(request.body, JsonObject.class).get("payload").getAsString();
            String[] parts = payload.split("\\.");
            if (parts.length != 2) {
                return new Answer(null, null).refuse("9001", "请求无法解密");
            }
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] keyAndIv = rsa.doFinal(Base64.getDecoder().decode(parts[0]));
            byte[] key = java.util.Arrays.copyOfRange(keyAndIv, 0, 16);
            byte[] iv = java.util.Arrays.copyOfRange(keyAndIv, 16, 32);
            JsonObject fields = new JsonObject();
            // the client URL-encodes each string value before encrypting
            for (Map.Entry<String, JsonElement> field : gson.fromJson(new String(aes(Cipher.DECRYPT_MODE, key, iv,
                    Base64.getDecoder().decode(parts[1])), StandardCharsets.UTF_8), JsonObject.class).entrySet()) {
                JsonElement value = field.getValue();
                fields.add(field.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        ? gson.toJsonTree(java.net.URLDecoder.decode(value.getAsString(), "UTF-8")) : value);
            }
            return route.answer(fields, new Answer(key, iv));
        });
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] input) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return aes.doFinal(input);
    }
}
