// Stand-in for Google Mobile Ads (a loaded native ad with its images).
package c.d.b.a.e.a;

import android.os.RemoteException;

import c.d.b.a.a.r.c_2;
import c.d.b.a.a.r.k;

import java.util.Collections;
import java.util.List;

public class p3 extends k {
    public final Remote a = new Remote();
    public final List<c_2.a_2> b;

    public p3(p1 image) {
        b = Collections.singletonList(image);
    }

    public static class Remote {
        public boolean destroyed;

        public void destroy() throws RemoteException {
            destroyed = true;
        }
    }
}
