/*
 * libds: the native overlap matcher of the stitch editor (pro.capture.screenshot.capture.FrameMatcher) and of
 * the older aligner (pro.capture.screenshot.dynamic.guard.NativeBridge). Each frame is a
 * CaptureFrame holding a Bitmap and the Rect of it that is in use; the pixels are read through the
 * Bitmap's own Java methods (getWidth, getHeight, getPixels).
 *
 * Orientation 1 stacks frames top to bottom, so lines are rows; any other value puts them side by
 * side, so lines are columns.
 */
#include <jni.h>
#include <stdlib.h>

/* Lines match when equal (EXACT), or within noise (NOISY, LOOSE; SUM only sums the difference): a
 * colour channel that differs by more than TOLERANCE makes its pixel an outlier, and a line still
 * shows the same content with up to 1/OUTLIERS of its pixels outliers and a mean difference of at
 * most MEAN_TOLERANCE per channel. That takes JPEG noise, which is small on average but strong at
 * sharp edges, and rejects other content; but no noise takes two pixels side by side more than CLEAR
 * past, as a detail that differs (a glyph) does. A fixed bar is found by its equal lines and the
 * lines that follow within noise with no detail that clearly differs (JPEG frames, and one encoded
 * twice, differ a little at a bar's details and where its blocks meet the content), at most BLOCK
 * lines or a quarter of the frame (smooth content that scrolled a little also matches within noise;
 * rows of one layout that differ in a label's digit do not). EDGE lines at either end of an
 * overlap, which may share JPEG blocks with a bar, need not match within noise (fewer in an overlap
 * of less than 2 * EDGE + MIN lines); at least MIN lines between them must. */
#define EXACT 0
#define NOISY 1
#define LOOSE 2
#define SUM 3
#define TOLERANCE 48
#define OUTLIERS 32
#define MEAN_TOLERANCE 8
#define CLEAR 96
#define BLOCK 16
#define SHORT 16
#define EDGE 3
#define MIN 4
#define BAD_LINES 8
#define SEGMENTS 32
#define SAMPLES 64
#define CANDIDATES 8
#define FLAT 16
#define SAME 4
#define WHOLE 4
#define CONTENT 8
#define WEIGHT 8

typedef struct {
    jobject rect;
    jintArray array;
    jint *px;
    int width, height, box[4];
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

/* Reads the pixels of the whole bitmap (a fixed bar may lie outside the rect, which earlier joins
 * have cut) and the bounds of its rect. Returns 0 when there is no bitmap, rect or pixel. */
static int load(JNIEnv *env, jobject frame, Frame *f) {
    jobject bitmap;
    if (!read_bounds(env, frame, &bitmap, &f->rect, f->box) || f->rect == NULL) {
        return 0;
    }
    f->width = call_int(env, bitmap, "getWidth"), f->height = call_int(env, bitmap, "getHeight");
    if (f->box[2] == f->box[0] || f->box[3] == f->box[1]) {
        return 0;
    }
    f->array = (*env)->NewIntArray(env, f->width * f->height);
    if (f->array == NULL) {
        return 0;
    }
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, getPixels, f->array, 0, f->width, 0, 0, f->width, f->height);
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

/* How far the colour channel at shift of pixel j on line l of f lies outside the range that lines
 * m-1, m and m+1 of g (those between its lines from and to) span at pixel j. */
static int outside(const Frame *f, int l, const Frame *g, int m, const int *from, const int *to, int j, int shift,
                   int vertical) {
    int v = (pixel(f, vertical, l, j) >> shift) & 255, lo = 255, hi = 0;
    for (int i = m - 1; i <= m + 1; i++) {
        if (i >= *from && i < *to) {
            int w = (pixel(g, vertical, i, j) >> shift) & 255;
            lo = w < lo ? w : lo;
            hi = w > hi ? w : hi;
        }
    }
    return v < lo ? lo - v : v > hi ? v - hi : 0;
}

/*
 * Whether line la of a and line lb of b show the same content over their first len pixels, in the
 * given mode; adds the line's summed channel differences to *sum. Frames that were rescaled are
 * resampled each with its own phase, and JPEG blurs colours over neighbouring lines, so a line that
 * crosses a sharp colour edge blends the two sides differently in each frame: LOOSE takes as a
 * channel's difference how far it lies outside the range that the other frame's line and its two
 * neighbours span there (the larger of both directions), of the neighbours in the content, between
 * lines range[0] and range[1] of a and range[2] and range[3] of b, not in a fixed bar. Lines of other
 * content (not between those neighbours) differ either way. JPEG also rings at such an edge, and more
 * so in a frame encoded twice and rescaled, taking a whole line past that range, so a LOOSE line is
 * held to the outliers alone and adds its differences to *noise, and 1 to *clear where a detail
 * differs clearly (see CLEAR); the caller judges the overlap by the share of its lines past the
 * outliers, by the mean of the noise and by those lines. Pixels of a fixed element (fixed[2] to
 * fixed[3] on a's lines fixed[0] to fixed[1], or none) are left out; where other pixels differ past
 * CLEAR, past gets the first and the last of them and their count. Returns 1 when the line
 * matches, 0 when it has too many outliers or (EXACT, NOISY) a detail differs clearly, and (LOOSE) -1
 * when more than 1/WHOLE of it differs (other content).
 */
static int same_line(const Frame *a, int la, const Frame *b, int lb, const int range[4], int len, int vertical,
                     int mode, const int fixed[4], long *sum, long *noise, int *clear, int past[3]) {
    long total = 0, limit = mode == EXACT ? 0 : (long) MEAN_TOLERANCE * 3 * len;
    int outliers = 0, side = 0, differs = 0, from = 0, to = 0;
    if (fixed != NULL && la >= fixed[0] && la < fixed[1]) {
        from = fixed[2], to = fixed[3];
    }
    for (int j = 0; j < len; j++) {
        if (j >= from && j < to) {
            side = 0;
            continue;
        }
        jint p = pixel(a, vertical, la, j), q = pixel(b, vertical, lb, j);
        int outlier = 0, far = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            int d = abs(((p >> shift) & 255) - ((q >> shift) & 255));
            *sum += d;
            if (mode == LOOSE && d > 0) {
                int e = outside(a, la, b, lb, range + 2, range + 3, j, shift, vertical);
                int f = outside(b, lb, a, la, range, range + 1, j, shift, vertical);
                d = e > f ? e : f;
            }
            total += d;
            outlier |= d > TOLERANCE;
            far |= d > CLEAR;
        }
        outliers += outlier;
        side = far ? side + 1 : 0;
        differs |= side > 1;
        if (past != NULL && far) {
            past[0] = past[2]++ == 0 ? j : past[0];
            past[1] = j;
        }
        if ((mode == EXACT || mode == NOISY) && (outliers > len / OUTLIERS || total > limit || differs)) {
            return 0;
        }
    }
    if (mode == LOOSE) {
        *noise += total;
        *clear += differs;
    }
    return outliers <= len / OUTLIERS ? 1 : outliers <= len / WHOLE ? 0 : -1;
}

