/*
 * User page that inflates its layout, shows the device model from Build.MODEL, and routes taps on
 * five views through one onClick that switches on the view id. Depending on the id, a tap opens an
 * activity, shows a share dialog or a toast, or opens the feedback SDK screen.
 */
package app.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.example.huaweipurchaseintegration.activity.ReadAc;
import com.quanefen.mobsecretary.huawei.R;
import com.quanefen.mobsecretary.huawei.user.AppInfoActivity;

public class UserFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ((TextView) view.findViewById(R.id.tvDevice)).setText(Build.MODEL);
        // The fragment itself listens to all five views, so a new clickable view needs both a
        // registration here and a case in onClick.
        view.findViewById(R.id.tvAppInfo).setOnClickListener(this);
        view.findViewById(R.id.tvAppShare).setOnClickListener(this);
        view.findViewById(R.id.tvClearMem).setOnClickListener(this);
        view.findViewById(R.id.tvFeedback).setOnClickListener(this);
        view.findViewById(R.id.ivCenter).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAppInfo:
                startActivity(new Intent(getActivity(), AppInfoActivity.class));
                break;
            case R.id.tvAppShare:
                // The share dialog's message tells the user to scan the QR code below or search
                // for the app by name in the app market, with the download code image as the
                // dialog's content. The confirm button has no handler and only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("扫码下方二维码即可下载,或前往华为应用市场搜索app名称下载");
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.mipmap.app_download);
                builder.setView(imageView);
                builder.setPositiveButton("确定",null);
                builder.show();
                break;
            case R.id.tvClearMem:
                // Clear-cache deletes nothing; it only shows a toast saying there are no cache
                // files.
                Toast.makeText(getActivity(),"没有缓存文件",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvFeedback:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.ivCenter:
                startActivity(new Intent(getActivity(), ReadAc.class));
                break;
        }
    }
}
