// Stand-in for the AndroidX ListPreference: one choice of a list, picked in a dialog and saved
// as its entry value in the default SharedPreferences.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ListPreference extends Preference {
    public final CharSequence[] entries;
    public final CharSequence[] entryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entries = array(attrs, "entries");
        entryValues = array(attrs, "entryValues");
    }

    CharSequence[] array(AttributeSet attrs, String name) {
        int id = ref(attrs, name);
        return id != 0 ? context.getResources().getTextArray(id) : new CharSequence[0];
    }

    public int index() {
        String v = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(v)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CharSequence summaryText() {
        int i = index();
        return i >= 0 && i < entries.length ? entries[i] : summary;
    }

    @Override
    public void onClick(View row) {
        new AlertDialog.Builder(row.getContext()).setTitle(title)
                .setSingleChoiceItems(entries, index(), (dialog, which) -> {
                    // Saves the choice without asking a change listener, whereas AndroidX calls
                    // callChangeListener first and keeps the old value if it returns false.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString(key, entryValues[which].toString()).commit();
                    ((TextView) row.findViewById(android.R.id.text2)).setText(summaryText());
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
