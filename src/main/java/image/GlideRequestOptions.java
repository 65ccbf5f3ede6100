package image;

import com.bumptech.glide.request.RequestOptions;
import com.fenlarel.wl.app.R;

/** The options the card picture popups load their images with: the placeholder while loading and on error. */
public final class GlideRequestOptions {
    public static final RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder);

    private GlideRequestOptions() {
    }
}