/* How far the lines l-1 and l+1 of f, summed over their pixels and channels (each at most
 * 2 * MEAN_TOLERANCE, as an edge is no noise), lie from a straight change through line l: twice the
 * noise that the frame's lines carry where the content changes smoothly (a gradient). */
static long curve(const Frame *f, int l, int len, int vertical) {
    long c = 0;
    for (int j = 0; j < len; j++) {
        jint p = pixel(f, vertical, l - 1, j), q = pixel(f, vertical, l, j), r = pixel(f, vertical, l + 1, j);
        for (int shift = 0; shift < 24; shift += 8) {
            int d = abs(2 * ((q >> shift) & 255) - ((p >> shift) & 255) - ((r >> shift) & 255));
            c += d < 2 * MEAN_TOLERANCE ? d : 2 * MEAN_TOLERANCE;
        }
    }
    return c;
}

/* What each line of a frame shows at a glance, read once: the mean of each channel over each of
 * SEGMENTS parts of the line (sig) and the range of those over the line and its neighbours in the
 * content (lo, hi; see sig_ranges), their sums (grey), how far the channels lie from the next line's
 * (change), the median of the parts' greys (background), whether the line is flat (all but 1/WHOLE
 * of its parts each in the colour of the median part, each channel within FLAT: a blank line, also
 * beside a narrow strip), a hash of its pixels (equal lines have equal hashes), and the detailed
 * lines, whose channels differ from the next line's (detail, in order; details[i] of them lie before
 * line i). */
typedef struct {
    int *sig, *grey, *lo, *hi, *change, *details, *detail, *background;
    unsigned char *flat;
    unsigned long long *hash;
} Lines;

/* The summed differences of the parts' channels of line i of l and line j of m. */
static int sig_diff(const Lines *l, int i, const Lines *m, int j) {
    int d = 0, *p = l->sig + i * SEGMENTS * 3, *q = m->sig + j * SEGMENTS * 3;
    for (int s = 0; s < SEGMENTS * 3; s++) {
        d += abs(p[s] - q[s]);
    }
    return d;
}

