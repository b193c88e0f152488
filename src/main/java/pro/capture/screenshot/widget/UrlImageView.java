/*
 * An image view that loads drawable resources, Uris and URL strings through Glide, centre-cropped,
 * into itself. XML attributes set the placeholder and error images and whether the memory cache is
 * skipped. Each setter starts a new request targeting this view.
 */
package pro.capture.screenshot.widget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import pro.capture.screenshot.R;

/**
 * CheckResult is suppressed because skipMemoryCache's return value is dropped. Glide's builder
 * applies the option to itself, so request still carries it.
 */
@SuppressLint("CheckResult")
public class UrlImageView extends AppCompatImageView {

    public int errorResId;
    public int placeholderResId;
    public boolean skipMemoryCache;

    public UrlImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UrlImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes, both resource ids stay 0 and the memory cache is used.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UrlImageView,
                    defStyle, 0);
            errorResId = a.getResourceId(2, 0);
            placeholderResId = a.getResourceId(1, 0);
            skipMemoryCache = a.getBoolean(0, false);
            a.recycle();
        }

    }

    /**
     * Unlike the Uri and URL loaders, resource loads set no placeholder or error image.
     */
    public void setImageResourceId(int resId) {
        RequestBuilder<Drawable> request = Glide.with(getContext())
                .load(resId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Set per view from XML. Disk caching stays AUTOMATIC either way.
        if (skipMemoryCache) {
            request.skipMemoryCache(true);
        }
        request.into(this);
    }

    public void setImageUri(Uri uri) {
        RequestBuilder<Drawable> request = Glide.with(getContext())
                .load(uri)
                .placeholder(placeholderResId)
                .error(errorResId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (skipMemoryCache) {
            request.skipMemoryCache(true);
        }
        request.into(this);
    }

    public void setImageUrl(String url) {
        RequestBuilder<Drawable> request = Glide.with(getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (skipMemoryCache) {
            request.skipMemoryCache(true);
        }
        request.into(this);
    }
}
