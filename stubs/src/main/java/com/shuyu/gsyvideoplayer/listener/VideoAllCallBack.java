// Stand-in for GSYVideoPlayer (not served here): optional callback on a player view's playback milestones.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url);

    void onAutoComplete(String url);
}
