/*
 * Moves focus across four one-digit OTP boxes after each edit: boxes one to three pass focus
 * forward once they hold one character, and boxes two to four pass it back when emptied.
 */
package com.lanrinia.android.kotlin.subscription;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lanrinia.android.R;

public class OtpTextWatcher implements TextWatcher {
    private View view;
    /**
     * Holds the four boxes in order; indices 0 to 3 are read, so a shorter array throws on the
     * matching case.
     */
    private final EditText[] editText;
    public OtpTextWatcher(View view, EditText[] editText){
        this.editText=editText;
        this.view=view;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text=s.toString();
        // Dispatch uses the bound view's id rather than s, so each box needs its own watcher built
        // with that box as view.
        switch (view.getId()){
            case R.id.et_otp_digit_1:
                if(text.length()==1)editText[1].requestFocus();
                break;
            case R.id.et_otp_digit_2:
                if(text.length()==1)editText[2].requestFocus();
                else if(text.length()==0)editText[0].requestFocus();
                break;
            case R.id.et_otp_digit_3:
                if(text.length()==1)editText[3].requestFocus();
                else if(text.length()==0)editText[1].requestFocus();
                break;
            case R.id.et_otp_digit_4:
                if(text.length()==0)editText[2].requestFocus();
                break;
        }

    }
}
