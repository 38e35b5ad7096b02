// Stand-in for the AndroidX lifecycle method-calls logger used by generated adapters.
package b.p;

import java.util.HashMap;
import java.util.Map;

public class n {
    public Map<String, Integer> a = new HashMap<>();
}