/* The range of each part's channels over lines i-1, i and i+1 of l, of those between from and to. */
static void sig_ranges(Lines *l, int from, int to) {
    for (int i = from; i < to; i++) {
        for (int s = 0; s < SEGMENTS * 3; s++) {
            int lo = l->sig[i * SEGMENTS * 3 + s], hi = lo;
            for (int t = i - 1; t <= i + 1; t += 2) {
                int x = t >= from && t < to ? l->sig[t * SEGMENTS * 3 + s] : lo;
                lo = x < lo ? x : lo, hi = x > hi ? x : hi;
            }
            l->lo[i * SEGMENTS * 3 + s] = lo, l->hi[i * SEGMENTS * 3 + s] = hi;
        }
    }
}

/* How far each part's channels of line i of l lie outside the range that m's lines about j span
 * there, and those of line j of m outside the range of l's lines about i, the larger in each
 * channel, summed over the part's channels and over the parts: what LOOSE takes, at a glance. */
static int sig_loose(const Lines *l, int i, const Lines *m, int j, const unsigned char *covered, int *differs) {
    int d = 0, most = 0;
    const int *v = l->sig + i * SEGMENTS * 3, *w = m->sig + j * SEGMENTS * 3;
    const int *lo1 = l->lo + i * SEGMENTS * 3, *hi1 = l->hi + i * SEGMENTS * 3;
    const int *lo2 = m->lo + j * SEGMENTS * 3, *hi2 = m->hi + j * SEGMENTS * 3;
    int out[SEGMENTS * 3];
    for (int c = 0; c < SEGMENTS * 3; c++) {
        int e = lo2[c] - v[c] > v[c] - hi2[c] ? lo2[c] - v[c] : v[c] - hi2[c];
        int f = lo1[c] - w[c] > w[c] - hi1[c] ? lo1[c] - w[c] : w[c] - hi1[c];
        e = e > f ? e : f;
        out[c] = e > 0 ? e : 0;
    }
    for (int s = 0; s < SEGMENTS; s++) {
        int part = out[s * 3] + out[s * 3 + 1] + out[s * 3 + 2];
        if (!covered[i * SEGMENTS + s] && !covered[j * SEGMENTS + s]) {
            d += part;
            most = part > most ? part : most;
        }
    }
    *differs += most > TOLERANCE;
    return d;
}

/* Whether each of a part's three channel means lies within FLAT of the colour's. */
static int in_colour(const int *part, const int *colour) {
    return abs(part[0] - colour[0]) <= FLAT && abs(part[1] - colour[1]) <= FLAT && abs(part[2] - colour[2]) <= FLAT;
}

static int read_lines(const Frame *f, int n, int len, int vertical, Lines *l) {
    l->sig = malloc(sizeof(int) * n * SEGMENTS * 3);
    l->grey = malloc(sizeof(int) * n * SEGMENTS);
    l->lo = malloc(sizeof(int) * n * SEGMENTS * 3);
    l->hi = malloc(sizeof(int) * n * SEGMENTS * 3);
    l->change = malloc(sizeof(int) * n);
    l->background = malloc(sizeof(int) * n);
    l->flat = malloc(n);
    l->hash = malloc(sizeof(unsigned long long) * n);
    l->details = malloc(sizeof(int) * (n + 1));
    l->detail = malloc(sizeof(int) * n);
    if (l->sig == NULL || l->grey == NULL || l->lo == NULL || l->hi == NULL || l->change == NULL
        || l->background == NULL || l->flat == NULL || l->hash == NULL || l->details == NULL || l->detail == NULL) {
        return 0;
    }
    for (int i = 0; i < n; i++) {
        int *sig = l->sig + i * SEGMENTS * 3, flat = 0, median = 0;
        unsigned char even[SEGMENTS];
        unsigned long long h = 14695981039346656037ULL;
        for (int s = 0; s < SEGMENTS; s++) {
            int from = s * len / SEGMENTS, to = (s + 1) * len / SEGMENTS, total[3] = {0, 0, 0};
            int lo[3] = {255, 255, 255}, hi[3] = {0, 0, 0};
            for (int j = from; j < to; j++) {
                jint p = pixel(f, vertical, i, j);
                h = (h ^ (unsigned) (p & 0xFFFFFF)) * 1099511628211ULL;
                for (int c = 0; c < 3; c++) {
                    int v = (p >> (8 * c)) & 255;
                    total[c] += v;
                    lo[c] = v < lo[c] ? v : lo[c];
                    hi[c] = v > hi[c] ? v : hi[c];
                }
            }
            for (int c = 0; c < 3; c++) {
                sig[s * 3 + c] = to > from ? total[c] / (to - from) : 0;
            }
            l->grey[i * SEGMENTS + s] = sig[s * 3] + sig[s * 3 + 1] + sig[s * 3 + 2];
            even[s] = hi[0] - lo[0] <= FLAT && hi[1] - lo[1] <= FLAT && hi[2] - lo[2] <= FLAT;
        }
        int order[SEGMENTS];
        for (int s = 0; s < SEGMENTS; s++) {
            int v = l->grey[i * SEGMENTS + s], at = s;
            for (; at > 0 && order[at - 1] > v; at--) {
                order[at] = order[at - 1];
            }
            order[at] = v;
        }
        l->background[i] = order[SEGMENTS / 2];
        while (median + 1 < SEGMENTS && l->grey[i * SEGMENTS + median] != l->background[i]) {
            median++;
        }
        for (int s = 0; s < SEGMENTS; s++) {
            flat += even[s] && in_colour(sig + s * 3, sig + median * 3);
        }
        l->flat[i] = flat >= SEGMENTS - SEGMENTS / WHOLE;
        l->hash[i] = h;
    }
    l->details[0] = 0;
    for (int i = 0; i < n; i++) {
        l->change[i] = i + 1 < n ? sig_diff(l, i, l, i + 1) : 0;
        l->detail[l->details[i]] = i;
        l->details[i + 1] = l->details[i] + (l->change[i] > SEGMENTS * 3);
    }
    return 1;
}

