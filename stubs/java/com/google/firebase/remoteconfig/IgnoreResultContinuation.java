// Stand-in for the remote config continuation that drops a task's result.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;

public class IgnoreResultContinuation {
    public static final SuccessContinuation INSTANCE = result -> null;
}
