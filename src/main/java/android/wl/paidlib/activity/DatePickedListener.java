/*
 * Fills the profile form's date-of-birth field when the reader picks a date.
 */
package android.wl.paidlib.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Writes the picked birth date into the profile form as year-month-day, e.g. "1990-05-17".
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final SsoProfileActivity activity;

    public DatePickedListener(SsoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month + 1; Locale.US keeps ASCII digits whatever
        // the device locale. E.g. 1990, 4, 17 gives "1990-05-17".
        activity.dobInput.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
