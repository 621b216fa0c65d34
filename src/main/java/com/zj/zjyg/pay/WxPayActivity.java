/*
 * Runs WeChat app payment on one screen in three steps that share activity state. PrepayTask
 * builds and signs a unified-order XML body off the main thread, posts it, parses the XML reply
 * and stores it in prepayResult. buildPayRequest then fills and signs payReq from the stored
 * prepay_id, and sendPayRequest hands payReq to WeChat through api. The steps must run in that
 * order: buildPayRequest needs a non-null prepayResult, and sendPayRequest sends whatever payReq
 * holds. signLog collects signing strings and results and is shown in resultView.
 */
package com.zj.zjyg.pay;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WxPayActivity extends BaseActivity {

    private static final String TAG = "PayActivity";

    TextView resultView;
    /**
     * Only ever appended to, so resultView shows every signing string and prepay id from this
     * activity's lifetime.
     */
    StringBuffer signLog;
    PayReq payReq;
    /**
     * One handle per activity; the app id is registered on it in onCreate and again before each
     * send.
     */
    final IWXAPI api = WXAPIFactory.createWXAPI(this, null);

    /**
     * Null until a PrepayTask finishes with a parsed reply; each later non-null reply replaces it.
     */
    Map<String, String> prepayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weixin_pay);

        resultView = (TextView) findViewById(R.id.editText_prepay_id);
        payReq = new PayReq();
        signLog = new StringBuffer();

        api.registerApp("YOUR_WECHAT_APP_ID");

        Button unifiedOrder = (Button) findViewById(R.id.unifiedorder_btn);
        unifiedOrder.setOnClickListener(new UnifiedOrderListener(this));

        Button appEntryPay = (Button) findViewById(R.id.appay_btn);
        appEntryPay.setOnClickListener(new AppPayListener(this));

        Button prepay = (Button) findViewById(R.id.appay_pre_btn);
        prepay.setOnClickListener(new PrepayListener(this));

        String sign = Md5Util.md5(signLog.toString().getBytes());
        sign = sign.toUpperCase();
    }

    /**
     * Joins the pairs as name=value& in list order, appends key=, the API key, MD5-hashes the
     * bytes and upper-cases the digest. For example, [a=1, b=2] hashes "a=1&b=2&key=K". The list
     * is not sorted here, so callers add parameters in ascending name order. An empty list hashes
     * just the key part.
     */
    private String createSign(List<NameValuePair> param) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < param.size(); i++) {
            builder.append(param.get(i).getName());
            builder.append('=');
            builder.append(param.get(i).getValue());
            builder.append('&');
        }
        String key = "YOUR_WECHAT_PAY_API_KEY";
        builder.append("key=").append(key);
        String sign = Md5Util.md5(builder.toString().getBytes());
        sign = sign.toUpperCase();
        Log.d("orion", sign);
        return sign;
    }

    /**
     * Signs exactly as createSign does, and also appends the exact string that was hashed to
     * signLog for display.
     */
    private String signWithLog(List<NameValuePair> param) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < param.size(); i++) {
            builder.append(param.get(i).getName());
            builder.append('=');
            builder.append(param.get(i).getValue());
            builder.append('&');
        }
        String key = "YOUR_WECHAT_PAY_API_KEY";
        builder.append("key=").append(key);
        signLog.append("sign str\n" + builder.toString() + "\n\n");
        String sign = Md5Util.md5(builder.toString().getBytes());
        sign = sign.toUpperCase();
        Log.d("orion", sign);
        return sign;
    }

    /**
     * Wraps each pair as <name>value</name>, in list order, inside one <xml> root, inserting names
     * and values as they are. For example, [appid=A, sign=S] gives
     * "<xml><appid>A</appid><sign>S</sign></xml>".
     */
    private String toXml(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        builder.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            builder.append("<" + params.get(i).getName() + ">");
            builder.append(params.get(i).getValue());
            builder.append("</" + params.get(i).getName() + ">");
        }
        builder.append("</xml>");
        Log.d("orion", builder.toString());
        return builder.toString();
    }

    /**
     * Turns a flat XML reply into a map from each child element name to its text, skipping the
     * root "xml" element. A repeated name keeps its last text. Any parse error is logged and
     * yields null; this includes a child with nested elements, which nextText rejects.
     */
    public Map<String, String> parseXml(String content) {
        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if (!"xml".equals(nodeName)) {
                            // nextText leaves the parser on the matching end tag, so the next()
                            // call below moves past this element.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.d("orion", e.toString());
        }
        return null;

    }

    /**
     * Hashes 16 fresh SecureRandom bytes, so every call gives a new nonce.
     */
    private String createNonceStr() {
        return Md5Util.md5(randomBytes());
    }

    private static byte[] randomBytes() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /**
     * Whole seconds since the epoch; for example, 12345 ms gives 12.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Made the same way as the nonce but from its own random bytes, so each order gets a new trade
     * number.
     */
    private String createOutTradeNo() {
        return Md5Util.md5(randomBytes());
    }

    /**
     * Collects the unified-order parameters in ascending name order and signs them. It then adds
     * sign last and serializes the list with toXml. Returns null if any step throws.
     */
    private String buildUnifiedOrderXml() {
        StringBuffer sb = new StringBuffer();

        try {
            String nonceStr = createNonceStr();

            sb.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
            packageParams.add(new BasicNameValuePair("body", "weixin"));
            packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", "http://203.0.113.1/test"));
            packageParams.add(new BasicNameValuePair("out_trade_no", createOutTradeNo()));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
            packageParams.add(new BasicNameValuePair("total_fee", "100"));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));
            // Runs before the sign pair is added, so the signature is not computed over itself.
            String sign = createSign(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));

            return toXml(packageParams);

        } catch (Exception e) {
            Log.d(TAG, "genProductArgs fail, ex = " +
                    e.getMessage());
            return null;
        }
    }

    /**
     * Fills payReq with the fixed app and merchant ids, the stored prepay_id, a fresh nonce and a
     * timestamp. It then signs those six values under appid, noncestr, package, partnerid,
     * prepayid and timestamp, names that differ from the unified-order ones. prepayResult must be
     * set first, otherwise get throws NullPointerException.
     */
    final void buildPayRequest() {
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_MCH_ID";
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = createNonceStr();
        payReq.timeStamp = String.valueOf(genTimeStamp());

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        // Signed only after every field is set; changing a payReq field afterwards leaves the
        // signature stale.
        payReq.sign = signWithLog(signParams);
        signLog.append("sign\n" + payReq.sign + "\n\n");
        resultView.setText(signLog.toString());

        Log.d("orion", signParams.toString());
    }

    /**
     * Sends payReq as it stands, so buildPayRequest must have filled and signed it first.
     */
    final void sendPayRequest() {
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(payReq);
    }

    /**
     * onPreExecute shows a progress dialog on the main thread, and doInBackground runs
     * requestPrepay off it. onPostExecute hands the parsed map back on the main thread, where
     * prepayResult is set.
     */
    class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog progressDialog;

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return requestPrepay(params);
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            showPrepayId(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(WxPayActivity.this, "提示",
                    "正在获取预支付订单...");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Builds the signed XML body and posts it. It then decodes the reply bytes with the
         * platform default charset and parses them into a map, which is null on parse failure.
         */
        protected Map<String, String> requestPrepay(Void... params) {
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = buildUnifiedOrderXml();
            Log.d("orion", entity);

            byte[] buf = HttpPoster.post(url, entity);
            String content = new String(buf);
            Log.d("orion", content);
            Map<String, String> xml = parseXml(content);
            return xml;
        }

        /**
         * Dismisses the dialog before the null check, so it closes even when the request failed;
         * on null the earlier prepayResult is kept. Otherwise it appends prepay_id to signLog, as
         * "null" if the reply lacks one, and stores the map for buildPayRequest.
         */
        protected void showPrepayId(Map<String, String> result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (result == null) {
                return;
            }
            signLog.append("prepay_id\n" + result.get("prepay_id") + "\n\n");

            resultView.setText(signLog.toString());
            prepayResult = result;
        }
    }


}
