// Stand-in for the AndroidX lifecycle method-calls logger used by generated adapters.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public Map<String, Integer> mCalledMethods = new HashMap<>();
}
