package pro.capture.screenshot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Typed request builder. Each base-class method that returns RequestBuilder is overridden to forward to a typed
 * method, and each typed method calls the super implementation, so the pairs never call each other
 * in a loop.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    ImageRequestBuilder(com.bumptech.glide.Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> loadUri(Uri uri) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Like every option setter below, this updates yk() directly when it is already a
     * GlideRequestOptions. Otherwise it copies the current aIg into a new GlideRequestOptions and
     * applies the change to that copy. Either way aIg takes the result and the builder returns
     * itself for chaining.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).setPlaceholder(drawable);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).setPlaceholder(drawable);
        }
        return this;
    }

    /**
     * Routes through applyOptions, so callers holding the base type still get an
     * ImageRequestBuilder back.
     */
    @Override
    public RequestBuilder a(com.bumptech.glide.request.RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder aN(Object signature) {
        return signature(signature);
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).optionalCenterCropSelf();
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).optionalCenterCropSelf();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).optionalFitCenterSelf();
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).optionalFitCenterSelf();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> circleCrop() {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).centerInsideSelf();
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).centerInsideSelf();
        }
        return this;
    }

    /**
     * clone() and yl() both end here. This calls super.yl() directly, because yl() in this class
     * would come straight back.
     */
    public ImageRequestBuilder<TranscodeType> copyRequest() {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.yl();
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    public ImageRequestBuilder<TranscodeType> transform(DownsampleStrategy strategy) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withDownsampleStrategy(strategy);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withDownsampleStrategy(strategy);
        }
        return this;
    }

    /**
     * The copy comes from super.yl(), not from Object.clone.
     */
    @Override
    public Object clone() {
        return copyRequest();
    }

    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withDiskCacheStrategy(strategy);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withDiskCacheStrategy(strategy);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withPriority(priority);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withPriority(priority);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> resize(int width, int height) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withOverrideSize(width, height);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withOverrideSize(width, height);
        }
        return this;
    }

    /**
     * Calls super.aN, because aN in this class forwards back into signature().
     */
    public ImageRequestBuilder<TranscodeType> signature(Object signature) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.aN(signature);
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.RequestOptions options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withMemoryCacheDisabled(skip);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withMemoryCacheDisabled(skip);
        }
        return this;
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUri(uri);
    }

    public ImageRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> loadString(String string) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> placeholderId(int resourceId) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withPlaceholderRes(resourceId);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withPlaceholderRes(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> errorId(int resourceId) {
        if(yk() instanceof GlideRequestOptions) {
            aIg = ((GlideRequestOptions) yk()).withErrorRes(resourceId);
        } else {
            aIg = new GlideRequestOptions().withRequestOptions(aIg).withErrorRes(resourceId);
        }
        return this;
    }

    @Override
    public RequestBuilder yl() {
        return copyRequest();
    }
}
