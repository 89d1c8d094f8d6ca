/*
 * Shows a home screen with a clock that updates every second and a set of tiles that open detail
 * screens. Most tiles gather device facts into a fresh list of strings and start PhoneInfoActivity
 * with a "title" extra and a "content" string-list extra. The clock is a Runnable that reposts
 * itself on a static Handler; onCreateView starts it and onDestroyView removes it. The Wi-Fi and
 * network-test tiles open their own activities. The disk and network-test tiles also log an
 * analytics event, and the network-test tile may then show an interstitial ad held by the hosting
 * MainActivity.
 */
package app.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.d.b.a.b.k.i;
import c.d.b.a.e.a.te2;

import common.util.SystemInfo;

import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;
import com.quanefen.mobsecretary.huawei.homepage.NetworkTestActivity;
import com.quanefen.mobsecretary.huawei.homepage.PhoneInfoActivity;
import com.quanefen.mobsecretary.huawei.homepage.WifiListActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * The field is static, so every HomeFragment instance posts to the same Handler, and
     * removeCallbacks removes only the Runnable it is given.
     */
    public static Handler handler = new Handler();//更新时间的handler
    public TextView timeView;//显示时间的控件

    //用于更新时间的任务
    public Runnable clockTask = new Runnable() {
        @Override
        public void run() {
            // 每隔一秒钟调用一次显示日期的函数,并post一个定时任务,这样就相当于递归的定时器
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String date = sDateFormat.format(new Date());
            // timeView is assigned in onCreateView before the first post, so it is set by the time
            // this runs.
            timeView.setText(date);
            // Reposting the same Runnable keeps the clock ticking about once a second. It stops
            // only when this callback is removed from the handler, as onDestroyView does.
            handler.postDelayed(clockTask, 1000);
        }
    };

    @Override
    public void onDestroyView() {
        // Removing the task before the view goes away stops the self-reposting loop; without this
        // it would keep calling setText on a detached TextView and keep the fragment reachable
        // from the static Handler.
        handler.removeCallbacks(clockTask);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);

        timeView = view.findViewById(R.id.tvBjValue);
        // post runs the first tick without delay, so the time appears at once; each tick then
        // schedules the next one 1000 ms later.
        handler.post(clockTask);//开始执行更新时间任务

        view.findViewById(R.id.tvDevice).setOnClickListener(this);
        view.findViewById(R.id.tvCPU).setOnClickListener(this);
        view.findViewById(R.id.tvMem).setOnClickListener(this);
        view.findViewById(R.id.tvBattery).setOnClickListener(this);
        view.findViewById(R.id.tvNet).setOnClickListener(this);
        view.findViewById(R.id.tvDisk).setOnClickListener(this);

        // Every tile uses this fragment as its listener, and onClick tells them apart by view id;
        // any other id falls to the default branch and does nothing.
        view.findViewById(R.id.rlNetworkTest).setOnClickListener(this);

        return view;
    }

    /**
     * String.format without a Locale uses the device locale, so the frequency and temperature text
     * can use a comma as the decimal mark.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        Intent it;
        String value;
        BufferedReader br = null;
        // A new list on each click means the content extra holds only the lines for the tile just
        // clicked.
        ArrayList<String> result = new ArrayList<>();
        double deviceCpacity;
        int mCameraIndex;
        HashMap<String, Object> event = new HashMap<>();

        switch (v.getId()) {
            case R.id.tvDevice://设备信息
                it = new Intent(getActivity(), PhoneInfoActivity.class);

                Point size = new Point();
                // The fragment must be attached here, because getActivity() supplies the window
                // manager.
                getActivity().getWindowManager().getDefaultDisplay().getSize(size);//获取屏幕分辨率

                it.putExtra("title", "设备信息");//设置标题
                result.add("型号：" + Build.MODEL);
                result.add("品牌：" + Build.BRAND);
                result.add("制造商：" + Build.MANUFACTURER);
                result.add("Android版本：" + Build.VERSION.RELEASE);
                result.add("版本ID号：" + Build.DISPLAY);
                result.add("屏幕像素：" + size.x + "*" + size.y);

                // 未找到前置摄像头时使用索引 2
                mCameraIndex = 2;
                for (int camIdx = 0, cameraCount = Camera.getNumberOfCameras(); camIdx < cameraCount; camIdx++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(camIdx, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        mCameraIndex = camIdx;
                        break;
                    }
                }
                value = String.valueOf(SystemInfo.getCameraPixels(mCameraIndex));
                result.add("前置摄像头像素：" + value);

                // 未找到后置摄像头时使用索引 2
                mCameraIndex = 2;
                for (int camIdx = 0, cameraCount = Camera.getNumberOfCameras(); camIdx < cameraCount; camIdx++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(camIdx, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        mCameraIndex = camIdx;
                        break;
                    }
                }
                value = String.valueOf(SystemInfo.getCameraPixels(mCameraIndex));
                result.add("后置摄像头像素：" + value);

                it.putStringArrayListExtra("content", result);//设置内容
                startActivity(it);
                break;

            case R.id.tvMem://内存信息
                it = new Intent(getActivity(), PhoneInfoActivity.class);
                it.putExtra("title", "内存信息");//设置标题

                // Each line calls getMemoryInfo again, so the total and available figures come
                // from two separate reads.
                result.add("总运行内存：" + SystemInfo.getMemoryInfo(getActivity()).get("totalMem"));
                result.add("可用运行内存：" + SystemInfo.getMemoryInfo(getActivity()).get("availMem"));

                it.putStringArrayListExtra("content", result);//设置内容
                startActivity(it);
                break;

            case R.id.tvBattery:
                it = new Intent(getActivity(), PhoneInfoActivity.class);
                it.putExtra("title", "电池信息");//设置标题

                // 通过反射读取 PowerProfile 中的电池容量
                deviceCpacity = 0;
                Object mPowerProfile_;
                final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
                try {
                    mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                            .getConstructor(Context.class).newInstance(getActivity());
                    deviceCpacity = (Double) Class.forName(POWER_PROFILE_CLASS)
                            .getMethod("getBatteryCapacity")
                            .invoke(mPowerProfile_);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.add("电池容量：" + deviceCpacity +" mAh");

                it.putStringArrayListExtra("content", result);//设置内容
                startActivity(it);
                break;

            case R.id.tvNet:
                it = new Intent(getActivity(), WifiListActivity.class);
                startActivity(it);
                break;

            case R.id.tvDisk:
                it = new Intent(getActivity(), PhoneInfoActivity.class);
                it.putExtra("title", "磁盘信息");//设置标题

                // As with memory, each figure comes from its own getDiskInfo call.
                result.add("总磁盘内存：" + SystemInfo.getDiskInfo().get("totalMem"));
                result.add("已用磁盘内存：" + SystemInfo.getDiskInfo().get("usedMem"));
                result.add("剩余磁盘内存：" + SystemInfo.getDiskInfo().get("availMem"));

                it.putStringArrayListExtra("content", result);//设置内容
                startActivity(it);
                // The event is logged only after the disk screen has been started, under the id
                // "FCCustom" with the keys "ac" and "into".
                event = new HashMap<>();
                event.put("ac", "磁盘信息");
                event.put("into", "进入磁盘信息界面");
                MobclickAgent.onEventObject(getActivity(), "FCCustom", event);
                break;

            case R.id.tvCPU://CPU信息
                it = new Intent(getActivity(), PhoneInfoActivity.class);

                it.putExtra("title", "CPU信息");//设置标题
                result.add("CPU型号：" + Build.HARDWARE);
                result.add("CPU架构：" + Build.CPU_ABI);

                //CPU核数
                int cores;
                // The core count is the number of entries in the directory that CpuCoreFilter
                // accepts; listFiles returns null when the directory cannot be read, which ends in
                // the NullPointerException branch and a count of 0.
                try {
                    //Get directory containing CPU info
                    File dir = new File("/sys/devices/system/cpu/");
                    //Filter to only list the devices we care about
                    File[] files = dir.listFiles(new CpuCoreFilter(this));
                    //Return the number of cores (virtual CPU devices)
                    cores = files.length;
                } catch(SecurityException | NullPointerException e) {
                    cores = 0;
                }
                result.add("CPU核心数："+cores);

                //CPU最高频率
                value = "0";
                try {
                    FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
                    br = new BufferedReader(fr);
                    value = String.format("%.1f", Integer.parseInt(br.readLine())/1000.0);
                    br.close();
                } catch(IOException ex) {
                }
                result.add("CPU最高频率：" + value + "MHz");

                //CPU最低频率
                value = "0";
                try {
                    FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
                    br = new BufferedReader(fr);
                    value = String.format("%.1f", Integer.parseInt(br.readLine())/1000.0);
                    br.close();
                } catch(IOException ex) {
                }
                result.add("CPU最低频率：" + value + "MHz");

                //CPU温度
                value = "0";
                try {
                    // The file holds millidegrees, so dividing by 1000.0 gives ℃ with one decimal,
                    // e.g. 45300 becomes "45.3".
                    FileReader fr = new FileReader("/sys/class/thermal/thermal_zone9/subsystem/"+"thermal_zone9"+"/temp");
                    br = new BufferedReader(fr);
                    value = String.format("%.1f", Integer.parseInt(br.readLine())/1000.0);
                    br.close();
                } catch(IOException ex){
                }
                result.add("CPU温度：" + value + "℃");

                it.putStringArrayListExtra("content", result);//设置内容
                startActivity(it);
                break;

            case R.id.rlNetworkTest://网速测试
                event = new HashMap<>();
                event.put("ac", "网络测速");
                MobclickAgent.onEventObject(getActivity(), "netSpeed", event);

                // 启动网络测速Activity
                Intent intent = new Intent(getActivity(), NetworkTestActivity.class);
                startActivity(intent);

                // 插页广告已加载时显示，否则输出日志
                MainActivity mainActivity = (MainActivity)getActivity();
                te2 interstitial = mainActivity.interstitialAd.a;
                // loaded stays false unless interstitial.e is non-null and X() returns true; a
                // RemoteException is passed to i.e and also leaves it false.
                boolean loaded = false;
                try {
                    if (interstitial.e != null) {
                        loaded = interstitial.e.X();
                    }
                } catch (RemoteException e) {
                    i.e("#008 Must be called on the main UI thread.", e);
                }
                // The ad is shown only when loaded is true; otherwise only a log line is written.
                if(loaded){
                    mainActivity.interstitialAd.a();
                }else{
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                break;

            default:
                break;
        }
    }
}
