/*
 * Declares the callback through which a received one-time code is passed to whoever listens.
 */
package com.lanrinia.android.oldcode.epaper.Util;

public class Common {


    public interface OTPListener {
        void onOTPReceived(String otp);
    }

}
