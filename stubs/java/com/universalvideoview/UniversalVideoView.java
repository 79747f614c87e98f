// Stand-in for the video view library: the platform VideoView, which plays its path; the callback
// hears o() when the video starts and p() when it pauses.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void p(MediaPlayer mediaPlayer);

        void o(MediaPlayer mediaPlayer);

        void f(MediaPlayer mediaPlayer);

        void n(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer player;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
            }
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null && player != null) {
            callback.o(player);
        }
    }

    public boolean b() {
        return isPlaying();
    }

    public void U() {
        pause();
        if (callback != null && player != null) {
            callback.p(player);
        }
    }
}
