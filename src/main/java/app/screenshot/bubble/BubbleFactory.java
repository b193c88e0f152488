/*
 * Abstract factory that builds an overlay bubble for one media item in a given context.
 */
package app.screenshot.bubble;

import android.content.Context;

import overlay.Bubble;
import media.MediaItem;

public abstract class BubbleFactory {
    public abstract Bubble createBubble(Context context, MediaItem item);
}
