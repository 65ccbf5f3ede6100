package image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** The options card pictures load with: cached on disk, drawn without a fade. */
public final class GlideRequestOptions {
    public static final RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    private GlideRequestOptions() {
    }
}
