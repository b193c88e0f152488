/*
 * Pairs an encode quality with a format string, held in public fields that stay mutable.
 */
package pro.capture.screenshot.model2;

public class EncodeOptions {
    public int quality;
    public String format;

    public EncodeOptions(int quality, String format) {
        this.quality = quality;
        this.format = format;
    }
}
