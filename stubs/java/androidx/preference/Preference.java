// Stand-in for the AndroidX Preference: a keyed setting shown as a row (title and summary).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.s.j;

public class Preference {
    static final String NS = "http://schemas.android.com/apk/res/android";

    public final Context context;
    public final String key;
    public final String title;
    public final String summary;
    public final String defaultValue;
    public j manager;

    /**
     * Reads attributes of the android namespace only, while AndroidX also takes them from the app
     * namespace.
     */
    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        key = text(attrs, "key");
        title = text(attrs, "title");
        summary = text(attrs, "summary");
        defaultValue = text(attrs, "defaultValue");
    }

    // The resource an attribute of the android namespace refers to, or 0.
    static int ref(AttributeSet attrs, String name) {
        String v = attrs.getAttributeValue(NS, name);
        return v != null && v.startsWith("@") ? attrs.getAttributeResourceValue(NS, name, 0) : 0;
    }

    String text(AttributeSet attrs, String name) {
        int id = ref(attrs, name);
        return id != 0 ? context.getString(id) : attrs.getAttributeValue(NS, name);
    }

    // Attach: a missing value gets the default saved.
    public void w(j m) {
        manager = m;
        if (key != null && defaultValue != null && !m.a.contains(key)) {
            m.p(key, defaultValue);
        }
    }

    public CharSequence summaryText() {
        return summary;
    }

    public View view(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(summaryText());
        row.setOnClickListener(this::onClick);
        return row;
    }

    /**
     * Does nothing here, while AndroidX calls the preference's click listener or starts its
     * intent.
     */
    public void onClick(View row) {
    }
}
