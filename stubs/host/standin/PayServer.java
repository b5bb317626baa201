package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the MobPay service (com.mob.paysdk.utils.PayUtils), a billing service that cannot be
 * had here. It answers the channel config it was made with, issues tickets with WeChat Pay
 * parameters, and answers each ticket's order state: unpaid (1) until a test's own call to
 * markPaid. It keeps tickets and payments in its data file. The app reaches it through the system
 * property mobpay.server.
 */
public class PayServer extends StubServer {
    static final int UNPAID = 1;
    static final int PAID = 2;
    private static final Gson gson = new Gson();

    public PayServer(File dataFile, final int... channels) throws IOException {
        super(dataFile);
        route("/config", request -> {
            JsonArray list = new JsonArray();
            for (int channel : channels) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", channel);
                list.add(entry);
            }
            JsonObject res = new JsonObject();
            res.add("channels", list);
            return answer(res);
        });
        route("/ticket", request -> {
            JsonObject order = gson.fromJson(request.body, JsonObject.class);
            if (order == null || !order.has("orderNo") || !order.has("amount") || order.get("amount").getAsInt() <= 0) {
                return refuse(4001, "订单信息不完整");
            }
            Map<String, String> ticket = new LinkedHashMap<>();
            ticket.put("ticketId", UUID.randomUUID().toString().replace("-", ""));
            ticket.put("orderNo", order.get("orderNo").getAsString());
            ticket.put("amount", order.get("amount").getAsString());
            ticket.put("channel", order.get("channel").getAsString());
            record("ticket", ticket);
            return answer(ticketRes(ticket));
        });
        route("/ticket/get", request -> {
            Map<String, String> ticket = ticket(gson.fromJson(request.body, JsonObject.class));
            return ticket == null ? refuse(4004, "票据不存在") : answer(ticketRes(ticket));
        });
        route("/order/query", request -> {
            Map<String, String> ticket = ticket(gson.fromJson(request.body, JsonObject.class));
            if (ticket == null) {
                return refuse(4004, "票据不存在");
            }
            boolean paid = false;
            for (Map<String, String> payment : records("paid")) {
                paid |= payment.get("ticketId").equals(ticket.get("ticketId"));
            }
            JsonObject res = new JsonObject();
            res.addProperty("status", paid ? PAID : UNPAID);
            return answer(res);
        });
    }

    /** A test's own call: the ticket's order has been paid. */
    public void markPaid(String ticketId) throws IOException {
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("ticketId", ticketId);
        record("paid", payment);
    }

    private Map<String, String> ticket(JsonObject request) throws IOException {
        String ticketId = request == null || !request.has("ticketId") ? "" : request.get("ticketId").getAsString();
        for (Map<String, String> ticket : records("ticket")) {
            if (ticket.get("ticketId").equals(ticketId)) {
                return ticket;
            }
        }
        return null;
    }

    /** The WeChat Pay parameters of a ticket, signed over their sorted pairs. */
    private static JsonObject ticketRes(Map<String, String> ticket) throws Exception {
        Map<String, String> params = new TreeMap<>();
        // Every value here is made locally: fixed ids, and a prepayid and nonce taken from the
        // ticket, whereas WeChat Pay issues the prepayid itself.
        params.put("appid", "wx_standin_app");
        params.put("partnerid", "1900000000");
        params.put("prepayid", "wx" + ticket.get("ticketId"));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", ticket.get("ticketId").substring(0, 16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign covers each sorted pair followed by '&', with no API key, unlike WeChat Pay,
        // which appends "key=" and the merchant key before the MD5.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            signed.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.toString().getBytes("UTF-8"))) {
            sign.append(String.format("%02X", b & 0xff));
        }
        params.put("sign", sign.toString());
        JsonObject res = new JsonObject();
        res.addProperty("ticketId", ticket.get("ticketId"));
        res.add("params", gson.toJsonTree(params));
        return res;
    }

    private static Reply answer(JsonObject res) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "ok");
        answer.add("res", res);
        return new Reply(200, answer.toString());
    }

    private static Reply refuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return new Reply(200, answer.toString());
    }
}
