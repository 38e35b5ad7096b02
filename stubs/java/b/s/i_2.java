// Stand-in for the AndroidX preference inflater: builds androidx.preference objects from an XML file.
package b.s;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

public class i_2 {
    public final Context a;

    public i_2(Context context, j manager) {
        a = context;
    }

    // Tag names without a dot are classes of androidx.preference; a given root takes the XML root's place.
    public Preference c(XmlPullParser parser, PreferenceGroup root) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        ArrayDeque<Preference> open = new ArrayDeque<>();
        Preference top = null;
        try {
            for (int t = parser.getEventType(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
                if (t == XmlPullParser.END_TAG) {
                    open.pop();
                }
                if (t != XmlPullParser.START_TAG) {
                    continue;
                }
                // Intent and extra tags go through the class lookup here and fail, while AndroidX
                // reads them into the enclosing preference.
                String name = parser.getName();
                Preference p = top == null && root != null ? root : (Preference) Class
                        .forName(name.indexOf('.') < 0 ? "androidx.preference." + name : name)
                        .getConstructor(Context.class, AttributeSet.class).newInstance(a, attrs);
                if (top == null) {
                    top = p;
                } else {
                    ((PreferenceGroup) open.peek()).children.add(p);
                }
                open.push(p);
            }
        } catch (Exception e) {
            throw new InflateException(parser.getPositionDescription(), e);
        }
        return top;
    }
}
