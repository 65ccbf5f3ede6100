/*
 * Shows the home user header: birthday and onboarding badges, avatar, greeting name,
 * service-duration text, a row of medals, and up to three wallet figures that open web pages when
 * tapped. bindData is the entry point; it fills each part from inputs that may be null and hides
 * parts whose data is missing. The medals field is shared state: bindData stores the list before
 * calling refreshMedals, and createMedalView reads medals from that field rather than from a
 * parameter. applyTheme recolors the card background, and onSizeChanged keeps the days text narrow
 * enough to leave room beside it.
 */
package com.fenlarel.wl.app.main.modules.home.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PictureDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caverock.androidsvg.SVGParseException;
import com.fenlarel.kits.api.model.Sex;
import com.fenlarel.kits.api.model.home.V2.MyMedalModel;
import com.fenlarel.kits.api.model.home.V2.SilingModel;
import com.fenlarel.kits.api.model.home.V2.UserApiModel;
import com.fenlarel.kits.api.model.home.V2.WalletApiModel;
import com.fenlarel.kits.api.model.home.V2.WalletModel;
import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.LayoutHomeUserBinding;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import intent.IntentUtils;

import config.EnvConfig;

import storage.KeyValueStore;

import widget.ViewClickListener;

import appconfig.AppInitializer;

import com.caverock.androidsvg.SVG;

import imageload.ImageLoader;

/**
 * 首页用户信息布局
 */
public class HomeUserLayout extends LinearLayout {
    public LayoutHomeUserBinding binding;
    public LayoutInflater inflater;
    public boolean ready = false;
    /**
     * Last medal list shown; bindData compares against it to skip rebuilding, and createMedalView
     * reads from it.
     */
    public List<MyMedalModel> medals;

    public HomeUserLayout(Context context) {
        // This constructor does not inflate the layout, so binding stays null and bindData returns
        // at once for views made this way.
        super(context);
    }

