package util;

/**
 * Thrown by the image tasks when a bitmap cannot be scaled, cropped or stitched, mostly because
 * memory ran out; the message carries the size that was asked for.
 */
public class ImageException extends Exception {
    public ImageException(String message) {
        super(message);
    }
}
