package com.zj.zjyg.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope of every server reply: {"resultCode":200,"msg":"...","data":...}. A body that is
 * not such a JSON object reads as code -1 with a message to show, never as an exception.
 */
public class ResultBean {

    private int resultCode;

    private String msg;

    /**
     * The JSON text of an object or array, the bare value of a string, null when absent or null.
     */
    private String data;

    public ResultBean(String raw) {
        try {
            JSONObject json = new JSONObject(raw);
            resultCode = json.optInt("resultCode", -1);
            msg = json.optString("msg");
            data = json.isNull("data") ? null : json.optString("data");
        } catch (JSONException e) {
            resultCode = -1;
            msg = "服务器数据异常";
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
