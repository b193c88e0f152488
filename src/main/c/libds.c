/*
 * libds: the native overlap matcher of the stitch editor (pro.capture.screenshot.capture.a_2) and of
 * the older aligner (pro.capture.screenshot.dynamic.guard.NativeBridge). Each frame is a
 * CaptureFrame holding a Bitmap and the Rect of it that is in use; the pixels are read through the
 * Bitmap's own Java methods (getWidth, getHeight, getPixels).
 *
 * Orientation 1 stacks frames top to bottom, so lines are rows; any other value puts them side by
 * side, so lines are columns.
 */
#include <jni.h>
#include <stdlib.h>

/* Largest difference of one colour channel that still counts as the same pixel. */
#define TOLERANCE 16

typedef struct {
    jobject rect;
    jintArray array;
    jint *px;
    int left, top, width, height;
} Frame;

static jobject get_field(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, cls, name, sig));
}

static jint get_int(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"));
}

static void set_int(JNIEnv *env, jobject obj, const char *name, jint value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"), value);
}

static jint call_int(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->CallIntMethod(env, obj, (*env)->GetMethodID(env, cls, name, "()I"));
}

static int clamp(int v, int lo, int hi) {
    return v < lo ? lo : v > hi ? hi : v;
}

/* The frame's bitmap and rect; the rect (or the whole bitmap when it is null) is cut to the
 * bitmap's bounds. Returns 0 when there is no bitmap. */
static int read_bounds(JNIEnv *env, jobject frame, jobject *bitmap, jobject *rect, int box[4]) {
    *bitmap = get_field(env, frame, "bitmap", "Landroid/graphics/Bitmap;");
    *rect = get_field(env, frame, "rect", "Landroid/graphics/Rect;");
    if (*bitmap == NULL) {
        return 0;
    }
    int w = call_int(env, *bitmap, "getWidth"), h = call_int(env, *bitmap, "getHeight");
    box[0] = 0, box[1] = 0, box[2] = w, box[3] = h;
    if (*rect != NULL) {
        box[0] = clamp(get_int(env, *rect, "left"), 0, w);
        box[1] = clamp(get_int(env, *rect, "top"), 0, h);
        box[2] = clamp(get_int(env, *rect, "right"), box[0], w);
        box[3] = clamp(get_int(env, *rect, "bottom"), box[1], h);
    }
    return !(*env)->ExceptionCheck(env);
}

/* Reads the pixels inside the frame's rect. Returns 0 when there is no bitmap, rect or pixel. */
static int load(JNIEnv *env, jobject frame, Frame *f) {
    jobject bitmap;
    int box[4];
    if (!read_bounds(env, frame, &bitmap, &f->rect, box) || f->rect == NULL) {
        return 0;
    }
    f->left = box[0], f->top = box[1], f->width = box[2] - box[0], f->height = box[3] - box[1];
    if (f->width == 0 || f->height == 0) {
        return 0;
    }
    f->array = (*env)->NewIntArray(env, f->width * f->height);
    if (f->array == NULL) {
        return 0;
    }
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, getPixels, f->array, 0, f->width, f->left, f->top, f->width, f->height);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }
    f->px = (*env)->GetIntArrayElements(env, f->array, NULL);
    return f->px != NULL;
}

static void release(JNIEnv *env, Frame *f) {
    (*env)->ReleaseIntArrayElements(env, f->array, f->px, JNI_ABORT);
}

/* Pixel j of line i: rows when vertical, columns otherwise. */
static jint pixel(const Frame *f, int vertical, int i, int j) {
    return vertical ? f->px[i * f->width + j] : f->px[j * f->width + i];
}

/* Whether the colour channel at shift of pixel j on line l of f lies within TOLERANCE of the range
 * that lines m-1, m and m+1 of g (n lines) span at pixel j. */
static int within(const Frame *f, int l, const Frame *g, int m, int n, int j, int shift, int vertical) {
    int v = (pixel(f, vertical, l, j) >> shift) & 255, lo = 255, hi = 0;
    for (int i = m - 1; i <= m + 1; i++) {
        if (i >= 0 && i < n) {
            int w = (pixel(g, vertical, i, j) >> shift) & 255;
            lo = w < lo ? w : lo;
            hi = w > hi ? w : hi;
        }
    }
    return v >= lo - TOLERANCE && v <= hi + TOLERANCE;
}

/*
 * Whether line la of a (na lines) and line lb of b (nb lines) show the same content over their
 * first len pixels: every pixel's colour channels differ by at most TOLERANCE. Frames that were
 * rescaled are resampled each with its own phase, so a line that crosses a sharp colour edge blends
 * the two sides differently in each frame; with loose set, a channel also matches when it lies
 * within TOLERANCE of the range that the other frame's line and its two neighbours span there (in
 * either direction). Lines of other content (not between those neighbours) fail either way.
 */
