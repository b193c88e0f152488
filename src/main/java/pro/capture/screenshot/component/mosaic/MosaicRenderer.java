/*
 * Builds a low-poly mosaic of a bitmap: it optionally downsamples the image, makes a grayscale
 * copy from which a RenderScript sampling kernel picks points, adds random guide points and the
 * four corners, triangulates them, and fills each triangle with the colour image's pixel at its
 * centroid. When downsampling was used, the output is stretched back to the original size.
 * createMosaic drives the pipeline, while samplePoints owns every RenderScript object and destroys
 * them before it returns.
 */
package pro.capture.screenshot.component.mosaic;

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

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import pro.capture.screenshot.SamplingScript;
import pro.capture.screenshot.util.SystemUtils;

class MosaicRenderer {
    
    /**
     * Returns a new bitmap as large as polyModel.bitmap, or null if sampling yields no points.
     * polyModel.bitmap itself is not recycled, which matters because with a sampleScale of 1 or
     * less it also serves as sampleBitmap.
     */
    static Bitmap createMosaic(Context context, PolyModel polyModel) {
        long start = System.currentTimeMillis();
        int radius = polyModel.radius;
        int sampleScale = polyModel.sampleScale;
        int originWidth = polyModel.bitmap.getWidth();
        int originHeight = polyModel.bitmap.getHeight();
        Bitmap originBitmap = polyModel.bitmap;

        Bitmap sampleBitmap;
        int width;
        int height;
        if (sampleScale > 1) {
            // Integer division drops the remainder. For example, 1081x1921 at scale 3 becomes
            // 360x640, so the last row and column of the source are not sampled; the result is
            // stretched back to the full original size below.
            width = originWidth / sampleScale;
            height = originHeight / sampleScale;
            sampleBitmap = Bitmap.createBitmap(width, height, originBitmap.getConfig());
            Canvas canvas = new Canvas(sampleBitmap);
            float scale = 1f / sampleScale;
            // Drawing through a 1/sampleScale canvas scale shrinks the whole source into the
            // smaller bitmap, with bitmap filtering smoothing the reduction.
            canvas.scale(scale, scale);
            canvas.drawBitmap(originBitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        } else {
            sampleBitmap = originBitmap;
            width = originWidth;
            height = originHeight;
        }

        // The grayscale copy is used only to pick points; triangle colours come later from the
        // colour sampleBitmap.
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(sampleBitmap);
        gpuImage.setFilter(new GPUImageGrayscaleFilter());
        Bitmap greyBitmap = gpuImage.getBitmapWithFilterApplied();

        if (SystemUtils.isDebugMode()) {
            long greyTime = System.currentTimeMillis() - start;
            Log.i("RenderScript", String.format("grey time: %s", greyTime));
        }

        start = System.currentTimeMillis();
        List<Int2> points = samplePoints(context, greyBitmap, radius, width, height);
        // Freed straight after sampling since nothing below reads it.
        greyBitmap.recycle();

        // samplePoints returns null when anything in the RenderScript pass throws, including a
        // zero radius.
        if (points == null || points.size() == 0) {
            return null;
        }

        if (SystemUtils.isDebugMode()) {
            long samplingTime = System.currentTimeMillis() - start;
            Log.i("RenderScript", String.format("sampling time: %s, count %s", samplingTime, points.size()));
        }

        start = System.currentTimeMillis();
        // Triangulator returns a flat list of indices into points, three per triangle. It appends
        // three helper vertices to points, but keeps only triangles whose indices all fall below
        // the original size, so every index here names a sampled, guide or corner point.
        List<Integer> vertexIndexes = Triangulator.triangulate(points);

        if (SystemUtils.isDebugMode()) {
            long multulateTime = System.currentTimeMillis() - start;
            Log.i("RenderScript", String.format("triangulate time: %s", multulateTime));
        }

        start = System.currentTimeMillis();
        //draw
        Bitmap result = Bitmap.createBitmap(sampleBitmap.getWidth(), sampleBitmap.getHeight(), sampleBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Path trianglePath = new Path();

        float aX, aY, bX, bY, cX, cY, centerX, centerY;
        int step = 3;
        // Each group of three consecutive indices is one triangle; the list length is a multiple
        // of three because the triangulator adds indices three at a time.
        for (int i = 0; i < vertexIndexes.size(); i += step) {
            int va = vertexIndexes.get(i);
            int vb = vertexIndexes.get(i + 1);
            int vc = vertexIndexes.get(i + 2);

            aX = points.get(va).x;
            bX = points.get(vb).x;
            cX = points.get(vc).x;
            aY = points.get(va).y;
            bY = points.get(vb).y;
            cY = points.get(vc).y;

            // The centroid lies within the triangle; corners (0,0), (30,0) and (0,30) give
            // (10,10), and that pixel's colour fills the whole triangle.
            centerX = (aX + bX + cX) / 3f;
            centerY = (aY + bY + cY) / 3f;
            // rewind clears the previous triangle while the same Path object is reused across
            // iterations.
            trianglePath.rewind();
            trianglePath.moveTo(aX, aY);
            trianglePath.lineTo(bX, bY);
            trianglePath.lineTo(cX, cY);
            trianglePath.close();

            // The centroid is truncated to whole pixels for getPixel.
            int color = sampleBitmap.getPixel((int) centerX, (int) centerY);
            paint.setColor(color);
            canvas.drawPath(trianglePath, paint);
        }

        if (SystemUtils.isDebugMode()) {
            long drawTime = System.currentTimeMillis() - start;
            Log.i("RenderScript", String.format("draw time: %s", drawTime));
        }

        // Stretches the triangles back to full size; in the 1081x1921 example at scale 3 the
        // factors are 1081/360 ≈ 3.003 and 1921/640 ≈ 3.002, so stretching absorbs the dropped
        // remainder.
        if (sampleScale > 1) {
            Bitmap scaleBitmap = Bitmap.createBitmap(originWidth, originHeight, originBitmap.getConfig());
            canvas = new Canvas(scaleBitmap);
            canvas.scale((float) originWidth / width, (float) originHeight / height);
            canvas.drawBitmap(result, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            sampleBitmap.recycle();
            result.recycle();
            result = scaleBitmap;
        }
        return result;
    }

    /**
     * Returns vertices in sample-bitmap coordinates: the points the script reports, then 200
     * random guide points, then the four corners. Returns null if any step throws; the finally
     * block destroys the RenderScript context, script and allocations on both paths.
     */
    private static List<Int2> samplePoints(Context context, Bitmap bitmap, int radius, int width, int height) {
        RenderScript rs = null;
        SamplingScript script = null;
        Allocation inAlloc = null;
        Allocation outAlloc = null;
        Allocation pointsAlloc = null;
        Allocation validCountAlloc = null;
        try {
            rs = RenderScript.create(context);
            script = new SamplingScript(rs);

            inAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

            //valid count
            Element squareIntElement = Element.I32(rs);
            validCountAlloc = Allocation.createTyped(rs, new Type.Builder(rs, squareIntElement).create());

            //point array
            int sampledPixels = width * height;
            // The point buffer holds one point per radius*10 pixels; 360x640 = 230400 pixels at
            // radius 8 gives 230400 / 160 = 1440 slots. A radius of 0 divides by zero, which the
            // catch below turns into a null result.
            int trianglePixels = radius * 2 * 5;
            int pointCount = sampledPixels / trianglePixels;
            // Each element is an int pair holding one point's x and y.
            pointsAlloc = Allocation.createSized(rs, Element.I32_2(rs), pointCount);
            script.setSampleSize(radius);
            script.setScript(script);
            script.setAllocation(pointsAlloc);
            // The single int read back from validCountAlloc is treated below as the number of
            // valid points at the start of pointsAlloc.
            script.runSampling(inAlloc, outAlloc, validCountAlloc);

            int[] countResult = new int[1];
            validCountAlloc.copyTo(countResult);

            //real count is countResult[0] * 2.
            int[] pointsArr = new int[2 * pointCount];
            pointsAlloc.copyTo(pointsArr);

            List<Int2> vertices = new ArrayList<>();

            int count = 0;
            // Copies pairs until countResult[0] points are read or the buffer ends, so at most
            // pointCount points are kept even if the count is larger; a count of 3 reads ints 0 to
            // 5 as three points.
            while (count < pointsArr.length) {
                if (count < countResult[0] * 2) {
                    int x = pointsArr[count];
                    int y = pointsArr[count + 1];
                    vertices.add(new Int2(x, y));
                } else {
                    break;
                }
                count += 2;
            }

            //random Guiding point
            int guideCount = 0;
            int maxGuide = 200;
            // Guide points fall in [0, width) by [0, height), spreading vertices over the whole
            // area regardless of what the sampler found.
            while (guideCount < maxGuide) {
                int x = (int) (width * Math.random());
                int y = (int) (height * Math.random());
                vertices.add(new Int2(x, y));
                guideCount++;
            }

            //add bounds
            vertices.add(new Int2(0, 0));
            vertices.add(new Int2(0, height));
            vertices.add(new Int2(width, 0));
            vertices.add(new Int2(width, height));

            return vertices;
        } catch (Exception e) {
            if (SystemUtils.isDebugMode()) {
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
            if (validCountAlloc != null) {
                validCountAlloc.destroy();
            }
            if (pointsAlloc != null) {
                pointsAlloc.destroy();
            }
        }
        return null;
    }
}
