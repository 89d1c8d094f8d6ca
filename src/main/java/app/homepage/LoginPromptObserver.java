/*
 * Takes a Boolean result from an RxJava Single and, when it is true, shows a login dialog on the
 * given WifiListActivity; both buttons have null listeners, so either one just dismisses it.
 */
package app.homepage;

import androidx.appcompat.app.AlertDialog;

import com.quanefen.mobsecretary.huawei.homepage.WifiListActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class LoginPromptObserver implements SingleObserver {

    public final WifiListActivity activity;

    /**
     * 结果为 true 时弹出需要登录的提示框
     *
     * @param activity 用于显示提示框的 activity
     */
    public LoginPromptObserver(WifiListActivity activity) {
        this.activity = activity;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        // The Single must emit a Boolean; any other type throws ClassCastException here.
        boolean isLogin = (Boolean) o;
        if (isLogin) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("需要登录")
                    .setPositiveButton("登录", null)
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed, and no dialog is shown.
        e.printStackTrace();
    }
}
