// Stand-in for the app open ad manager: a request loads a placeholder app open ad at once (main looper).
package c.b.b.b.f.a;

import android.os.RemoteException;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.v.a_2;

public class u {
    private bo2 listener;

    public void e1(bu2 orientation) throws RemoteException {
    }

    public void U1(bo2 l) throws RemoteException {
        listener = l;
    }

    public void X(Object request) throws RemoteException {
        bo2 l = listener;
        if (l != null) {
            Placeholder.post(() -> l.a.b(new a_2()));
        }
    }
}
