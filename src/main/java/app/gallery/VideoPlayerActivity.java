/*
 * Starts playback as soon as the activity is created, with a MediaController for pausing and
 * seeking.
 */
package app.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quanefen.mobsecretary.huawei.R;

/**
 * 播放 "VEDIO_PATH" 指定的视频文件。
 */
public class VideoPlayerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        VideoView videoView = findViewById(R.id.gallery_video);
        videoView.setMediaController(new MediaController(this));
        // The key is spelled "VEDIO_PATH", and senders must use exactly that spelling.
        videoView.setVideoPath(getIntent().getStringExtra("VEDIO_PATH"));
        videoView.start();
    }
}
