// Stand-in for the Play services task continuation: what follows a successful task, given its result.
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    Object then(Object result) throws Exception;
}