static void free_lines(Lines *l) {
    free(l->sig);
    free(l->grey);
    free(l->lo);
    free(l->hi);
    free(l->change);
    free(l->background);
    free(l->flat);
    free(l->hash);
    free(l->details);
    free(l->detail);
}

/* Whether line i of l is flat in the colours of line j of m (each part's mean within tolerance). */
static int flat_as(const Lines *l, int i, const Lines *m, int j, int tolerance) {
    for (int s = 0; s < SEGMENTS * 3; s++) {
        if (abs(l->sig[i * SEGMENTS * 3 + s] - m->sig[j * SEGMENTS * 3 + s]) > tolerance) {
            return 0;
        }
    }
    return l->flat[i];
}

/* The number of lines, counted from line `from` of a and b on in steps of step (1 or -1), that the
 * two bitmaps (of at least lines lines) share as a fixed bar, at most most; *equal of them are equal. */
static int bar(const Frame *a, const Frame *b, int from1, int from2, int step, int most, int lines, int len,
               int vertical, int *equal) {
    int n = 0;
    long sum = 0;
    while (n < most && same_line(a, from1 + step * n, b, from2 + step * n, NULL, len, vertical, EXACT, NULL, &sum,
                                 NULL, NULL, NULL)) {
        n++;
    }
    for (*equal = n; n < most && (n < *equal + BLOCK || n < lines / 4)
         && same_line(a, from1 + step * n, b, from2 + step * n, NULL, len, vertical, NOISY, NULL, &sum, NULL, NULL,
                      NULL); n++) {
    }
    return n;
}

/* A bar of n lines from line `from` in steps of step, less its inner lines (more than EDGE, and at
 * most BLOCK from its inner end, where JPEG blurs the next content into them) that are flat in one
 * colour other than the bar's: a page's blank rows that both frames show at the same place (a white
 * page under a dark bar) belong to the content, which may overlap there. A bar that is that colour
 * out to its edge, or whose line before them is mostly that colour (its own background), stays. */
static int trim(const Lines *l, int from, int step, int n) {
    for (int end = n; end > 0 && end >= n - BLOCK; end--) {
        int inner = from + step * (end - 1), r = 0;
        while (r < end && flat_as(l, from + step * (end - 1 - r), l, inner, FLAT)) {
            r++;
        }
        if (r == end) {
            return n;
        }
        if (r > EDGE) {
            int *line = l->sig + (from + step * (end - 1 - r)) * SEGMENTS * 3, *colour = l->sig + inner * SEGMENTS * 3;
            int parts = 0;
            for (int s = 0; s < SEGMENTS; s++) {
                parts += in_colour(line + 3 * s, colour);
            }
            return parts > SEGMENTS / 2 ? n : end - r;
        }
    }
    return n;
}

/* The parts that a fixed element covers on lines from to to (of both frames, at the same place):
 * those whose grey is the same in a and b and far from the median of the line's greys in a. */
static void fixed_parts(const Lines *la, const Lines *lb, int from, int to, unsigned char *covered) {
    for (int i = from; i < to; i++) {
        for (int s = 0; s < SEGMENTS; s++) {
            int v = la->grey[i * SEGMENTS + s];
            covered[i * SEGMENTS + s] = abs(v - lb->grey[i * SEGMENTS + s]) <= 3 * MEAN_TOLERANCE
                                        && abs(v - la->background[i]) > TOLERANCE;
        }
    }
}

