/*
 * Builds the video screen through BaseActivity2's template: initData hands the intent's url extra
 * to the layout's VideoView and starts playback at once, and the back button finishes the screen.
 */
package com.melvivex.familyguardian.activity.manage;

import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseActivity2;

/**
 * Plays the video whose address comes in the "url" extra (help requests, tutorials).
 */
public class VideoPlayActivity extends BaseActivity2 {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        title.setText("视频播放");
    }

    @Override
    protected void initData() {
        VideoView videoView = findViewById(R.id.video_view);
        // The MediaController gives the user pause and seek controls attached to this VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        // start can be called right after setVideoPath; VideoView begins playing once the source
        // is prepared.
        videoView.start();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
