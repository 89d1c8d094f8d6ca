// Stand-in for Google Mobile Ads (the native-ad loader builder): keeps the listeners it is given.
package c.d.b.a.e.a;

import android.os.RemoteException;

public class rc2 {
    public w3 a;
    public lb2 b;

    public void a(w3 listener) throws RemoteException {
        a = listener;
    }

    public void b(lb2 listener) throws RemoteException {
        b = listener;
    }

    public rc2 z1() throws RemoteException {
        return this;
    }
}
