package app.screenshot.model;

public final class BubbleConfig {
    public final int color;

    public final int alpha;

    public final int size;

    public final boolean autoHide;

    public final boolean lockPosition;

    public BubbleConfig(int color, int alpha, int size, boolean autoHide, boolean lockPosition) {
        this.color = color;
        this.alpha = alpha;
        this.size = size;
        this.autoHide = autoHide;
        this.lockPosition = lockPosition;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof BubbleConfig)) {
            return false;
        } else {
            BubbleConfig bubbleConfig = (BubbleConfig) object;
            if (this.color != bubbleConfig.color) {
                return false;
            } else if (this.alpha != bubbleConfig.alpha) {
                return false;
            } else if (this.size != bubbleConfig.size) {
                return false;
            } else if (this.autoHide != bubbleConfig.autoHide) {
                return false;
            } else {
                return this.lockPosition == bubbleConfig.lockPosition;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme in int arithmetic, which wraps on overflow, with
        // each boolean counted as 1 or 0. For example, color 1, alpha 2, size 3, autoHide true and
        // lockPosition false gives ((1*31+2)*31+3)*31 = 31806, then (31806+1)*31 = 986017, then +0
        // = 986017.
        int hash = ((((this.color * 31) + this.alpha) * 31) + this.size) * 31;
        boolean hide = this.autoHide;
        int combined = (hash + (hide ? 1 : 0)) * 31;
        boolean lock = this.lockPosition;
        return combined + (lock ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BubbleConfig(color=" + this.color + ", alpha=" + this.alpha + ", size=" + this.size + ", autoHide=" + this.autoHide + ", lockPosition=" + this.lockPosition + ')';
    }
}
