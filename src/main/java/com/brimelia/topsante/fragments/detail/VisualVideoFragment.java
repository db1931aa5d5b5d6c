/*
 * Swaps an article's preview image for an in-place WebView player: the button toggles between play
 * and pause, loading the video URL on the first play and resuming the WebView on later ones.
 * mPlaying and mLoaded carry that state. A pause from the button tells the listener onPause, while
 * onStop pauses a playing video and tells it onStop instead.
 */
package com.brimelia.topsante.fragments.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.brimelia.tools.videoplayer.common.listeners.YouTubeListener;
import com.brimelia.topsante.R;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.models.Article;

/**
 * The visual of a video article: the image with a play button; playing shows the video in place.
 * The listener, when given, is told of each play, pause and stop.
 */
public class VisualVideoFragment extends BaseFragment {

    private ImageView mImage;
    private WebView mPlayer;
    private ImageButton mPlay;

    private Article mArticle;
    private YouTubeListener mListener;
    private String mPictoTransitionName;
    /**
     * Set on the first play and never cleared, so later plays resume the page instead of loading
     * it again.
     */
    private boolean mLoaded;
    /**
     * True between a play and the next pause; it decides what the button does and whether onStop
     * has anything to stop.
     */
    private boolean mPlaying;

    public static VisualVideoFragment get(Article article, YouTubeListener listener, String pictoTransitionName) {
        VisualVideoFragment fragment = new VisualVideoFragment();
        fragment.mArticle = article;
        fragment.mListener = listener;
        fragment.mPictoTransitionName = pictoTransitionName;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visual_video;
    }

    @Override
    protected void init(View view) {
        mImage = view.findViewById(R.id.visual_video_image);
        mPlayer = view.findViewById(R.id.visual_video_player);
        mPlay = view.findViewById(R.id.visual_video_play);
        mPlay.setOnClickListener(v -> onPlayPause());
        ViewCompat.setTransitionName(mPlay, mPictoTransitionName);
        mPlayer.getSettings().setJavaScriptEnabled(true);
        Glide.with(this).load(mArticle.image).into(mImage);
    }

    private void onPlayPause() {
        if (mPlaying) {
            pause();
            // pause() does not call the listener, so each caller reports its own event.
            if (mListener != null) mListener.onPause();
        } else {
            mPlaying = true;
            // The preview image stays hidden after this; pausing keeps the player on screen.
            mImage.setVisibility(View.GONE);
            mPlayer.setVisibility(View.VISIBLE);
            if (mLoaded) {
                mPlayer.onResume();
            } else {
                mPlayer.loadUrl(mArticle.video.url);
                mLoaded = true;
            }
            mPlay.setImageResource(R.drawable.picto_pause);
            if (mListener != null) mListener.onPlay();
        }
    }

    @Override
    public void onStop() {
        // A video already paused is left alone, so the listener hears onStop only for a video that
        // was playing.
        if (mPlaying) {
            pause();
            if (mListener != null) mListener.onStop();
        }
        super.onStop();
    }

    private void pause() {
        mPlaying = false;
        mPlayer.onPause();
        // Turns the button back to play so the next tap resumes the video.
        mPlay.setImageResource(R.drawable.picto_play);
    }
}
