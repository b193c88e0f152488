package app.input;

/**
 * Seek position, max and step, plus messaging from MessageView.
 */
public interface SeekBarView extends MessageView {
    void setSeekPosition(int position);

    void resetSeek();

    void setMaxSeek(int maxSeek);

    void setSeekStep(int seekStep);
}
