/*
 * Three preset shake thresholds, with MEDIUM (13) as the default; ShakeDetector multiplies
 * whichever value it gets by 1.5.
 */
package pro.capture.screenshot.service;

/**
 * define sensitivity
 */
 public enum Sensitivity {
    LIGHT(11),
    MEDIUM(13),
    HARD(15);

    private int threshold;

    public static int defaultThreshold() {
        return Sensitivity.MEDIUM.getThreshold();
    }

    Sensitivity(int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return threshold;
    }
}