static int same_line(const Frame *a, int la, int na, const Frame *b, int lb, int nb, int len, int vertical,
                     int loose) {
    for (int j = 0; j < len; j++) {
        jint p = pixel(a, vertical, la, j), q = pixel(b, vertical, lb, j);
        for (int shift = 0; shift < 24; shift += 8) {
            if (abs(((p >> shift) & 255) - ((q >> shift) & 255)) > TOLERANCE
                && !(loose && (within(a, la, b, lb, nb, j, shift, vertical)
                               || within(b, lb, a, la, na, j, shift, vertical)))) {
                return 0;
            }
        }
    }
    return 1;
}

/*
 * Finds where the end of f1 repeats the start of f2 and moves f1's far edge and f2's near edge so
 * that the two join without the repeat. Lines that both frames share at their start (a fixed
 * header, such as a status bar) or at their end (a fixed footer, such as a navigation bar) are left
 * out of the match: f2 drops its header and f1 its footer. Without an overlap both rects stay.
 */
static void match(JNIEnv *env, jobject frame1, jobject frame2, jint orientation) {
    Frame a, b;
    if (!load(env, frame1, &a)) {
        return;
    }
    if (!load(env, frame2, &b)) {
        release(env, &a);
        return;
    }
    int vertical = orientation == 1;
    int n1 = vertical ? a.height : a.width, n2 = vertical ? b.height : b.width;
    int len1 = vertical ? a.width : a.height, len2 = vertical ? b.width : b.height;
    int len = len1 < len2 ? len1 : len2;
    int head = 0, foot = 0, k;
    while (head < n1 && head < n2 && same_line(&a, head, n1, &b, head, n2, len, vertical, 0)) {
        head++;
    }
    while (foot < n1 - head && foot < n2 - head
           && same_line(&a, n1 - 1 - foot, n1, &b, n2 - 1 - foot, n2, len, vertical, 0)) {
        foot++;
    }
    /* The largest k for which the last k lines of f1 before its footer are the first k lines of
     * f2 after its header: matched exactly first, then loosely (rescaled frames), so that the
     * loose match, which also takes a line's neighbours, cannot shift an exact overlap. The header
     * and footer sit at the same place in both frames and are matched exactly. */
    k = 0;
    for (int loose = 0; loose < 2 && k == 0; loose++) {
        for (k = (n1 - foot < n2 - head ? n1 - foot : n2 - head); k > 0; k--) {
            int i = 0;
            while (i < k && same_line(&a, n1 - foot - k + i, n1, &b, head + i, n2, len, vertical, loose)) {
                i++;
            }
            if (i == k) {
                break;
            }
        }
    }
    if (k > 0) {
        if (vertical) {
            set_int(env, a.rect, "bottom", a.top + n1 - foot);
            set_int(env, b.rect, "top", b.top + head + k);
        } else {
            set_int(env, a.rect, "right", a.left + n1 - foot);
            set_int(env, b.rect, "left", b.left + head + k);
        }
    }
    release(env, &a);
    release(env, &b);
}

JNIEXPORT void JNICALL
Java_pro_capture_screenshot_capture_a_12_a(JNIEnv *env, jclass cls, jobject f1, jobject f2, jint orientation) {
    match(env, f1, f2, orientation);
}

JNIEXPORT void JNICALL
Java_pro_capture_screenshot_dynamic_guard_NativeBridge_a(JNIEnv *env, jclass cls, jobject f1, jobject f2,
                                                         jint orientation) {
    match(env, f1, f2, orientation);
}

/*
 * Fills the frame's rect, when it has none, with the used part of its bitmap (an empty rect
 * without a bitmap) and returns that part's number of lines in the given orientation.
 */
JNIEXPORT jint JNICALL
Java_pro_capture_screenshot_capture_a_12_b(JNIEnv *env, jclass cls, jobject frame, jint orientation) {
    jobject bitmap, rect;
    int box[4] = {0, 0, 0, 0};
    read_bounds(env, frame, &bitmap, &rect, box);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }
    if (rect == NULL) {
        jclass rectClass = (*env)->FindClass(env, "android/graphics/Rect");
        if (rectClass == NULL) {
            return 0;
        }
        rect = (*env)->NewObject(env, rectClass, (*env)->GetMethodID(env, rectClass, "<init>", "(IIII)V"),
                                 box[0], box[1], box[2], box[3]);
        jclass frameClass = (*env)->GetObjectClass(env, frame);
        (*env)->SetObjectField(env, frame,
                               (*env)->GetFieldID(env, frameClass, "rect", "Landroid/graphics/Rect;"), rect);
    }
    return orientation == 1 ? box[3] - box[1] : box[2] - box[0];
}

/* Whether the frame has a bitmap and a non-empty part of it to join. */
JNIEXPORT jboolean JNICALL
Java_pro_capture_screenshot_capture_a_12_c(JNIEnv *env, jclass cls, jobject frame) {
    jobject bitmap, rect;
    int box[4];
    return read_bounds(env, frame, &bitmap, &rect, box) && box[2] > box[0] && box[3] > box[1];
}
