/*
 * Adapts the platform ImageDecoder to Glide's ResourceDecoder contract. decode reads the decode
 * options once and passes the source to the subclass's decodeBitmap, along with a header listener.
 * When the header is read, that listener sets the allocator, the memory policy, the target size
 * and the target color space. Subclasses only run the decode and wrap its result, and they must
 * hand the listener to the platform decoder for these settings to apply.
 */
package image.decode;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public abstract class AbstractImageDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

  public final HardwareConfigState policy = HardwareConfigState.getInstance();

  /**
   * Subclasses decode the source and call the listener when the header is read; width and height
   * are the requested size exactly as passed to decode.
   */
  public abstract Resource<T> decodeBitmap(
      ImageDecoder.Source source,
      int width,
      int height,
      ImageDecoder.OnHeaderDecodedListener listener)
      throws IOException;

  @Override
  public final Resource<T> decode(ImageDecoder.Source source, int width, int height, Options options)
      throws IOException {
    // The options are read here, outside the listener, so the listener captures them as final
    // locals.
    final DecodeFormat format = options.get(Downsampler.DECODE_FORMAT);
    final DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
    // The null check avoids unboxing a null Boolean, so an absent option disallows hardware
    // bitmaps.
    final boolean hardwareAllowed = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
    final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

    return this.decodeBitmap(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
      @SuppressLint("Override")
      @Override
      public void onHeaderDecoded(
          @NonNull ImageDecoder decoder,
          @NonNull ImageDecoder.ImageInfo info,
          @NonNull ImageDecoder.Source source) {
        // Hardware bitmaps only where the requested size and options permit them.
        if (policy.isHardwareConfigAllowed(width, height, hardwareAllowed, /*isExifOrientationRequired=*/ false)) {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // PREFER_RGB_565 selects the low-RAM memory policy, which lets the decoder use a smaller
        // pixel format; any other format keeps the default policy.
        if (format == DecodeFormat.PREFER_RGB_565) {
          decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // Per ImageDecoder's contract, the DecodeException then propagates out of the decode call
        // instead of yielding a partly filled bitmap.
        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
          @Override
          public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
            // Returning false aborts decoding of incomplete images.
            return false;
          }
        });

        Size size = info.getSize();
        // A requested dimension of Integer.MIN_VALUE means the image's own size on that axis.
        int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
        int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
        final float scaleFactor =
            strategy.getScaleFactor(
                size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        // Example: a 4000x3000 image whose strategy returns 0.25 is resized to 1000x750, rounded
        // to whole pixels.
        int resizeWidth = Math.round(size.getWidth() * scaleFactor);
        int resizeHeight = Math.round(size.getHeight() * scaleFactor);

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
          Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "]"
                  + " to [" + resizeWidth + "x" + resizeHeight + "] scaleFactor: " + scaleFactor);
        }

        decoder.setTargetSize(resizeWidth, resizeHeight);

        // Display P3 is chosen only when it was requested and the image reports a wide-gamut color
        // space; every other case decodes to sRGB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          final boolean isP3Eligible =
              preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                  && info.getColorSpace() != null
                  && info.getColorSpace().isWideGamut();
          decoder.setTargetColorSpace(
              ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
      }
    });
  }

  @Override
  public final boolean handles(ImageDecoder.Source source, Options options) {
    // Accepts every source regardless of options.
    return true;
  }
}