    public HomeUserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeUserLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        binding = LayoutHomeUserBinding.inflate(inflater, this, true);
    }

    /**
     * Rebuilds the row with up to four medals plus one trailing more button, which is why the loop
     * runs one extra pass. Six medals give indexes 0 to 3 as medals and 4 as the button; two
     * medals give 0 and 1 with the button at 2. this.medals must hold the same list, because
     * createMedalView reads the field.
     */
    public final void refreshMedals(List<MyMedalModel> medals) {
        int size = medals.size();
        binding.medalLayout.removeAllViews();
        int shownCount = Math.min(size, 4);
        for (int i = 0; i < shownCount + 1; i++) {
            ImageView view = createMedalView(i);
            binding.medalLayout.addView(view);
        }
    }

    public void applyTheme(Theme theme) {
        applyBackgroundColor(binding.getRoot(), theme.getThemeColor());
    }

    public void applyBackgroundColor(View targetView, int newColor) {
        Drawable background = targetView.getBackground();

        if (background instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so a drawable shared from resources
            // with other views is not recolored for them too.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            gradientDrawable.setColor(newColor);
            targetView.setBackground(gradientDrawable);
        } else if (background instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) background;
            // Only the first layer is recolored, and only when it is a GradientDrawable; otherwise
            // the background is left as it was.
            Drawable layer0 = layerDrawable.getDrawable(0).mutate();
            if (layer0 instanceof GradientDrawable) {
                ((GradientDrawable) layer0).setColor(newColor);
                targetView.setBackground(layerDrawable);
            }
        } else {
            // background 可能不存在或是其它种类（如 RippleDrawable 包裹）的情况
            // 创建一个 GradientDrawable 作为替代
            GradientDrawable fallback = new GradientDrawable();
            fallback.setColor(newColor);
            // 设置上方圆角
            float radiusPx = 14 * targetView.getResources().getDisplayMetrics().density;
            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the two top corners are rounded.
            fallback.setCornerRadii(new float[]{
                    radiusPx, radiusPx, radiusPx, radiusPx,
                    0f, 0f, 0f, 0f
            });
            targetView.setBackground(fallback);
        }

        targetView.invalidate();
    }

    /**
     * An index of shownCount or above yields the more button; lower indexes yield medal images
     * taken from this.medals.
     */
    public final ImageView createMedalView(int index) {
        int size = medals.size();
        int shownCount = Math.min(size, 4);
        ImageView medalView = new ImageView(getContext());

        // At density 2 this gives 60px medals, a 30px-wide button, and 16px right and bottom
        // margins.
        int normalSize = dpToPx(30);
        int smallSize = dpToPx(15);   // 用于表示更多的跳转按钮的尺寸

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                normalSize,
                normalSize
        );
        layoutParams.setMargins(
                0,
                0,
                dpToPx(8), // 右边距
                dpToPx(8)  // 底部边距
        );
        medalView.setLayoutParams(layoutParams);
        if (index > shownCount - 1) {
            // The width changes on the params object already set on the view, so the button ends
            // up 15dp wide and 30dp tall.
            layoutParams.width = smallSize;
            medalView.setImageResource(R.mipmap.double_right);
            medalView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            medalView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = String.format("%s/inc_h5/#/medalList?navstyle=3", EnvConfig.getInstance().getH5BaseUrl());
                    IntentUtils.openUrl(getContext(), url);
                }
            });
        } else {
            MyMedalModel medal = medals.get(index);
            medalView.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = medal.medalIconUrl;
            // Any URL containing .svg is fetched with OkHttp and drawn as SVG; other URLs go to
            // ImageLoader with no default image.
            if (url.contains(".svg")) {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();

                // enqueue runs the request off the main thread and calls back on an OkHttp worker
                // thread, so the view is touched only through post.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request is only logged, and the medal view stays empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String svgData = response.body().string();
                        String contentType = response.header("Content-Type");
                        // The body is parsed only when the response type contains image/svg+xml;
                        // any other type leaves the view empty.
                        if (contentType != null && contentType.contains("image/svg+xml")) {
                            ByteArrayInputStream is = new ByteArrayInputStream(svgData.getBytes("UTF-8"));
                            try {
                                SVG svg = SVG.getFromInputStream(is);
                                // The document size is set to 30dp so the picture renders at the
                                // medal's pixel size.
                                svg.setDocumentWidth(dpToPx(30));
                                svg.setDocumentHeight(dpToPx(30));
                                PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                                medalView.post(() -> showSvg(medalView, drawable));

                            } catch (SVGParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ImageLoader.load(medalView, url, 0);
            }
        }

        return medalView;
    }

    private void showSvg(ImageView view, PictureDrawable drawable) {
        // PictureDrawable draws with Canvas.drawPicture, which hardware-accelerated canvases do
        // not support on older Android versions, so a software layer is forced.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 必须的避免一些显示问题
        view.setImageDrawable(drawable);
    }

    /**
     * 辅助方法：将 dp 值转换为 px 值
     *
     * @param dp dp 值
     * @return int 距离
     */
    public final int dpToPx(int dp) {
        // For example, 15dp at density 2.625 is 39.375, which rounds to 39px.
        float density = getResources().getDisplayMetrics().density;
        // 乘以密度，并四舍五入到最接近的整数
        return Math.round((float) dp * density);
    }

    /**
     * True only when some item with isShow set has iconName icon-exp-siling; a null, empty or
     * all-hidden list gives false.
     */
    public Boolean hasExpandIcon(List<SilingModel> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        List<SilingModel> filtered = new ArrayList<>();
        for (SilingModel m : list) {
            if (m.isShow) {
                filtered.add(m);
            }
        }
        if (filtered.isEmpty()) return false;

        for (SilingModel i : filtered) {
            if ("icon-exp-siling".equals(i.iconName)) return true;
        }
        return false;
    }

    public final String buildUrl(String path) {
        EnvConfig cfg = EnvConfig.getInstance();
        // A missing config or base URL gives an empty base, so the result is just the path.
        String base = (cfg != null && cfg.getH5BaseUrl() != null) ? cfg.getH5BaseUrl() : "";
        return base + path;
    }

    public final boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public void bindData(
            UserApiModel apiModel,
            List<MyMedalModel> medals,
            List<SilingModel> silings,
            WalletApiModel walletModel,
            ServiceDurationFormatter.Options config
    ) {

        // Nothing is bound without a binding, as with views built by the one-argument constructor.
        if (binding == null || getContext() == null) return;
        boolean walletMissing = walletModel == null;

        if (apiModel != null) {
            // hatFlg is a Boolean and null counts as false. When apiModel is null, the badge keeps
            // its previous visibility.
            int hatVisibility = (apiModel.hatFlg != null
                    && apiModel.hatFlg) ? View.VISIBLE : View.GONE;
            binding.birthImage.setVisibility(hatVisibility);
        }

        boolean hasExpandIcon = (silings != null) && hasExpandIcon(silings);
        int onBoardingVisibility = hasExpandIcon ? View.VISIBLE : View.GONE;
        binding.onBoardingImage.setVisibility(onBoardingVisibility);

        String genderRaw = "";
        String avatarUrl = "";
        String englishName = "";
        String employeeName = "";
        // All four values stay empty unless personnel is present, even the photo URL, which lives
        // on apiModel itself.
        if (apiModel != null && apiModel.personnel != null) {
            genderRaw = apiModel.personnel.gender != null ? apiModel.personnel.gender : "";
            avatarUrl = (apiModel.photoUrl != null && apiModel.photoUrl.get("180") != null)
                    ? apiModel.photoUrl.get("180") : "";
            englishName = apiModel.personnel.englishName != null ? apiModel.personnel.englishName : "";
            employeeName = apiModel.personnel.employeeName != null ? apiModel.personnel.employeeName : "";
        }

        // A gender-based default avatar resource is passed to ImageLoader along with the URL,
        // which may be empty.
        int defaultAvatar = Sex.formResId(genderRaw);
        ImageLoader.load(binding.employeeAvatar, avatarUrl, defaultAvatar);

        // A null or empty medal list leaves the existing medal row as it is, and an equal list
        // skips the rebuild.
        if (medals != null && !medals.isEmpty()) {
            if (!medals.equals(this.medals)) {
                // Stored before refreshMedals because createMedalView reads this field.
                this.medals = medals;
                refreshMedals(medals);
            }
        }

        // 英文名优先
        String name = !isNullOrEmpty(englishName) ? englishName : employeeName;
        // Falls back to employeeName and then to an empty string, so the greeting can end with no
        // name.
        binding.userName.setText(String.format("Hello，%s", isNullOrEmpty(name) ? "" : name));


        // 头部显示在职天数
        String daysInfo = null;
        if (apiModel != null) {
            // Service years and days are formatted with the given options and the current app
            // language.
            daysInfo = ServiceDurationFormatter.format(
                    config,
                    apiModel.serviceYear,
                    apiModel.serviceDay,
                    AppInitializer.getInstance().getLanguage()
            );
        }

        // Empty text also hides the view so that it takes no space.
        if (isNullOrEmpty(daysInfo)) {
            binding.daysText.setText("");
            binding.daysText.setVisibility(View.GONE);
        } else {
            binding.daysText.setText(daysInfo);
            binding.daysText.setVisibility(View.VISIBLE);
        }

        WalletModel valueCardInfo = walletMissing ? null : walletModel.valueCardInfo;
        // The growth entry is the model picked by getUsefulGrowthModel from the growth data, not
        // the raw field.
        WalletModel growthInfo = walletMissing ? null : WalletApiModel.getUsefulGrowthModel(walletModel.growthInfo);
        WalletModel fuDouInfo = walletMissing ? null : walletModel.fuDouInfo;

        // Each wallet section hides together with its divider line when its model is null; the
        // fudou section has no line.
        if (valueCardInfo == null) {
            binding.thanksView.setVisibility(GONE);
            binding.thanksLine.setVisibility(GONE);
        } else {
            binding.thanksView.setVisibility(VISIBLE);
            binding.thanksLine.setVisibility(VISIBLE);

            String label = valueCardInfo.key != null ? valueCardInfo.key : "";
            // formatValue turns, for example, 120000 into 10W+ and 12.50 into 12.5.
            String value = formatValue(valueCardInfo.value);
            binding.thanksView.setText(buildValueSpan(label, value));

            binding.thanksView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    String target = "/inc_h5/#/cardList?navstyle=3&Records=true";
                    String url = buildUrl(target);
                    openUrl(url);
                }
            });
        }

        // 成长值
        if (growthInfo == null) {
            // 隐藏
            binding.growthView.setVisibility(GONE);
            binding.growthLine.setVisibility(GONE);
        } else {
            // 显示
            binding.growthView.setVisibility(VISIBLE);
            binding.growthLine.setVisibility(VISIBLE);

            String label = growthInfo.key != null ? growthInfo.key : "";
            String value = formatValue(growthInfo.value);
            binding.growthView.setText(buildValueSpan(label, value));
            binding.growthView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    String target = "/inc_h5/#/myGrowthValue?navstyle=3";
                    String url = buildUrl(target);
                    openUrl(url);
                }
            });
        }

        // 福豆
        if (fuDouInfo == null) {
            binding.fudouView.setVisibility(GONE);
        } else {
            binding.fudouView.setVisibility(VISIBLE);

            String label = fuDouInfo.key != null ? fuDouInfo.key : "";
            String value = formatValue(fuDouInfo.value);
            binding.fudouView.setText(buildValueSpan(label, value));

            binding.fudouView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The token is read at click time, so the URL carries whatever value is stored
                    // when the view is tapped.
                    String token = KeyValueStore.of("login").getString("UUA_token");

                    String target = String.format("/fhbi-mobile/#/life/personalcenter?navstyle=3&Authorization=%s", token);
                    String url = buildUrl(target);
                    openUrl(url);
                }
            });
        }
    }

    public final void updateDaysTextMaxWidth(int widthPx) {
        // Skips a zero or negative width, as reported before layout.
        if (binding == null || widthPx <= 0) return;
        int margin = dpToPx(15);
        int iconWidth = dpToPx(85);
        int spacing = dpToPx(8); // 让文字与兄弟文本至少保留一些空间
        // Leaves room for a 15dp margin, an 85dp icon area and an 8dp gap. At density 2, a 720px
        // width gives 720-30-170-16 = 504px, and the result is never below 0.
        int maxAvailable = widthPx - margin - iconWidth - spacing;
        binding.daysText.setMaxWidth(Math.max(maxAvailable, 0));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the limit whenever the width changes.
        updateDaysTextMaxWidth(w);
    }

    public final void openUrl(String url) {
        IntentUtils.openUrl(getContext(), url);
    }

    /**
     * 构建“左灰右白”的 Span。
     * 左侧 label 与右侧 value 之间以两个空格分隔。
     */
    public final SpannableStringBuilder buildValueSpan(String label, String value) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(label);
        sb.append("  "); // 两个空格，分割 Label 和 数值
        sb.append(value);

        // For label Points and value 12 the text is Points  12; the label span covers 0 to 6 and
        // the value span 8 to 10, skipping the two spaces.
        int labelEnd = label.length();
        int total = sb.length();

        int grayColor = Color.parseColor("#B3FFFFFF"); // 浅白色（透明度 70%）
        int whiteColor = Color.WHITE;

        // label 浅白色
        sb.setSpan(new ForegroundColorSpan(grayColor), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // value 白色（包含后面可能的单位）
        sb.setSpan(new ForegroundColorSpan(whiteColor), labelEnd + 2, total, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * 将数字格式化为字符串，最多显示8位小数位，去除尾随0。
     * 例如，345.800 将返回 345.8，123.45678 将返回 123.45678。
     */
    public final String formatValue(float value) {
        // 当数值大于 99999 时，显示 10W+
        final float threshold = 99999f;
        // Anything above 99999, even 99999.5, shows the cap.
        if (value > threshold) return "10W+";

        // 使用 BigDecimal 保留精确性
        BigDecimal bd = new BigDecimal(Float.toString(value));
        // Float.toString gives the short decimal form, so 345.8 keeps only that digit; stripping
        // zeros turns 100.0 into 1E+2 with scale -2.
        bd = bd.stripTrailingZeros();

        // 整数或小数位数为0，直接输出不带小数点的纯数字字符串
        if (bd.scale() <= 0) {
            // So 100.0 prints as 100 and 5.0 as 5.
            return String.valueOf(bd.intValue());
        }

        // 否则使用 DecimalFormat，pattern 支持最多 8 位小数位，minimum 0 去掉不必要的 0
        DecimalFormat df = new DecimalFormat("#.########");
        df.setMinimumFractionDigits(0);
        return df.format(bd);
    }
}
