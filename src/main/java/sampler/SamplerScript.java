package sampler;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import java.util.Random;

/**
 * Picks the vertices of the low-poly mosaic from a grey image, in plain Java: the compiled
 * sampling kernel is not part of the tree, so the allocations the caller made are only read and
 * written here. A pixel is an edge where its Sobel gradient passes EDGE_THRESHOLD; edge pixels are
 * taken at random, about one in density, and never more than the point buffer holds. The edge map
 * goes to the output allocation, the points (x, y) to the bound buffer and their number to the count
 * allocation.
 */
public class SamplerScript {
    /** Sum of the absolute Sobel gradients (0..2040) above which a pixel is an edge. */
    public static final int EDGE_THRESHOLD = 96;

    private SamplerScript script;
    private Allocation points;
    private int density = 10;

    /** rs made the caller's allocations; the sampling itself needs no context of its own. */
    public SamplerScript(RenderScript rs) {
    }

    /** The script the kernel ran itself on; the Java sampler has nothing to run it on. */
    public synchronized void setScript(SamplerScript script) {
        this.script = script;
    }

    public synchronized void setDensity(int density) {
        this.density = density;
    }

    public synchronized void bindPoints(Allocation points) {
        this.points = points;
    }

    public synchronized void runSampling(Allocation in, Allocation out, Allocation count) {
        int width = in.getType().getX();
        int height = in.getType().getY();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        in.copyTo(bitmap);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // The input is already grey, so one channel is enough.
            grey[i] = Color.green(pixels[i]);
        }

        boolean[] edge = new boolean[pixels.length];
        int edgeCount = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int gx = grey[i - width + 1] + 2 * grey[i + 1] + grey[i + width + 1]
                        - grey[i - width - 1] - 2 * grey[i - 1] - grey[i + width - 1];
                int gy = grey[i + width - 1] + 2 * grey[i + width] + grey[i + width + 1]
                        - grey[i - width - 1] - 2 * grey[i - width] - grey[i - width + 1];
                int magnitude = Math.abs(gx) + Math.abs(gy);
                edge[i] = magnitude > EDGE_THRESHOLD;
                if (edge[i]) {
                    edgeCount++;
                }
                int g = Math.min(255, magnitude / 4);
                pixels[i] = Color.rgb(g, g, g);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        out.copyFrom(bitmap);
        bitmap.recycle();

        int capacity = points.getType().getX();
        // One edge pixel in density, fewer when that would overflow the buffer, so the points
        // spread over the whole image rather than filling up in its top rows.
        double chance = Math.min(1.0 / Math.max(1, density), edgeCount == 0 ? 0 : capacity / (double) edgeCount);
        Random random = new Random();
        int[] xy = new int[2 * capacity];
        int n = 0;
        for (int i = 0; i < edge.length && n < capacity; i++) {
            if (edge[i] && random.nextDouble() < chance) {
                xy[2 * n] = i % width;
                xy[2 * n + 1] = i / width;
                n++;
            }
        }
        points.copyFrom(xy);
        count.copyFrom(new int[]{n});
    }

    public synchronized void destroy() {
        script = null;
        points = null;
    }
}
