/*
 * Shows a date picker that opens on today and is capped at today. Choosing a date resets the host
 * AllIssuesActivity's listing to the chosen year and month and reloads it from page one. The host
 * must be AllIssuesActivity, because onDateSet casts to it.
 */
package app.config;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.wl.paidlib.activity.AllIssuesActivity;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Picks the month whose issues AllIssuesActivity lists, from the first page again.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Dates after the moment the dialog was built cannot be picked.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        AllIssuesActivity activity = (AllIssuesActivity) requireActivity();
        activity.year = year;
        // DatePicker months count from 0, so March arrives as 2 and is stored as 3; the day is
        // discarded.
        activity.month = month + 1;
        // Clearing the list and rewinding the loader before loadIssues makes the new month start
        // at page 1 instead of appending to the old month's pages.
        activity.mItemList.clear();
        activity.hasIssues = false;
        activity.loader.page = 1;
        activity.loader.hasMore = true;
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.loadIssues();
    }
}
