/*
 * Shows ISO country codes as country names in a RecyclerView, one simple_list_item_1 row each.
 * Taps reach the picker only through listener, which the owner sets after construction. When
 * listener is a DialogCloseCallback, a tap writes the name into its activity's countryInput, keeps
 * the code in countryIso and dismisses its dialog.
 */
package app.navdrawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.wl.paidlib.activity.DialogCloseCallback;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * The country picker's list: one row per ISO code, shown by name. A tap fills the profile's
 * country and closes the picker.
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Row> {
    public final String[] countries;
    public DialogCloseListener listener;

    public CountryAdapter(String[] countries) {
        this.countries = countries;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final String iso = countries[position];
        // A Locale with an empty language yields the country's name in the device's default
        // locale, so "IN" shows as "India" on an English device.
        final String name = new Locale("", iso).getDisplayCountry();
        row.text.setText(name);
        row.itemView.setOnClickListener(v -> {
            // If listener is null or of another kind, this test fails and the tap does nothing.
            if (listener instanceof DialogCloseCallback) {
                DialogCloseCallback callback = (DialogCloseCallback) listener;
                callback.activity.countryInput.setText(name);
                callback.activity.countryIso = iso;
                callback.dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.length;
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView text;

        Row(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
