/*
 * Listens for incoming SMS broadcasts and passes a numeric code to the one listener bound at that
 * moment. onReceive reads only the first PDU and acts only when the sender address contains
 * "SMSLRT". It hands on the first run of digits in the body, or an empty string if there are none.
 * bindListener and unbindListener replace a single static slot, so a screen must bind before the
 * message arrives and unbind when done, and a later bind overrides an earlier one.
 */
package com.lanrinia.android.oldcode.epaper.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSListener extends BroadcastReceiver {

    /**
     * Static, so every receiver instance the system creates reaches the same listener.
     */
    private static Common.OTPListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        //retrieve the sms message received
        Bundle extras = intent.getExtras();
        Object[] pdus = new Object[0];
        if (extras != null) {
            pdus = (Object[]) extras.get("pdus");
        }
        if (pdus != null && pdus.length > 0) {
            // only the first payload is read
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[0]);
            String sendingAddress = sms.getOriginatingAddress();
            if (sendingAddress.contains("SMSLRT")) {
                String body = sms.getDisplayMessageBody();
                // The first run of digits is taken, so "OTP 1234, valid 10 min" yields "1234".
                Matcher digitMatcher = Pattern.compile("\\d+").matcher(body);
                // A body with no digits at all yields an empty string, which is still delivered to
                // the listener.
                String digitsOnly = digitMatcher.find() ? digitMatcher.group() : "";
                if (mListener != null)
                    mListener.onOTPReceived(digitsOnly);
            }
        }
    }

    public static void bindListener(Common.OTPListener listener) {
        mListener = listener;
    }

    public static void unbindListener() {
        mListener = null;
    }
}
