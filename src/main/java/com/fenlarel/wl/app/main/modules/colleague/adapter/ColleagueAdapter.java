/*
 * Binds each colleague record to a list row in one of two forms. Type 2 records get a group-style
 * row: a tinted fixed icon with the record's value as the title. All other records get a person
 * row: a photo, an optional birthday badge and a combined name title. Language order, theme tint,
 * app config and the title width limit are read once in the constructor and reused for every row.
 * A later change to any of them is not seen by an existing adapter.
 */
package com.fenlarel.wl.app.main.modules.colleague.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenlarel.kits.api.model.Sex;
import com.fenlarel.kits.api.model.colleague.Colleague;
import com.fenlarel.kits.api.model.config.AppConfig;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.common.CommonViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import appconfig.AppConfigManager;

import appconfig.AppInitializer;

import com.chad.library.adapter.base.module.LoadMoreModule;

import utils.DimensionUtils;
import utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import theme.ThemeManager;

public class ColleagueAdapter extends BaseQuickAdapter<Colleague, CommonViewHolder> implements LoadMoreModule {
    /**
     * True when the app runs in English; the English name then comes first in the title.
     */
    public final boolean englishNameFirst;
    @ColorInt
    public final int iconTint;
    public final AppConfig appConfig;
    public final int titleMaxWidth;

    public ColleagueAdapter() {
        super(R.layout.adapter_list_colleague);
        this.englishNameFirst = AppInitializer.getInstance().isEnglish();
        this.iconTint = ThemeManager.getInstance().getThemeColor();
        this.appConfig = AppConfigManager.getInstance().getAppConfig();
        // Title width cap is the screen width minus 120dp; for example 1080px - 360px at a density
        // of 3 gives 720px.
        this.titleMaxWidth = ScreenUtils.getScreenWidth() - DimensionUtils.dp2px(120.0F);
    }

    @Override
    public void convert(@NotNull CommonViewHolder helper, Colleague colleague) {
        // Type 2 rows show only value as the title and always hide the birthday badge; every other
        // type is rendered as a person.
        if (colleague.type == 2) {
            helper.setText(R.id.title_view, valueOrDefault(colleague.value, "--"));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_department);
            // The icon is tinted with the theme colour captured at construction, so every group
            // row shares one tint.
            if (drawable != null) {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(iconTint));
            }
            helper.setImageDrawable(R.id.head_image_view, drawable);
            helper.setGone(R.id.birth_image_view, true);
        } else {
            helper.setImageUrl(R.id.head_image_view, colleague.photo, Sex.formResId(colleague.sex));
            // The badge shows only when birthday wishes are enabled and birthToNow is 0; otherwise
            // it is hidden, which also resets recycled rows.
            if (appConfig.birthdayWish && colleague.birthToNow == 0) {
                helper.setGone(R.id.birth_image_view, false);
            } else {
                helper.setGone(R.id.birth_image_view, true);
            }
            helper.setMaxWidth(R.id.title_view, titleMaxWidth);
            String primaryName = valueOrDefault(englishNameFirst ? colleague.englishName : colleague.employeeName, "--");
            String secondaryName = valueOrDefault(englishNameFirst ? colleague.employeeName : colleague.englishName, "--");
            // Only the first two entries of displayedTextList are used. Empty ones are dropped,
            // and if both are empty nothing is appended.
            List<String> valueList = colleague.displayedTextList;
            String appendValue = "";
            if (valueList != null && !valueList.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                if (colleague.displayedTextList.size() == 1) {
                    builder.append(valueOrDefault(colleague.displayedTextList.get(0), ""));
                } else {
                    String value1 = colleague.displayedTextList.get(0);
                    String value2 = colleague.displayedTextList.get(1);
                    if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
                        // 有效示例： [管理员 | 客服],
                        // 无效示例： [管理员 | ],  或 [ | 公开客服] 或 [ | ]
                        builder.append(value1);
                        builder.append(" / ");
                        builder.append(value2);
                    } else if (!TextUtils.isEmpty(value1)) {
                        builder.append(value1);
                    } else {
                        builder.append(valueOrDefault(value2, ""));
                    }
                }
                if (builder.length() > 0) {
                    appendValue = " / " + builder;
                }
            }
            // Identical names are shown once, which also covers both names missing ("--").
            // Example: primary X, secondary Y and list [Admin, Support] give "X / Y / Admin /
            // Support", while list ["", Support] gives "X / Y / Support".
            if (primaryName.equals(secondaryName)) {
                helper.setText(R.id.title_view, String.format("%s%s", primaryName, appendValue));
            } else {
                helper.setText(R.id.title_view, String.format("%s / %s%s", primaryName, secondaryName, appendValue));
            }
        }
    }

    /**
     * Returns defaultValue for null or empty input, otherwise the value itself.
     */
    public final String valueOrDefault(String value, String defaultValue) {
        if (value != null && value.length() > 0) {
            return value;
        }
        return defaultValue;
    }
}
