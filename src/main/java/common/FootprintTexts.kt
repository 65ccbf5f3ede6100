package common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenlarel.kits.api.model.dynamic.Footprint
import com.fenlarel.wl.app.R
import items.ActivityManagementItem
import items.ActivityTwoManagementItem
import items.ArticlePublishItem
import navigation.Navigator
import theme.ThemeManager

// The footprint rows' text and image helpers (FootprintViewUtils gives them to the Java-style callers).

/** "<verb><module>", e.g. "发布了文章"; a comment or reply (types 3, 4) adds "：<what was written>". */
fun footprintActionText(footprint: Footprint, context: Context): String {
    val verb = when (footprint.action_type) {
        1 -> R.string.footprint_verb_publish
        2 -> R.string.footprint_verb_join
        3 -> R.string.footprint_verb_comment
        4 -> R.string.footprint_verb_reply
        5 -> R.string.footprint_verb_like
        11 -> R.string.footprint_verb_send
        12 -> R.string.footprint_verb_receive
        52 -> R.string.footprint_verb_remove
        else -> R.string.footprint_verb_update
    }
    val module = when (footprint.app_code) {
        "activity-management", "activity-two-management" -> R.string.footprint_module_activity
        "article-publish" -> R.string.footprint_module_article
        "flea-market" -> R.string.footprint_module_flea
        "MANUAL_TOPIC" -> R.string.footprint_module_topic
        "cdp-survey" -> R.string.footprint_module_survey
        "thankyou-card" -> R.string.footprint_module_thanks
        "new-staff" -> R.string.footprint_module_new_staff
        "siLingWall" -> R.string.footprint_module_service_years
        "birthday-wish" -> R.string.footprint_module_birthday
        else -> R.string.footprint_module_other
    }
    val text = context.getString(verb) + context.getString(module)
    val written = footprint.content
    return if ((footprint.action_type == 3 || footprint.action_type == 4) && !written.isNullOrEmpty()) "$text：$written" else text
}

fun buildActionTypeText(data: ActivityManagementItem, context: Context) = footprintActionText(data.footprint, context)

fun buildActivityActionText(data: ActivityTwoManagementItem, context: Context) = footprintActionText(data.footprint, context)

fun buildArticleActionText(data: ArticlePublishItem, context: Context) = footprintActionText(data.footprint, context)

fun resolveString(res: Int, context: Context): String = context.getString(res)

/** Highlighted text takes the theme colour; other text the given colour. */
fun Boolean.toTextColor(otherColor: String): Int =
    if (this) ThemeManager.getInstance().theme.themeColor else Color.parseColor(otherColor)

fun likeColor(liked: Boolean): Int = if (liked) ThemeManager.getInstance().theme.themeColor else Color.parseColor("#ff999999")

fun ImageView.loadAvatar(url: String?, placeholderRes: Int) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeholderRes)
    } else {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(this)
    }
}

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(this)
}

/** A count as shown under a comment: up to 999, then "999+". */
fun Int.format(): String = if (this > 999) "999+" else toString()

/** Opens the detail page of a footprint's source (appCode: the module; extra and sourceType narrow it down). */
fun Context.openDetail(appCode: String?, sourceId: String?, extra: String? = null, sourceType: Any? = null) {
    Navigator.openDetail(this, appCode, sourceId, extra, sourceType?.toString())
}

/** A tinted rounded shape, each corner with its own radius in px. */
fun ColorStateList.createDrawable(
    radiusSizeLeftTop: Float = 0f,
    radiusSizeLeftBottom: Float = 0f,
    radiusSizeRightTop: Float = 0f,
    radiusSizeRightBottom: Float = 0f,
) = GradientDrawable().also {
    it.color = this
    it.cornerRadii = floatArrayOf(
        radiusSizeLeftTop, radiusSizeLeftTop, radiusSizeRightTop, radiusSizeRightTop,
        radiusSizeRightBottom, radiusSizeRightBottom, radiusSizeLeftBottom, radiusSizeLeftBottom
    )
}

/** A dot of this colour. */
fun Int.createDrawable() = GradientDrawable().also {
    it.shape = GradientDrawable.OVAL
    it.setColor(this)
}

/** Texts longer than 100 characters are cut while [collapse] holds, and end with [openLabel], a link running [onOpen]. */
fun String?.buildExpandableText(openLabel: String, collapse: Boolean, onOpen: (() -> Unit)? = null): CharSequence? {
    if (this == null) return null
    if (!collapse || length <= 100) return this
    val builder = SpannableStringBuilder(substring(0, 100)).append("… ")
    val start = builder.length
    builder.append(openLabel)
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onOpen?.invoke()
        }
    }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
