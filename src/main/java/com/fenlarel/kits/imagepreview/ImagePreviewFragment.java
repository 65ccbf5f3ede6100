/*
 * Shows a list of image URLs full screen, one image per page, in a dialog fragment with a black
 * background and an "n/total" counter near the bottom. showPreview checks its input and passes the
 * list and the start position through fragment arguments, so both survive the fragment being
 * recreated. onCreateView builds the pager and the counter in code, and the inner adapter loads
 * each page with Glide. Tapping any image dismisses the dialog.
 */
package com.fenlarel.kits.imagepreview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over a list of image URLs; a tap on an image closes it. */
public class ImagePreviewFragment extends DialogFragment {
    public static final String TAG = "ImagePreviewFragment";
    private static final String ARG_URLS = "urls";
    private static final String ARG_POSITION = "position";

    /** Shows the images from {@code position}; false when there is no screen, no image or the position is outside the list. */
    public static boolean showPreview(@Nullable FragmentActivity activity, int position, @Nullable List<String> urls) {
        if (activity == null || activity.isFinishing() || urls == null || urls.isEmpty()
                || position < 0 || position >= urls.size()) {
            return false;
        }
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because that is the list type putStringArrayList
        // stores.
        args.putStringArrayList(ARG_URLS, new ArrayList<>(urls));
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return true;
    }

    /**
     * Same as showPreview, for callers that don't need to know whether anything was shown.
     */
    public static void show(@Nullable FragmentActivity activity, int position, @Nullable ArrayList<String> urls) {
        showPreview(activity, position, urls);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the fullscreen black theme
        // applies to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        List<String> urls = args.getStringArrayList(ARG_URLS);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        pager.setAdapter(new PhotoAdapter(urls == null ? new ArrayList<>() : urls));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView indexView = new TextView(inflater.getContext());
        indexView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This places the counter 32dp above the bottom edge, converted to pixels by the screen
        // density.
        indexParams.bottomMargin = (int) (32 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.addView(indexView, indexParams);
        int count = urls == null ? 0 : urls.size();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 and the label from 1, so page 2 of 5 shows "3/5".
                indexView.setText((position + 1) + "/" + count);
            }
        });
        pager.setCurrentItem(args.getInt(ARG_POSITION), false);
        // The label is also written directly here. Selecting the page that is already current,
        // such as position 0, brings no onPageSelected call, which would leave the label empty.
        indexView.setText((pager.getCurrentItem() + 1) + "/" + count);
        return root;
    }

    private final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;

        PhotoAdapter(List<String> urls) {
            this.urls = urls;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 requires every page to fill it, so the image uses MATCH_PARENT in both
            // directions.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // dismissAllowingStateLoss closes the preview even when the tap comes after the host
            // has saved its state, where dismiss would throw.
            imageView.setOnClickListener(v -> dismissAllowingStateLoss());
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Glide ties the load to the item view. Loading into a recycled view replaces any
            // request still pending for that view.
            Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
