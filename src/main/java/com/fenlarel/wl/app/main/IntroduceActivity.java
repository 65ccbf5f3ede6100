/*
 * Shows a four-page introduction carousel and then hands off to the main screen. The items list
 * feeds a banner adapter that inflates one page layout per item. A page listener shows the go
 * button only on the last page. The go and skip buttons both record that the introduction was
 * seen, call goToMain and finish with no animation.
 */
package com.fenlarel.wl.app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarel.kits.api.ServiceProfile;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ActivityIntroduceBinding;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import com.youth.banner.listener.OnPageChangeListener;

import navigation.ActivityNavigator;

import widget.ClickUtils;

public class IntroduceActivity extends BaseWelcomeActivity<ActivityIntroduceBinding> implements View.OnClickListener {
    /**
     * Pages in display order; the list size also fixes which page counts as last. The first
     * entry's empty title is hidden in onBindView by position, not by checking the text.
     */
    public final List<IntroduceItem> items = new ArrayList<IntroduceItem>() {{
        add(new IntroduceItem(R.mipmap.ic_introduce_01,
                "",
                "品牌升级带来全新体验"));
        add(new IntroduceItem(R.mipmap.ic_introduce_02,
                "未来工作",
                "提高员工归属感、幸福感"));
        add(new IntroduceItem(R.mipmap.ic_introduce_03,
                "未来生活",
                "更好的工作带来更好的生活"));
        add(new IntroduceItem(R.mipmap.ic_introduce_04, "未来管理", "智能报表直观动态"));
    }};

    /**
     * Extras and the data URI are copied only when they are non-null, then the activity is started
     * through the navigator.
     */
    public static void startIntroduce(Context context, Bundle extrasBundle, Uri dataUri) {
        Intent intent = new Intent(context, IntroduceActivity.class);
        if (extrasBundle != null) {
            intent.putExtras(extrasBundle);
        }
        if (dataUri != null) {
            intent.setData(dataUri);
        }
        ActivityNavigator.start(context, intent);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Both buttons share this activity's onClick, which tells them apart by object identity.
        setClickListeners(binding.goView, binding.skipView);
        binding.banner.setAdapter(new IntroduceBannerAdapter(items));
        binding.banner.setIndicator(new RectangleIndicator(this));
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four items, only position 3 shows the go button; every earlier page hides
                // it with GONE, which leaves skip as the only exit before the end.
                if (position == items.size() - 1) {
                    binding.goView.setVisibility(View.VISIBLE);
                } else {
                    binding.goView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    public final void setClickListeners(View... views) {
        ClickUtils.setOnClickListener(views, this);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public ActivityIntroduceBinding createBinding() {
        return ActivityIntroduceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Both buttons act the same way: the shown flag is saved first, then the main screen opens
        // and this activity finishes with 0, 0 animations.
        if (v == binding.goView || v == binding.skipView) {
            // set welcome showed
            ServiceProfile.saveShowAppIntroduceValue(true);
            // go to main activity
            goToMain();
            finishWithAnim(0, 0);
        }
    }

    /**
     * Data for one page: a drawable resource id, a title and a description.
     */
    public static class IntroduceItem {

        @DrawableRes
        public int iconRes;
        public String title;
        public String desc;

        public IntroduceItem(int iconRes, String title, String desc) {
            this.iconRes = iconRes;
            this.title = title;
            this.desc = desc;
        }

    }

    public static class IntroduceViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public TextView descView;

        /**
         * Finds the three child views once per inflated page, so each bind only sets values.
         */
        public IntroduceViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view_id);
            titleView = itemView.findViewById(R.id.title_view_id);
            descView = itemView.findViewById(R.id.desc_view_id);
        }
    }

    public static class IntroduceBannerAdapter extends BannerAdapter<IntroduceItem, IntroduceViewHolder> {

        public IntroduceBannerAdapter(List<IntroduceItem> list) {
            super(list);
        }

        @Override
        public IntroduceViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the item view
            // itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_list_item_introduce, parent, false);
            return new IntroduceViewHolder(itemView);
        }

        @Override
        public void onBindView(IntroduceViewHolder holder, IntroduceItem data,
                             int position, int size) {
            holder.imageView.setImageResource(data.iconRes);
            // Visibility is set on every bind because holders are reused: page 0 hides its title
            // and every other page shows it.
            holder.titleView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.titleView.setText(data.title);
            holder.descView.setText(data.desc);
        }

    }

}
