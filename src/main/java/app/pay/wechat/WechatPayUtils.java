/*
 * Runs an in-app payment through the WeChat open SDK in two signed rounds. matches builds the
 * unified-order parameters, gets their query text signed by the order-sign endpoint via
 * UserHttpClient, posts them as XML to the unified-order API and, on a SUCCESS reply, hands the
 * prepay id to sendPayRequest. That method builds the client pay request, gets its own field
 * string signed the same way, and dispatches it through the IWXAPI registered in the constructor.
 * The static helpers build the query and XML bodies, the seconds timestamp and the reply parser.
 */
package app.pay.wechat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.crypto.ResponseParser;

import app.net.HttpClient;
import app.net.UserHttpClient;

import app.trade.VipPayFilter;

import app.util.StringUtils;
import app.util.XmlUtils;

import app.json.JsonMap;
import app.json.JsonParser;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnelor.jsondata.VipPayData;

import wechat.WxConfig;

import java.util.ArrayList;

public class WechatPayUtils implements VipPayFilter {
    public final IWXAPI api;

    public WechatPayUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(WxConfig.APP_ID);
    }

    /**
     * Appends key=value& with no encoding, so the finished string ends in a trailing &, as
     * buildQuery's output does too.
     */
    public static void appendParam(StringBuilder sb, String key, String value) {
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("&");
    }

    public static class WxParam {
        public String name;
        public String value;
        /**
         * When set, buildXml wraps the value in a CDATA section instead of a plain element.
         */
        public boolean cdata = false;

        public WxParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public WxParam setCdata(boolean cdata) {
            this.cdata = cdata;
            return this;
        }
    }

    /**
     * Joins entries in list order without sorting or encoding: [appid=x, body=y] becomes
     * "appid=x&body=y&".
     */
    public static String buildQuery(ArrayList<WxParam> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); ++i) {
            WxParam param = params.get(i);
            sb.append(param.name);
            sb.append("=");
            sb.append(param.value);
            sb.append("&");
        }
        return sb.toString();
    }

    public static String buildXml(ArrayList<WxParam> params) {
        XmlUtils.XmlBuilder xml = new XmlUtils.XmlBuilder("xml");
        xml.startTag();
        for (int i = 0; i < params.size(); ++i) {
            WxParam param = params.get(i);
            if (param.cdata) {
                xml.appendCDataElement(param.name, param.value);
            } else {
                xml.appendElement(param.name, param.value);
            }
        }
        xml.endTag();
        return xml.build();
    }

    public static String timestamp() {
        long current = System.currentTimeMillis();
        // Whole seconds since the epoch, truncated: 12345678 ms gives "12345".
        return String.valueOf(current / 1000L);
    }

    public static class WxResult {
        public String returnCode;
        public String returnMsg;
        public String prepayId;

        /**
         * A reply without return_code leaves it null, and equalsIgnoreCase(null) is false, so that
         * counts as failure.
         */
        public boolean isSuccess() {
            return "SUCCESS".equalsIgnoreCase(returnCode);
        }

        /**
         * Names match case-insensitively and event is ignored; sign and unknown names are dropped,
         * and a repeated name keeps its last value.
         */
        public void onField(int event, String name, String value) {
            if ("return_code".equalsIgnoreCase(name)) {
                returnCode = value;
            } else if ("return_msg".equalsIgnoreCase(name)) {
                returnMsg = value;
            } else if ("prepay_id".equalsIgnoreCase(name)) {
                prepayId = value;
            } else if ("sign".equalsIgnoreCase(name)) {
                // 签名字段不保存
            }
        }
    }

    public static WxResult parseResult(String xml) {
        WxResult wxResult = new WxResult();
        XmlUtils.parseString(xml, new XmlUtils.OnTextListener() {
            @Override
            public void onText(int event, String name, String value) {
                wxResult.onField(event, name, value);
            }
        });
        return wxResult;
    }

    @Override
    public boolean matches(VipPayData vipPayData) {
        // Parameters are added in ascending key order because the signed text is buildQuery's
        // output in list order; a new parameter must go in at its sorted place.
        ArrayList<WxParam> signParams = new ArrayList<>();
        signParams.add(new WxParam("appid", WxConfig.APP_ID));
        signParams.add(new WxParam("body", vipPayData.body));
        signParams.add(new WxParam("mch_id", "YOUR_MCH_ID"));
        signParams.add(new WxParam("nonce_str", StringUtils.randomAlphaNumericFull(20)));
        signParams.add(new WxParam("notify_url", "https://203.0.113.10:9443/app/user/wepay").setCdata(true));
        signParams.add(new WxParam("out_trade_no", vipPayData._trade_no));
        signParams.add(new WxParam("spbill_create_ip", vipPayData.client_ip));
        signParams.add(new WxParam("total_fee", String.valueOf(vipPayData._trade_fee)));
        signParams.add(new WxParam("trade_type", "APP"));

        String sign_query = buildQuery(signParams);
        // signed_text is cleared before the object is serialized so the signature can come only
        // from the endpoint's reply.
        vipPayData.sign_text = sign_query;
        vipPayData.signed_text = null;
        JsonMap signJson = (JsonMap) JsonParser.toJsonMap(vipPayData);
        JsonMap payResult = UserHttpClient.postJson(signJson, "https://203.0.113.10:9443/app/user/pay/ordersign");
        VipPayData payData = ResponseParser.getDataAs(payResult, VipPayData.class);
        // A reply that cannot be read as VipPayData, or one carrying no signature, ends the
        // payment with false.
        if(payData == null) {
            Log.d("WechatPayUtils", "payOrder parseDataToObject fail, result:" + payResult);
            return false;
        }

        String keySign = payData.signed_text;
        if(TextUtils.isEmpty(keySign)) {
            return false;
        }
        keySign = keySign.toUpperCase();

        Log.d("WechatPayUtils", "keySign:" + keySign);
        // sign is appended after the query text was built, so it appears in the XML but is not
        // part of the signed text.
        signParams.add(new WxParam("sign", keySign));
        String unipayXml = buildXml(signParams);
        String result = HttpClient.postText("https://api.mch.weixin.qq.com/pay/unifiedorder",
                unipayXml);

        WxResult wxResult = parseResult(result);
        Log.d("WechatPayUtils", "result:" + result);
        Log.d("WechatPayUtils", "return_code:" + wxResult.returnCode);
        Log.d("WechatPayUtils", "return_msg:" + wxResult.returnMsg);
        Log.d("WechatPayUtils", "prepay_id:" + wxResult.prepayId);
        Log.d("WechatPayUtils", "isOK:" + wxResult.isSuccess());
        if (!wxResult.isSuccess()) {
            return false;
        }
        // The prepay id goes onto the returned payData, not the caller's object; matches returns
        // true once the order succeeds, whatever sendPayRequest then does.
        payData.prepay_id = wxResult.prepayId;
        sendPayRequest(payData);
        return true;
    }

    public void sendPayRequest(VipPayData vipPayData) {
        PayReq req = new PayReq();
        req.appId = WxConfig.APP_ID;
        req.partnerId = "YOUR_MCH_ID";
        req.prepayId = vipPayData.prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = StringUtils.randomAlphaNumericFull(20);
        req.timeStamp = timestamp();

        // The client signature covers these six fields, keyed in lowercase without underscores and
        // added in ascending key order, ending with the timestamp pair and a trailing &.
        StringBuilder sb = new StringBuilder();
        appendParam(sb, "appid", req.appId);
        appendParam(sb, "noncestr", req.nonceStr);
        appendParam(sb, "package", req.packageValue);
        appendParam(sb, "partnerid", req.partnerId);
        appendParam(sb, "prepayid", req.prepayId);
        appendParam(sb, "timestamp", req.timeStamp);

        JsonMap jsonMap = (JsonMap) JsonParser.toJsonMap(vipPayData);
        jsonMap.put("sign_text", sb.toString());
        jsonMap.put("prepay_id", req.prepayId);
        // Each failure below (unsuccessful reply, unreadable data, empty signature) only logs and
        // returns, so no request reaches the SDK.
        JsonMap result = UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/pay/ordersign");
        if(!ResponseParser.isSuccess(result)) {
            Log.d("WechatPayUtils", "!MStatsServer.isResultOK, result:" + result);
            return;
        }
        VipPayData payData = ResponseParser.getDataAs(result, VipPayData.class);
        if(payData == null) {
            Log.d("WechatPayUtils", "payData parseDataToObject fail, result:" + result);
            return;
        }

        String keySign = payData.signed_text;
        if(TextUtils.isEmpty(keySign)) {
            Log.d("WechatPayUtils", "sign server fail:" + payData.signed_text);
            return;
        }
        payData.signed_text = keySign.toUpperCase();
        keySign = payData.signed_text;

        req.sign = keySign;
        Log.d("WechatPayUtils", "rendReq:" + req.sign);
        api.sendReq(req);
    }
}
