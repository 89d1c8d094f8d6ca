/*
 * Launches MainActivity before each test and checks the home screen. It covers the clock, which
 * ticks each second and stops when another tab is chosen, and the device, CPU, memory, battery and
 * disk tiles. Each tile test clicks the tile, takes the activity it started, and looks for
 * expected substrings in its title plus content, so order and extra lines aren't checked.
 */
package app.homepage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    @Before
    public void launch() {
        main = Launch.main().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Title and content are joined with a newline, which is why expected parts look like
     * "设备信息\n型号：".
     */
    private void assertShows(int tile, String... parts) {
        main.findViewById(tile).performClick();
        Activity info = Launch.next(main);
        String shown = info.getTitle() + "\n" + text(info, R.id.phone_info_content);
        for (String part : parts) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    /**
     * Registers a camera with the given facing and sets its picture-size-values string.
     * getSupportedPictureSizes then reports those sizes, which SystemInfo.getCameraPixels
     * multiplies.
     */
    private static void addCamera(int id, int facing, String sizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera.open(id).getParameters().set("picture-size-values", sizes);
    }

    @Test
    public void clockShowsTimeEachSecondWhileShown() {
        // Matches yyyy-MM-dd HH:mm:ss in digits.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        TextView clock = main.findViewById(R.id.tvBjValue);
        assertTrue(clock.getText().toString().matches(time));
        // Cleared so that the next match proves a new tick wrote the text.
        clock.setText("");
        // Runs one second of main-looper time, enough for one tick.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clock.getText().toString().matches(time));
        main.findViewById(R.id.rbFile).performClick();
        Launch.idle();
        // After switching tabs nothing is left queued on the handler for clockTask, so the clock
        // has stopped.
        assertFalse(HomeFragment.handler.hasCallbacks(main.homeFragment.clockTask));
    }

    @Test
    public void deviceTile() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000,1920x1080");
        // The front maximum is 1600x1200 = 1,920,000 although it is listed second; the back is
        // 4000x3000 = 12,000,000.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "640x480,1600x1200");
        assertShows(R.id.tvDevice, "设备信息\n型号：" + Build.MODEL, "品牌：" + Build.BRAND,
                "制造商：" + Build.MANUFACTURER, "Android版本：" + Build.VERSION.RELEASE, "版本ID号：" + Build.DISPLAY,
                "屏幕像素：", "前置摄像头像素：1920000", "后置摄像头像素：12000000");
    }

    @Test
    public void cpuTile() {
        // Counts cores the same way CpuCoreFilter does; File.list returns null when the directory
        // is missing on the test host, which counts as 0.
        String[] cores = new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu\\d+"));
        assertShows(R.id.tvCPU, "CPU信息\nCPU型号：" + Build.HARDWARE, "CPU架构：" + Build.CPU_ABI,
                "CPU核心数：" + (cores == null ? 0 : cores.length), "CPU最高频率：", "CPU最低频率：", "MHz", "CPU温度：");
    }

    @Test
    public void memoryTile() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // The expected texts read these as 4.00 GB and 1.50 GB, which are 1000-based units.
        info.totalMem = 4_000_000_000L;
        info.availMem = 1_500_000_000L;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertShows(R.id.tvMem, "内存信息\n总运行内存：4.00 GB", "可用运行内存：1.50 GB");
    }

    @Test
    public void batteryTile() {
        // The capacity value varies, so only the label and the unit are checked.
        assertShows(R.id.tvBattery, "电池信息\n电池容量：", " mAh");
    }

    @Test
    public void diskTileLogsEvent() {
        // Same StatFs figures as FileInfoFragmentTest: 10, 7 and 3 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2621440, 786432, 786432);
        assertShows(R.id.tvDisk, "磁盘信息\n总磁盘内存：10.00 GB", "已用磁盘内存：7.00 GB", "剩余磁盘内存：3.00 GB");
        // Opening the disk tile must also log an event line under the tag MobclickAgent.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.startsWith("event FCCustom ")));
    }
}