/* The lines at either end of an overlap of k lines that need not match within noise: EDGE, or
 * fewer in a short overlap, of which at least MIN lines are compared. */
static int end_lines(int k) {
    return k < 2 * EDGE + MIN ? (k - MIN) / 2 : EDGE;
}

/* Compares the last k lines of a before line end1 with the first k lines of b from line start2 (see
 * fit), leaving out the pixels of a fixed element on a's lines (or none), and adds to sums their
 * summed difference, a's change from line to line, its curve (see curve) and their noise; stops
 * as soon as a line of other content shows, or more lines than an overlap may have differ where no
 * fixed element could cover the difference. Returns the number of lines that differ, or -1 when it
 * stopped, and sets *clear; where area is given, sets in it the first and the last of a's lines that
 * differ with a pixel past CLEAR and the first and the last column of those pixels. */
static int compare(const Frame *a, const Frame *b, int k, int end1, int start2, const int range[4], int len,
                   int vertical, const int fixed[4], long sums[4], int *clear, int area[4]) {
    int ends = end_lines(k), bad = 0;
    if (area != NULL) {
        area[0] = end1, area[1] = -1, area[2] = len, area[3] = -1;
    }
    *clear = 0;
    for (int i = ends; i < k - ends; i++) {
        int l1 = end1 - k + i, past[3] = {0, 0, 0}, before = *clear;
        int match = same_line(a, l1, b, start2 + i, range, len, vertical, LOOSE, fixed, &sums[0], &sums[3], clear,
                              past);
        if (match < 0) {
            return -1;
        }
        bad += match < 1;
        if (area != NULL && (match < 1 || *clear > before) && past[2] > 0) {
            area[0] = l1 < area[0] ? l1 : area[0], area[1] = l1;
            area[2] = past[0] < area[2] ? past[0] : area[2], area[3] = past[1] > area[3] ? past[1] : area[3];
        }
        if ((long) bad * BAD_LINES > k - 2 * ends && (area == NULL || area[3] - area[2] > len / WHOLE)) {
            return -1;
        }
        if (i + 1 < k - ends) {
            same_line(a, l1, a, l1 + 1, NULL, len, vertical, SUM, NULL, &sums[1], NULL, NULL, NULL);
            sums[2] += i > ends ? curve(a, l1, len, vertical) : 0;
        }
    }
    return bad;
}

/* Whether the pixels from column left to right of a's lines from to to that differ from those of
 * b's lines from + offset on (the overlap) make up most of that area, and most of them show the same
 * at the same place in b (on the lines that b has): a fixed element, such as a floating button, that
 * covers the page there in both frames. */
static int fixed_in_both(const Frame *a, const Frame *b, int from, int to, int offset, int left, int right,
                         int vertical) {
    long differ = 0, same = 0;
    int lines = vertical ? b->height : b->width;
    for (int l = from; l <= to; l++) {
        for (int j = left; j < right; j++) {
            jint p = pixel(a, vertical, l, j), q = pixel(b, vertical, l + offset, j);
            jint r = l < lines ? pixel(b, vertical, l, j) : 0;
            int d = 0, e = l < lines ? 0 : 256;
            for (int shift = 0; shift < 24; shift += 8) {
                int v = (p >> shift) & 255, dq = abs(v - ((q >> shift) & 255)), dr = abs(v - ((r >> shift) & 255));
                d = dq > d ? dq : d;
                e = dr > e ? dr : e;
            }
            differ += d > TOLERANCE;
            same += d > TOLERANCE && e <= TOLERANCE;
        }
    }
    return differ * 2 > (long) (to - from + 1) * (right - left) && same * 4 >= differ * 3;
}

/* Whether the last k lines of a before line end1 match the first k lines of b from line start2
 * within noise (see join); sets *clear to the number of their lines where a detail clearly differs.
 * Where a's lines that differ do so only in a span of at most 1/WHOLE of their pixels, on at most a
 * quarter of the frame's lines, and most of that area differs (a shape, not a few glyphs) and shows
 * the same at the same place in b (a fixed element that covers the page, such as a floating
 * button), they are compared again without that area. */
