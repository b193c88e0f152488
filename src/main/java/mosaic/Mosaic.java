/*
 * Turns a bitmap into a low-poly mosaic. The image is optionally shrunk, and a greyscale copy is
 * made with GPUImage. A RenderScript sampler picks points from that grey copy, and random and
 * corner points are added to them. The points are triangulated with circumcircles, each triangle
 * is filled with the colour under its centroid, and the result is scaled back to the source size.
 * Resources from each stage are released before the next stage uses its output.
 */
package mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Int2;
import android.renderscript.RenderScript;
import android.renderscript.Type;
import android.util.Log;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import sampler.SamplerScript;
import app.util.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class Mosaic {

    // Collects the points found by the sampling script, then adds random points and the four corners.
    public static List<Int2> samplePoints(Context context, Bitmap greyImage, int density, int width, int height) {
        Allocation inAlloc = null;
        Allocation outAlloc = null;
        Allocation countAlloc = null;
        Allocation arrayAlloc = null;
        RenderScript rs = null;
        SamplerScript script = null;
        try {
            rs = RenderScript.create(context);
            script = new SamplerScript(rs);
            inAlloc = Allocation.createFromBitmap(rs, greyImage, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outAlloc = Allocation.createFromBitmap(rs, greyImage, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

            Element int32Elt = Element.I32(rs);
            Type.Builder listTypeBuilder = new Type.Builder(rs, int32Elt);
            // A one-element 32-bit integer allocation that the script fills with the number of
            // points it wrote; it is read back below into count[0].
            countAlloc = Allocation.createTyped(rs, listTypeBuilder.create());

            // Capacity for sampled points is one slot per density*10 pixels, e.g. 1000x800 with
            // density 50 gives 800000/500 = 1600 slots. A density of zero throws here, is caught,
            // and yields null.
            int potentialSize = ((width * height) / (density * 10));
            arrayAlloc = Allocation.createSized(rs, Element.I32_2(rs), potentialSize);

            script.setScript(script);
            script.setDensity(density);
            script.bindPoints(arrayAlloc);
            script.runSampling(inAlloc, outAlloc, countAlloc);
            int[] count = new int[1];
            countAlloc.copyTo(count);

            // Each I32_2 element holds two ints, so the host array needs twice the element count.
            int[] array = new int[2 * potentialSize];
            arrayAlloc.copyTo(array);
            List<Int2> points = new ArrayList<>();
            // Stops at whichever is smaller, the reported count or the buffer, so points beyond
            // the capacity are dropped rather than read out of range.
            for (int i = 0; i < array.length && i < (count[0] * 2); i += 2) {
                int x = array[i];
                int y = array[i + 1];
                points.add(new Int2(x, y));
            }
            // Two hundred uniformly random points are added so that areas the sampler leaves empty
            // still get split into triangles.
            for (int i = 0; i < 200; i++) {
                int x = (int) (Math.random() * (double) width);
                int y = (int) (Math.random() * (double) height);
                points.add(new Int2(x, y));
            }
            // The four corners make the triangulation's outer hull span the whole image.
            points.add(new Int2(0, 0));
            points.add(new Int2(0, height));
            points.add(new Int2(width, 0));
            points.add(new Int2(width, height));
            return points;
        } catch (Exception e) {
            if (AppInfo.isDebuggable()) {
                Log.e("RenderScript", "sampling error", e);
            }
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (script != null) {
                script.destroy();
            }
            if (inAlloc != null) {
                inAlloc.destroy();
            }
            if (outAlloc != null) {
                outAlloc.destroy();
            }
            if (countAlloc != null) {
                countAlloc.destroy();
            }
            if (arrayAlloc != null) {
                arrayAlloc.destroy();
            }
        }
        return null;
    }


    /**
     * Returns a mosaic the size of source.bitmap, or null when sampling fails or yields no points.
     */
    public static Bitmap createMosaic(Context context, MosaicSource source) {
        long start = System.currentTimeMillis();
        int density = source.density;
        int downscale = source.downscale;

        int originalWidth = source.bitmap.getWidth();
        int originalHeight = source.bitmap.getHeight();

        Bitmap image = source.bitmap;
        // Shrinks by drawing through a scaled, filtered canvas, e.g. downscale 2 turns 1000x800
        // into 500x400. All later work uses this smaller image.
        if (downscale > 1) {
            int w = originalWidth / downscale;
            int h = originalHeight / downscale;
            Bitmap newImage = Bitmap.createBitmap(w, h, image.getConfig());
            Canvas h2Canvas = new Canvas(newImage);
            h2Canvas.scale(1f / downscale, 1f / downscale);
            h2Canvas.drawBitmap(image, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            image = newImage;
        }

        int width = image.getWidth();
        int height = image.getHeight();

        // The greyscale copy is used only to pick points; colours are still read from the colour
        // image.
        GPUImage greyScaleBuilder = new GPUImage(context);
        greyScaleBuilder.setImage(image);
        greyScaleBuilder.setFilter(new GPUImageGrayscaleFilter());
        Bitmap greyImage = greyScaleBuilder.getBitmapWithFilterApplied();

        long end;
        // start is advanced after each log so that each entry shows the duration of one stage
        // only.
        if (AppInfo.isDebuggable()) {
            end = System.currentTimeMillis();
            Log.i("RenderScript", String.format("grey time: %s", (end - start)));
            start = end;
        }

        List<Int2> points = samplePoints(context, greyImage, density, width, height);
        // The grey bitmap is no longer needed once points are sampled, so it is recycled before
        // the null check.
        greyImage.recycle();
        if (points == null || points.size() == 0) {
            return null;
        }

        if (AppInfo.isDebuggable()) {
            end = System.currentTimeMillis();
            Log.i("RenderScript", String.format("sampling time: %s, count %s", (end - start), points.size()));
            start = end;
        }
        // Returns flat index triples into points. It appends three enclosing points to the list
        // but drops every triangle that uses them, so each index here refers to a sampled, random
        // or corner point.
        List<Integer> triangles = Triangulator.triangulate(points);
        if (AppInfo.isDebuggable()) {
            end = System.currentTimeMillis();
            Log.i("RenderScript", String.format("triangulate time: %s", (end - start)));
            start = end;
        }

        Bitmap mosaic = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        Canvas mosaicCanvas = new Canvas(mosaic);

        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        for (int i = 0; i < triangles.size(); i += 3) {
            float x1 = points.get(triangles.get(i)).x, x2 = points.get(triangles.get(i + 1)).x, x3 = points.get(triangles.get(i + 2)).x;
            float y1 = points.get(triangles.get(i)).y, y2 = points.get(triangles.get(i + 1)).y, y3 = points.get(triangles.get(i + 2)).y;
            path.rewind();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            path.close();

            // Each triangle takes the colour of the pixel under its centroid, e.g. vertices (0,0),
            // (30,0), (0,60) read pixel (10,20).
            float mx = (x1 + x2 + x3) / 3.0f;
            float my = (y1 + y2 + y3) / 3.0f;

            fillPaint.setColor(image.getPixel((int) mx, (int) my));
            mosaicCanvas.drawPath(path, fillPaint);
        }

        if (AppInfo.isDebuggable()) {
            end = System.currentTimeMillis();
            Log.i("RenderScript", String.format("draw time: %s", (end - start)));
        }

        // Scales the small mosaic back to the original size, then recycles the intermediate image
        // and mosaic. source.bitmap itself is left untouched.
        if (downscale > 1) {
            Bitmap osamp = Bitmap.createBitmap(originalWidth, originalHeight, source.bitmap.getConfig());
            Canvas osampCanvas = new Canvas(osamp);
            osampCanvas.scale(downscale, downscale);
            osampCanvas.drawBitmap(mosaic, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            image.recycle();
            mosaic.recycle();
            return osamp;
        }

        return mosaic;
    }
}
