/* Stand-in for the FuQianLa payment call (billing service, not served here): a plain stand-in that lets the app run. */
package com.fuqianla.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fuqianla.paysdk.bean.FuQianLaResult;

import java.lang.reflect.Method;

/**
 * No payment is ever made: startPay always answers the activity with
 * onActivityResult(4017, 1987, data), data's "pay_result" having payCode "6001" (cancelled).
 */
public class FuQianLaPay {

    private final Activity activity;

    private FuQianLaPay(Builder builder) {
        activity = builder.activity;
    }

    public void startPay(String channel) {
        FuQianLaResult result = new FuQianLaResult();
        result.payCode = "6001";
        final Intent data = new Intent();
        data.putExtra("pay_result", result);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, 4017, 1987, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static class Builder {

        private final Activity activity;
        private int model;
        private String orderID;
        private double amount;
        private String subject;
        private String body;
        private String notifyUrl;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder model(int model) {
            this.model = model;
            return this;
        }

        public Builder orderID(String orderID) {
            this.orderID = orderID;
            return this;
        }

        public Builder amount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder notifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public FuQianLaPay build() {
            return new FuQianLaPay(this);
        }
    }
}
