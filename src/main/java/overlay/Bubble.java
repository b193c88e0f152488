package overlay;

/**
 * A bubble that app.screenshot.bubble.BubbleFactory builds for a media item.
 */
public interface Bubble {
}