static int fit(const Frame *a, const Frame *b, int k, int end1, int start2, const int range[4], int len,
               int vertical, int *clear) {
    int ends = end_lines(k), area[4], n1 = vertical ? a->height : a->width, n2 = vertical ? b->height : b->width;
    int lines = n1 < n2 ? n1 : n2;
    long sums[4] = {0, 0, 0, 0};
    int bad = compare(a, b, k, end1, start2, range, len, vertical, NULL, sums, clear, area);
    if ((bad > 0 || *clear > 0) && area[1] - area[0] < lines / 4 && area[3] - area[2] <= len / WHOLE) {
        int fixed[4] = {area[0], area[1] + 1, area[2] > 2 ? area[2] - 2 : 0, area[3] + 3 < len ? area[3] + 3 : len};
        int again_clear, again_bad = -1;
        long again[4] = {0, 0, 0, 0};
        if (fixed_in_both(a, b, fixed[0], area[1], start2 - end1 + k, fixed[2], fixed[3], vertical)
            && (again_bad = compare(a, b, k, end1, start2, range, len, vertical, fixed, again, &again_clear,
                                    NULL)) >= 0) {
            bad = again_bad, *clear = again_clear;
            for (int s = 0; s < 4; s++) {
                sums[s] = again[s];
            }
        }
    }
    return bad >= 0 && (long) bad * BAD_LINES <= k - 2 * ends && sums[1] >= 3 * len
           && sums[3] <= (long) MEAN_TOLERANCE * 3 * len * (k - 2 * ends) && sums[0] <= sums[1] + sums[2];
}

/*
 * Finds where the end of frame a repeats the start of frame b and sets *cut1, where a's rect is to
 * end, and *cut2, where b's rect is to start, so that the two join without the repeat; returns 0
 * when there is no overlap and both rects stay. Lines that both bitmaps share at their start (a
 * fixed header, such as a status bar) or at their end (a fixed footer, such as a navigation bar)
 * are left out of the match: b drops its header and a its footer. They are found on the whole
 * bitmaps, as the rect of a frame that an earlier join has cut no longer starts at its header.
 * The longest overlap whose lines are all equal (and not all alike) is taken, or else one whose
 * lines match within noise: of those, the ones with the fewest lines where a detail clearly differs
 * (see CLEAR: on a page whose rows repeat their layout, labels that differ only in a digit also match
 * within noise a row period off, where those digits clearly differ and no noise does; so one that
 * differs loses to one that does not), and of those the longest (a few blank lines and a divider
 * also match a row period off). An overlap matches within noise when few of its lines have more
 * outliers than a line may have and its mean difference is small; one that fits worse than its
 * lines fit their neighbours, beyond the noise that the frame's own lines show against a straight
 * change (JPEG on a gradient), is none. A fixed element that covers part of the page, such as a
 * floating button, is left out where both frames show it at the same place (see fit).
 * Each overlap is first scored at a glance on the channels of SEGMENTS parts (narrow enough that a
 * glyph that differs changes one; a gradient whose channels keep one sum changes them) of at most
 * SAMPLES of its lines spread evenly and as many of each frame's detailed lines (the few rows that
 * tell a sparse page's overlaps apart), each against the range of the other frame's line and its
 * neighbours (frames rescaled with their own phase): their difference for their own change, plus
 * WEIGHT for the share of lines where a part differs past TOLERANCE; parts that a fixed element
 * covers are left out. An overlap over whose evenly spread lines neither a part's grey nor one of
 * its channels changes by CONTENT is not scored. Of the overlaps that score better than their
 * neighbours, only the CANDIDATES best are compared pixel by pixel, and with a short one (at most
 * SHORT lines, of which few are scored) all short ones, which score about alike, so that a join's
 * cost grows with the lines times the overlaps tried, not with their square.
 * Flat lines (one colour, also beside a narrow strip) show nothing to match by: an overlap of such
 * lines alone is taken (the longest, past the flat lines that JPEG blurs at either bar) only when
 * no other matches, as is one of equal lines that do not change, so that a few coincidentally equal
 * (blank) lines do not win over the true, noisy overlap of JPEG frames. A frame that repeats a (a
 * page that stopped scrolling) adds nothing: the two share a's rect between them.
 */
