/*
 * Supplies carousel pages: onCreateHolder builds a rounded, full-size ImageView for each page, and
 * onBindView loads each banner's image URL into it with Glide.
 */
package com.fenlarel.wl.app.main.modules.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlarel.kits.api.model.icons.AppBanner;
import com.fenlarel.wl.app.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import views.ViewUtils;

public class AppImgBannerAdapter extends BannerAdapter<AppBanner, BannerImageHolder> {
    public AppImgBannerAdapter(List<AppBanner> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, AppBanner data, int position, int size) {
        // The loading drawable is shown both while fetching and on failure, so a broken URL still
        // shows a slide. The memory cache stays on, and DiskCacheStrategy.ALL keeps both the
        // fetched and the resized image on disk for repeated carousel cycles.
        Glide.with(holder.itemView)
                .load(data.bannerImg)
                .placeholder(R.drawable.ic_bannner_loading)
                .error(R.drawable.ic_bannner_loading)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    @Override
    public BannerImageHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(params);
        // FIT_CENTER keeps the whole image visible inside the rounded frame, leaving margins when
        // the aspect ratios differ.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewUtils.setCornerRadius(imageView, 30.0F);
        return new BannerImageHolder(imageView);
    }
}
