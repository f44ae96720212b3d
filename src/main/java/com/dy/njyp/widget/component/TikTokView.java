/*
 * Shows or hides a feed page's cover and pause mark as the player's play state changes. The player
 * stores its ControlWrapper here through attach. After that, onPlayStateChanged is the only
 * callback that changes what is shown; the other IControlComponent callbacks are empty. The two
 * children it toggles are looked up once after inflation, so the view must be inflated from a
 * layout that holds them.
 */
package com.dy.njyp.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.njyp.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Control layer of one feed page. Its children (cover iv_thumb, pause mark play_btn, ...) come from
 * item_tik_tok; it shows the cover until the video plays and the pause mark while paused.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private View mThumb;
    private View mPlayBtn;
    private ControlWrapper mControlWrapper;

    public TikTokView(@NonNull Context context) {
        super(context);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups are here and not in the constructors because the children exist only once
        // inflation is done. Either id may be missing, and setVisible tolerates that.
        mThumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than these three leaves both views as they were.
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisible(mThumb, true);
                setVisible(mPlayBtn, false);
                break;
            case VideoView.STATE_PLAYING:
                setVisible(mThumb, false);
                setVisible(mPlayBtn, false);
                break;
            case VideoView.STATE_PAUSED:
                setVisible(mThumb, false);
                setVisible(mPlayBtn, true);
                break;
        }
    }

    private static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden child takes no layout space.
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