static int join(const Frame *a, const Frame *b, int vertical, int *cut1, int *cut2) {
    int n1 = vertical ? a->height : a->width, n2 = vertical ? b->height : b->width;
    int len1 = vertical ? a->width : a->height, len2 = vertical ? b->width : b->height;
    int len = len1 < len2 ? len1 : len2;
    int near1 = a->box[vertical], far1 = a->box[vertical + 2];
    int near2 = b->box[vertical], far2 = b->box[vertical + 2];
    int lines = n1 < n2 ? n1 : n2, equal, foot, best = 0;
    int head = bar(a, b, 0, 0, 1, lines, lines, len, vertical, &equal);
    long sum = 0;
    if (n1 == n2 && equal == n1) {
        *cut1 = *cut2 = near1 + (far1 - near1) / 2;
        return far1 - near1 > 1;
    }
    foot = bar(a, b, n1 - 1, n2 - 1, -1, lines - head, lines, len, vertical, &equal);
    Lines la = {NULL}, lb = {NULL};
    if (!read_lines(a, n1, len, vertical, &la) || !read_lines(b, n2, len, vertical, &lb)) {
        free_lines(&la);
        free_lines(&lb);
        return 0;
    }
    head = trim(&la, 0, 1, head);
    foot = trim(&la, n1 - 1, -1, foot);
    /* The last k lines of a before its footer against the first k lines of b after its header. */
    int end1 = n1 - foot < far1 ? n1 - foot : far1, start2 = head > near2 ? head : near2;
    int max = end1 - head < far2 - start2 ? end1 - head : far2 - start2;
    int range[4] = {head, end1, start2, n2 - foot};
    sig_ranges(&la, head, end1);
    sig_ranges(&lb, start2, n2 - foot);
    int exact = 0, blank = 0, top[CANDIDATES + SHORT], found = 0;
    double rank[CANDIDATES];
    /* changes[i]: how many of a's lines before line i differ from the next. */
    int *changes = malloc(sizeof(int) * (n1 + 1));
    unsigned char *covered = calloc((size_t) (n1 > n2 ? n1 : n2) * SEGMENTS, 1);
    double *scores = malloc(sizeof(double) * ((max > 0 ? max : 0) + 2));
    if (changes == NULL || covered == NULL || scores == NULL) {
        free(changes);
        free(covered);
        free(scores);
        free_lines(&la);
        free_lines(&lb);
        return 0;
    }
    fixed_parts(&la, &lb, head, end1 < n2 - foot ? end1 : n2 - foot, covered);
    changes[0] = 0;
    for (int i = 0; i < n1; i++) {
        changes[i + 1] = changes[i] + (i + 1 < n1 && la.hash[i] != la.hash[i + 1]);
    }
    for (int k = 1; k <= max; k++) {
        int i = 0;
        scores[k] = -1;
        while (i < k && la.hash[end1 - k + i] == lb.hash[start2 + i]) {
            i++;
        }
        if (i == k) {
            *(changes[end1 - 1] - changes[end1 - k] > 0 ? &exact : &blank) = k;
            continue;
        }
        if (k < MIN) {
            continue;
        }
        /* Scored on lines between the end lines: the parts' difference for their own change; an
         * overlap over whose evenly spread lines neither a part's grey nor one of its channels
         * changes by CONTENT shows nothing to match by. */
        int ends = end_lines(k), m = k - 2 * ends, contrast = 0, count = 0, differs = 0;
        int lo[SEGMENTS * 4], hi[SEGMENTS * 4];
        long diff = 0, change = 0;
        for (int s = 0; s < SEGMENTS * 4; s++) {
            lo[s] = 765, hi[s] = 0;
        }
        for (int f = 0; f < 3 && (f == 0 || contrast >= CONTENT); f++) {
            /* Lines spread evenly, then (where those show content) the detailed lines of a, then of
             * b, within the overlap. */
            const Lines *l = f == 2 ? &lb : &la;
            int from = f == 2 ? start2 + ends : end1 - k + ends, first = f ? l->details[from] : 0;
            int n = f ? l->details[from + m] - first : m;
            for (int j = 0, t = n < SAMPLES ? n : SAMPLES; j < t; j++) {
                int line = f ? l->detail[first + j * n / t] : from + j * n / t;
                int l1 = f == 2 ? line - start2 + end1 - k : line, *sig = la.sig + l1 * SEGMENTS * 3;
                diff += sig_loose(&la, l1, &lb, l1 - end1 + k + start2, covered, &differs);
                change += la.change[l1];
                count++;
                for (int s = 0; contrast < CONTENT && s < SEGMENTS * 4; s++) {
                    int v = s < SEGMENTS * 3 ? sig[s] : la.grey[l1 * SEGMENTS + s - SEGMENTS * 3];
                    lo[s] = v < lo[s] ? v : lo[s];
                    hi[s] = v > hi[s] ? v : hi[s];
                    contrast = hi[s] - lo[s] > contrast ? hi[s] - lo[s] : contrast;
                }
            }
        }
        if (contrast < CONTENT) {
            continue;
        }
        scores[k] = (double) (diff + count * SEGMENTS) / (double) (change + count * SEGMENTS)
                    + (double) WEIGHT * differs / count;
    }
    /* The CANDIDATES best of the overlaps that score better than their neighbours. */
    for (int k = MIN; k <= max; k++) {
        double s = scores[k];
        if (s < 0 || (k > MIN && scores[k - 1] >= 0 && scores[k - 1] < s)
            || (k < max && scores[k + 1] >= 0 && scores[k + 1] <= s) || (found == CANDIDATES && rank[found - 1] <= s)) {
            continue;
        }
        int at = found < CANDIDATES ? found++ : CANDIDATES - 1;
        for (; at > 0 && rank[at - 1] > s; at--) {
            rank[at] = rank[at - 1], top[at] = top[at - 1];
        }
        rank[at] = s, top[at] = k;
    }
    /* Short overlaps score about alike (few of their lines are scored): with one of them ranked, all
     * are compared. */
    int shorts = 0;
    for (int c = 0; c < found; c++) {
        shorts |= top[c] <= SHORT;
    }
    for (int k = MIN, ranked = found; shorts && k <= SHORT && k <= max; k++) {
        int seen = scores[k] < 0;
        for (int c = 0; c < ranked; c++) {
            seen |= top[c] == k;
        }
        if (!seen) {
            top[found++] = k;
        }
    }
    /* Of the overlaps that match, those with the fewest lines that clearly differ, and the longest. */
    int matches[CANDIDATES + SHORT], clear[CANDIDATES + SHORT], fewest = -1;
    for (int c = 0; exact == 0 && c < found; c++) {
        matches[c] = fit(a, b, top[c], end1, start2, range, len, vertical, &clear[c]);
        fewest = matches[c] && (fewest < 0 || clear[c] < fewest) ? clear[c] : fewest;
    }
    for (int c = 0; exact == 0 && c < found; c++) {
        best = matches[c] && clear[c] == fewest && top[c] > best ? top[c] : best;
    }
    if (exact == 0 && best == 0) {
        /* Flat lines of the same colours in both frames, past at most BLOCK flat lines at either
         * bar, which JPEG and rescaling blur into its colour: the longest overlap that they allow. */
        int skip1 = 0, skip2 = 0, run1 = 0, run2 = 0;
        while (skip1 < BLOCK && end1 - 1 - skip1 > head && la.flat[end1 - 1 - skip1]
               && !flat_as(&la, end1 - 2 - skip1, &la, end1 - 1 - skip1, SAME)) {
            skip1++;
        }
        int ref = end1 - 1 - skip1;
        while (skip2 < BLOCK && start2 + skip2 < n2 - foot && lb.flat[start2 + skip2]
               && !flat_as(&lb, start2 + skip2, &la, ref, SAME)) {
            skip2++;
        }
        while (ref - run1 >= head && flat_as(&la, ref - run1, &la, ref, SAME)) {
            run1++;
        }
        while (start2 + skip2 + run2 < n2 - foot && flat_as(&lb, start2 + skip2 + run2, &la, ref, SAME)) {
            run2++;
        }
        int k = run1 + skip1 < run2 + skip2 ? run1 + skip1 : run2 + skip2;
        if (run1 > 0 && run2 > 0 && k > blank) {
            blank = k < max ? k : max;
        }
    }
    free(changes);
    free(covered);
    free(scores);
    free_lines(&la);
    free_lines(&lb);
    best = exact > 0 ? exact : best > 0 ? best : blank;
    if (best == 0) {
        return 0;
    }
    /* Line y of a shows line y - shift of b. a ends at its footer, or before the first of its last
     * EDGE lines that does not match within noise (LOOSE takes the edge of a bar for any colour
     * between the bar's and the content's). */
    int shift = end1 - best - start2, cut = end1 - (best < EDGE ? best : EDGE);
    while (cut < end1 && same_line(a, cut, b, cut - shift, range, len, vertical, NOISY, NULL, &sum, NULL, NULL, NULL)) {
        cut++;
    }
    *cut1 = cut > near1 ? cut : near1 + 1;
    *cut2 = *cut1 - shift;
    return 1;
}

static void match(JNIEnv *env, jobject frame1, jobject frame2, jint orientation) {
    Frame a, b;
    if (!load(env, frame1, &a)) {
        return;
    }
    if (!load(env, frame2, &b)) {
        release(env, &a);
        return;
    }
    int cut1, cut2;
    if (join(&a, &b, orientation == 1, &cut1, &cut2)) {
        set_int(env, a.rect, orientation == 1 ? "bottom" : "right", cut1);
        set_int(env, b.rect, orientation == 1 ? "top" : "left", cut2);
    }
    release(env, &a);
    release(env, &b);
}

JNIEXPORT void JNICALL
Java_pro_capture_screenshot_capture_FrameMatcher_match(JNIEnv *env, jclass cls, jobject f1, jobject f2, jint orientation) {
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
Java_pro_capture_screenshot_capture_FrameMatcher_measure(JNIEnv *env, jclass cls, jobject frame, jint orientation) {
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
Java_pro_capture_screenshot_capture_FrameMatcher_hasContent(JNIEnv *env, jclass cls, jobject frame) {
    jobject bitmap, rect;
    int box[4];
    return read_bounds(env, frame, &bitmap, &rect, box) && box[2] > box[0] && box[3] > box[1];
}
