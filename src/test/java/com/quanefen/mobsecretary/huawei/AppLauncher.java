/*
 * Prints the text of each TextView that is shown in the window's view tree, visiting parents
 * before children in layout order.
 */
package com.quanefen.mobsecretary.huawei;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, kept out of the default test run: `mvn -q test -Dtest=AppLauncher` starts the app in its
 * host, Robolectric, through the launcher intent, takes it to resumed and prints the text of each view shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        Activity activity = Launch.main().get();
        print(activity.getWindow().getDecorView());
    }

    /**
     * isShown is false when the view or any of its ancestors is hidden, so returning here skips
     * the whole hidden subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Button and EditText are TextView subclasses, so their text
        // prints too.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
