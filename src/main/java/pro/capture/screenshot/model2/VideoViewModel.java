/*
 * Wraps a VideoView so it can be bound through data binding. The mute, video path and caption
 * setters store their value and call notifyPropertyChanged with a fixed property id, while
 * showVideo, onVideoReady and onVideoError forward straight to the wrapped view.
 */
package pro.capture.screenshot.model2;

import androidx.databinding.BaseObservable;

import pro.capture.screenshot.mvp.view.VideoView;

public class VideoViewModel extends BaseObservable implements VideoView {

    public VideoViewModel(VideoView v) {
        view = v;
    }

    private final VideoView view;
    private boolean muted;
    private String videoPath;
    private String caption;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // Only listeners on property id 10 are notified, and the getters notify nothing, so a
        // binding that reads this value under any other id does not refresh.
        notifyPropertyChanged(10);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        notifyPropertyChanged(6);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(3);
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public void showVideo() {
        view.showVideo();
    }

    @Override
    public void onVideoReady() {
        view.onVideoReady();
    }

    @Override
    public void onVideoError() {
        view.onVideoError();
    }
}
