// Stand-in for Google Mobile Ads (the interstitial's inner state): e stays null while no ad is loaded.
package c.d.b.a.e.a;

import android.os.RemoteException;

public class te2 {
    public Loaded e;

    /** An interstitial ad that has loaded; only a test sets one. */
    public static class Loaded {
        public boolean X() throws RemoteException {
            return true;
        }
    }
}
