// Stand-in for Google Mobile Ads (the interstitial ad): nothing loads here, so it is never shown.
package c.d.b.a.a;

import android.content.Context;
import android.util.Log;

import c.d.b.a.e.a.te2;

public class j {
    public final te2 a = new te2();
    public String unitId;

    public j(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Loading: no ad network, so a.e stays null (not loaded). */
    public void a(d_2 request) {
    }

    public void a() {
        Log.i("InterstitialAd", "show " + unitId);
    }
}
