package com.lorritor.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the identity service: ret_code "000000" is success, ret_msg what to tell the user;
 * the whole answer stays readable as JSON.
 */
public class BaseResponse {
    public static final String SUCCESS = "000000";

    public String ret_code;
    public String ret_msg;
    private transient String json;

    public BaseResponse(String json) {
        try {
            JSONObject answer = new JSONObject(json);
            this.json = answer.toString();
            ret_code = answer.optString("ret_code", "");
            ret_msg = answer.optString("ret_msg", "");
        } catch (JSONException e) {
            this.json = "{}";
            ret_code = "";
            ret_msg = "";
        }
    }

    /** An answer made here: the template's %s takes the detail, or the detail is added as "detail". */
    public static BaseResponse createResponse(String template, String detail) {
        if (template.contains("%s")) {
            return new BaseResponse(String.format(template, detail));
        }
        try {
            return new BaseResponse(new JSONObject(template).put("detail", String.valueOf(detail)).toString());
        } catch (JSONException e) {
            return new BaseResponse(template);
        }
    }

    public boolean isSuccess() {
        return SUCCESS.equals(ret_code);
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String toJson() {
        return json;
    }
}
