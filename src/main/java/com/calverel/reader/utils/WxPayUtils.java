/*
 * Holds the WeChat payment fields set on WXPayBuilder. toWXPayNotSign copies them into a PayReq
 * and sends it through the WeChat SDK, with no signing done here. The builder itself is kept, not
 * copied, so a setter called after build changes what is sent.
 */
package com.calverel.reader.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat payment request made of the fields the server signed.
 */
public class WxPayUtils {

    /**
     * The builder's fields are read directly at send time.
     */
    private final WXPayBuilder mBuilder;

    private WxPayUtils(WXPayBuilder builder) {
        mBuilder = builder;
    }

    public void toWXPayNotSign(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, mBuilder.appId);
        // Without the WeChat app installed, only a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        // The app id is registered with the SDK before the request goes out under the same id.
        api.registerApp(mBuilder.appId);
        // Fields never set stay null in the request.
        PayReq request = new PayReq();
        request.appId = mBuilder.appId;
        request.partnerId = mBuilder.partnerId;
        request.prepayId = mBuilder.prepayId;
        request.packageValue = mBuilder.packageValue;
        request.nonceStr = mBuilder.nonceStr;
        request.timeStamp = mBuilder.timeStamp;
        request.sign = mBuilder.sign;
        api.sendReq(request);
    }

    public static class WXPayBuilder {
        /**
         * All seven values are strings, as PayReq takes them.
         */
        private String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * build checks none of the fields, so a missing one shows up only when WeChat handles the
         * request.
         */
        public WxPayUtils build() {
            return new WxPayUtils(this);
        }
    }
}
