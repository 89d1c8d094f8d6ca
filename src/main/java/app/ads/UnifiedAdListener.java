/*
 * Takes a newly loaded native ad, releases the one MainActivity was holding, and displays the new
 * one. The ad view is inflated from adunified, given the ad's first image and a close-button
 * handler, then made the only child of the activity's frameLayout. The activity's nativeAd field
 * is the shared state that lets the next load find and release the old ad.
 */
package app.ads;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.d.b.a.a.r.c_2;
import c.d.b.a.a.r.k;
import c.d.b.a.b.k.i;
import c.d.b.a.e.a.p1;
import c.d.b.a.e.a.p3;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import java.util.List;

public class UnifiedAdListener implements k.a_2{
    public final MainActivity activity;
    public UnifiedAdListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(k nativeAd) {
        // Show the ad.
        if (activity.nativeAd != null) {
            // The held ad is cast to p3 so that destroy can be called on its field a; a
            // RemoteException goes to i.c and the swap continues.
            p3 previousAd = (p3) activity.nativeAd;
            try{
                previousAd.a.destroy();
            }catch(RemoteException e){
                i.c("",e);
            }
        }
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.frameLayout);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.adunified, null);

        // The view is filled before it is attached, and removeAllViews keeps the container at a
        // single ad view.
        populateUnifiedNativeAdView(nativeAd, unifiedNativeAdView);
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }

    private void populateUnifiedNativeAdView(k nativeAd, UnifiedNativeAdView adView){
        adView.setImageView(adView.findViewById(R.id.ad_image));

        p3 nativeAdImpl = (p3)nativeAd;
        List<c_2.a_2> images = nativeAdImpl.b;
        if (images != null && images.size() > 0) {
            ((ImageView)adView.getImageView()).setImageDrawable(((p1) images.get(0)).b);
            // Only the first image is shown; the log line reports how many images the ad carried.
            Log.e("MainActivity", "onUnifiedNativeAdLoaded: "+nativeAdImpl.b.size());
        }

        // 点击按钮隐藏广告容器
        adView.findViewById(R.id.ad_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findViewById(R.id.frameLayout).setVisibility(View.GONE);
            }
        });
    }
}
