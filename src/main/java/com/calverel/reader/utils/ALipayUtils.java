/*
 * Built through ALiPayBuilder, which holds an optional listener. toALiPay runs the Alipay SDK's
 * blocking payV2 on a new thread and posts the result map back to the main looper, where either
 * the listener or a failure toast runs.
 */
package com.calverel.reader.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed order with Alipay off the main thread; a paid answer (resultStatus 9000) goes to
 * the listener on the main thread, any other answer shows that the payment failed.
 */
public class ALipayUtils {

    private final payResultListener mListener;

    private ALipayUtils(ALiPayBuilder builder) {
        mListener = builder.mListener;
    }

    public interface payResultListener {
        void onPaySuccess();
    }

    public void toALiPay(final Activity activity, final String sign) {
        // The handler is bound to the main looper, so the listener and the toast run on the UI
        // thread whichever thread called toALiPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
                // and not on the caller's.
                final Map<String, String> result = new PayTask(activity).payV2(sign, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(result.get("resultStatus"))) {
                            // With no listener set, a successful payment shows nothing at all.
                            if (mListener != null) {
                                mListener.onPaySuccess();
                            }
                        } else {
                            ToastUtils.show("支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    public static class ALiPayBuilder {
        private payResultListener mListener;

        public ALiPayBuilder setPayListener(payResultListener listener) {
            mListener = listener;
            return this;
        }

        public ALipayUtils build() {
            return new ALipayUtils(this);
        }
    }
}
