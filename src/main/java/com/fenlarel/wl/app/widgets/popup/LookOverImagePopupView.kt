/*
 * Shows a centered popup whose images, background colour and font icon all come from one JSON
 * object. The constructor reads each string field once, and getImplLayoutId picks the layout from
 * the "type" value. onCreate then fills only the views that layout actually contains, since every
 * lookup is null-checked. Values starting with "http" are loaded with Glide, while other image
 * values are treated as drawable resource names. Type "2" also resizes both image views relative
 * to the screen width.
 */
package com.fenlarel.wl.app.widgets.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import image.GlideRequestOptions
import iconfont.IconFontUtils
import com.bumptech.glide.Glide
import com.fenlarel.kits.widgets.text.IconFontTextView
import com.fenlarel.kits.widgets.xpopup.core.CenterPopupView
import com.fenlarel.wl.app.R
import utils.ScreenUtils
import org.json.JSONObject

class LookOverImagePopupView @JvmOverloads constructor(
    context: Context,
    jsonObject: JSONObject = JSONObject(),
) : CenterPopupView(context) {

    /**
     * 背景图片
     */
    private val backgroundImage: String = jsonObject.optString("backgroudImage", "")

    /**
     * 链接图片地址
     */
    private val linkImage: String = jsonObject.optString("publicImage")

    /**
     * 字体图标
     */
    private val iconCode: String = jsonObject.optString("icon")

    /**
     * 字体颜色
     */
    private val iconColor: String = jsonObject.optString("color")

    /**
     * 背景颜色
     */
    private val backgroundColor: String = jsonObject.optString("backgroundColor")

    /**
     * 图片类型
     */
    private val imageType: String = jsonObject.optString("type", "")

    /**
     * Each section below hides its view with GONE when there is nothing to show, so the chosen
     * layout only needs to contain the views it uses.
     */
    override fun onCreate() {
        super.onCreate()
        val screenWidth = ScreenUtils.getScreenWidth()

        // 设置背景颜色
        val backgroundView = findViewById<View>(R.id.background_color_view)
        // Colour is applied only when a value was given; the string goes straight to
        // Color.parseColor.
        if (backgroundView != null && backgroundColor.isNotEmpty()) {
            backgroundView.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        // 设置背景图片
        val backgroundImageView = findViewById<ImageView>(R.id.background_image_view)
        if (backgroundImageView != null) {
            if (backgroundImage.isEmpty()) {
                // 如果背景图片为空，隐藏背景图片ImageView
                backgroundImageView.visibility = View.GONE
            } else {
                if (backgroundImage.startsWith("http")) {
                    backgroundImageView.visibility = View.VISIBLE
                    // For type "2" the view becomes a square sized from the screen width, e.g.
                    // width 1000 gives 0.8 × 1000 / 1.5625 = 512 px for each side.
                    if ("2".equals(imageType, ignoreCase = true)) {
                        val params = backgroundImageView.layoutParams
                        if (params != null) {
                            params.height = (0.8f * screenWidth / 1.5625f).toInt()
                            params.width = (0.8f * screenWidth / 1.5625f).toInt()
                        }
                    }
                    Glide.with(backgroundImageView.context)
                        .load(backgroundImage)
                        .dontAnimate()
                        .apply(GlideRequestOptions.requestOptions)
                        .into(backgroundImageView)
                } else {
                    // A non-URL value is looked up as a drawable by name in this package, and one
                    // specific name is mapped to "thankcard_bg_big" instead; getIdentifier returns
                    // 0 when no resource matches.
                    val drawableId =
                        if (backgroundImage.equals("thankCacrd_bg_big.jpg", ignoreCase = true)) {
                            backgroundImageView.context.resources.getIdentifier(
                                "thankcard_bg_big",
                                "drawable",
                                backgroundImageView.context.packageName
                            )
                        } else {
                            backgroundImageView.context.resources.getIdentifier(
                                backgroundImage,
                                "drawable",
                                backgroundImageView.context.packageName
                            )
                        }
                    if (drawableId > 0) {
                        val bgDrawable = ContextCompat.getDrawable(backgroundImageView.context, drawableId)
                        if (bgDrawable != null) {
                            backgroundImageView.visibility = View.VISIBLE
                            // A local drawable is set as the view background, whereas the Glide
                            // branch loads into the image content itself.
                            backgroundImageView.background = bgDrawable
                        }
                    } else {
                        backgroundImageView.visibility = View.GONE
                    }
                }
            }
        }

        // 设置链接图片
        val linkImageView = findViewById<ImageView>(R.id.link_image_view)
        if (linkImageView != null) {
            if (linkImage.isNotEmpty()) {
                linkImageView.visibility = View.VISIBLE
                // The type "2" link image is a square of 0.8 × screen width, e.g. 800 px on a 1000
                // px screen, so it is larger than the 512 px background.
                if ("2".equals(imageType, ignoreCase = true)) {
                    val params = linkImageView.layoutParams
                    if (params != null) {
                        params.height = (0.8f * screenWidth).toInt()
                        params.width = (0.8f * screenWidth).toInt()
                    }
                }
                Glide.with(linkImageView.context).load(linkImage).dontAnimate()
                    .apply(GlideRequestOptions.requestOptions).into(linkImageView)
            } else {
                linkImageView.visibility = View.GONE
            }
        }

        // 设置字体图标
        val iconFontView = findViewById<IconFontTextView>(R.id.icon_font_view)
        if (iconFontView != null) {
            if (iconCode.isNotEmpty()) {
                iconFontView.visibility = View.VISIBLE
                // 处理图标代码转换为字符
                val iconText = if (iconCode.startsWith("&#x")) {
                    IconFontUtils.parseHtmlEntity(iconCode)
                } else {
                    // 去掉末尾的分号后再转换
                    IconFontUtils.parseHexCode(if (iconCode.endsWith(";")) {
                        iconCode.substring(0, iconCode.length - 1)
                    } else {
                        iconCode
                    })
                }
                iconFontView.text = iconText
                // 设置颜色
                if (iconColor.isNotEmpty() && iconColor.startsWith("#")) {
                    iconFontView.setTextColor(Color.parseColor(iconColor.trim()))
                }
            } else {
                iconFontView.visibility = View.GONE
            }
        }
    }

    /**
     * Resolves the layout by name from the type, e.g. "2" gives
     * dialog_layout_lookover_image_type2; getIdentifier returns 0 if no layout has that name.
     */
    override fun getImplLayoutId():Int {
        return context.resources.getIdentifier(
            "dialog_layout_lookover_image_type$imageType",
            "layout",
            context.packageName
        )
    }
}
