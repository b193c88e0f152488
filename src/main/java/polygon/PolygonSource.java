package polygon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.renderscript.Int2;

import androidx.core.util.ObjectsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mosaic.Triangulator;

/**
 * Glide model for the polygon (low-poly) mosaic texture: points are picked on a small copy of the
 * bitmap, half on strong edges and half at random, plus points along the border; they are
 * triangulated with mosaic.Triangulator and each triangle is filled with the source colour under
 * its centre. count is the mosaic depth: a larger count gives fewer points and so larger triangles.
 */
public class PolygonSource {
    /** Longest side of the copy the points are picked on. */
    public static final int SAMPLE_SIDE = 320;
    /** Luminance gradient above which a pixel counts as an edge. */
    public static final int EDGE_THRESHOLD = 40;

    public final Bitmap bitmap;
    public final int count;

    public PolygonSource(Bitmap bitmap, int count) {
        this.bitmap = bitmap;
        this.count = Math.max(1, count);
    }

    public Bitmap render() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, SAMPLE_SIDE / (float) Math.max(width, height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != bitmap) {
            small.recycle();
        }
        int[] luma = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            luma[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
        }

        // Seeded from the input, so the same source always gives the same pattern.
        Random random = new Random(31L * (31L * width + height) + count);
        boolean[] taken = new boolean[(w + 1) * (h + 1)];
        List<Int2> points = new ArrayList<>();
        int total = Math.max(50, 1500 / count);
        if (w > 2 && h > 2) {
            for (int tries = 0; points.size() < total / 2 && tries < total * 20; tries++) {
                int x = 1 + random.nextInt(w - 2);
                int y = 1 + random.nextInt(h - 2);
                int i = y * w + x;
                int gradient = Math.abs(luma[i + 1] - luma[i - 1]) + Math.abs(luma[i + w] - luma[i - w]);
                if (gradient > EDGE_THRESHOLD) {
                    addPoint(points, taken, w, x, y);
                }
            }
        }
        for (int tries = 0; points.size() < total && tries < total * 4; tries++) {
            addPoint(points, taken, w, random.nextInt(w + 1), random.nextInt(h + 1));
        }
        // Points along the border, corners included, so the triangles cover the whole bitmap.
        int step = Math.max(1, Math.max(w, h) / 10);
        for (int x = 0; x < w; x += step) {
            addPoint(points, taken, w, x, 0);
            addPoint(points, taken, w, x, h);
        }
        for (int y = 0; y < h; y += step) {
            addPoint(points, taken, w, 0, y);
            addPoint(points, taken, w, w, y);
        }
        addPoint(points, taken, w, w, h);

        // triangulate appends three helper points to the list; the indices it returns never use them.
        List<Integer> triangles = Triangulator.triangulate(points);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float sx = width / (float) w;
        float sy = height / (float) h;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        Path path = new Path();
        for (int i = 0; i + 2 < triangles.size(); i += 3) {
            Int2 a = points.get(triangles.get(i));
            Int2 b = points.get(triangles.get(i + 1));
            Int2 c = points.get(triangles.get(i + 2));
            path.rewind();
            path.moveTo(a.x * sx, a.y * sy);
            path.lineTo(b.x * sx, b.y * sy);
            path.lineTo(c.x * sx, c.y * sy);
            path.close();
            int cx = clamp(Math.round((a.x + b.x + c.x) * sx / 3f), width);
            int cy = clamp(Math.round((a.y + b.y + c.y) * sy / 3f), height);
            paint.setColor(bitmap.getPixel(cx, cy));
            canvas.drawPath(path, paint);
        }
        return result;
    }

    private static void addPoint(List<Int2> points, boolean[] taken, int w, int x, int y) {
        int key = y * (w + 1) + x;
        if (!taken[key]) {
            taken[key] = true;
            points.add(new Int2(x, y));
        }
    }

    private static int clamp(int v, int size) {
        return v < 0 ? 0 : (v >= size ? size - 1 : v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolygonSource that = (PolygonSource) o;
        return count == that.count && ObjectsCompat.equals(bitmap, that.bitmap);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(bitmap, count);
    }
}
