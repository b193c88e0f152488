package app.capture2;

public enum CaptureMode {
    PREVIEW_TAP,                        // 点击
    PREVIEW_NOTIFICATION,               // 通知栏
    PREVIEW_SHORTCUT,                   // 快捷方式
    STITCH,                               // 拼接
    SAVE_DOUBLE,                        // 保存
    SAVE_SHAKE;                          // 摇一摇保存

    /**
     * 返回所有截屏模式
     */
    public static final CaptureMode[] getAll() {
        return new CaptureMode[]{PREVIEW_TAP, PREVIEW_NOTIFICATION, PREVIEW_SHORTCUT, STITCH, SAVE_DOUBLE, SAVE_SHAKE};
    }

    /**
     * 预览模式
     */
    public final boolean isPreview() {
        // Each mode belongs to exactly one of the preview, save or stitch groups. A new constant
        // matches none of them until it is added to one.
        return this == PREVIEW_TAP || this == PREVIEW_NOTIFICATION || this == PREVIEW_SHORTCUT;
    }

    /**
     * 保存模式
     */
    public final boolean isSave() {
        return this == SAVE_DOUBLE || this == SAVE_SHAKE;
    }

    /**
     * 拼接模式
     */
    public final boolean isStitch() {
        return this == STITCH;
    }

    /**
     * 打开结果页: a capture from the notification or a shortcut opens the result activity; the
     * bubble's tap gets the service's floating preview instead.
     */
    public final boolean shouldOpenResult() {
        return this == PREVIEW_NOTIFICATION || this == PREVIEW_SHORTCUT;
    }
}
