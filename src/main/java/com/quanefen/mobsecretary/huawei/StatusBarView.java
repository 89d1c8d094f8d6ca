/*
 * A View that draws nothing of its own and measures to the height of the system status bar. Only
 * the constructor used for XML inflation looks up the platform's status_bar_height dimension. If
 * that lookup finds nothing, or the one-argument constructor is used, the height stays 0.
 */
package com.quanefen.mobsecretary.huawei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public int statusBarHeight = 0;
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,statusBarHeight);
    }
}
