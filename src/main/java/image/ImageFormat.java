package image;

/**
 * The kinds of media the app saves and shares: the extension written into file names and save
 * paths (upper case, as ConfigUtil stores the image format), and the MIME type.
 */
public enum ImageFormat {
    JPEG("JPG", "image/jpeg"),
    PNG("PNG", "image/png"),
    WEBP("WEBP", "image/webp"),
    MP4("MP4", "video/mp4");

    private final String extension;
    private final String mimeType;

    ImageFormat(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }

    public String getExtension() {
        return extension;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * A null format is neither an image nor a video.
     */
    public static boolean isImage(ImageFormat format) {
        return format != null && format.mimeType.startsWith("image/");
    }

    public static boolean isVideo(ImageFormat format) {
        return format != null && format.mimeType.startsWith("video/");
    }
}
