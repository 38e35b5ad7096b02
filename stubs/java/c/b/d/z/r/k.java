// Stand-in for the remote config values container.
package c.b.d.z.r;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k {
    public static final Date a = new Date(0L);
    public final JSONObject b;

    public k(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject metadata) throws JSONException {
        b = new JSONObject(configs.toString());
    }
}
