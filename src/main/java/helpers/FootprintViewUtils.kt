/*
 * Gives Java callers static helpers for the footprint rows: each action-text method passes one
 * part of its item to the shared footprintActionText, and the image methods call the common
 * image-loading extensions.
 */
package helpers

import android.content.Context
import android.widget.ImageView
import common.footprintActionText
import common.loadAvatar as loadAvatarInto
import common.loadImage as loadImageInto
import items.CdpSurveyItem
import items.FleaMarketItem
import items.FootprintItem
import items.ManualTopicItem
import items.SentBlessItem

/** Texts and images of the footprint rows. */
object FootprintViewUtils {
    /**
     * A footprint passes its dynamicInfo; the four typed items below pass sourcePrint instead.
     */
    @JvmStatic
    fun formatContent(data: FootprintItem, context: Context) = footprintActionText(data.dynamicInfo, context)

    @JvmStatic
    fun surveyActionText(data: CdpSurveyItem, context: Context) = footprintActionText(data.sourcePrint, context)

    @JvmStatic
    fun fleaMarketActionText(data: FleaMarketItem, context: Context) = footprintActionText(data.sourcePrint, context)

    @JvmStatic
    fun topicActionText(data: ManualTopicItem, context: Context) = footprintActionText(data.sourcePrint, context)

    @JvmStatic
    fun blessActionText(data: SentBlessItem, context: Context) = footprintActionText(data.sourcePrint, context)

    /** "#topic# text", or the text alone when the topic has no name. */
    @JvmStatic
    fun topicMessageText(data: ManualTopicItem, context: Context): CharSequence {
        // For example, topic "run" and message "go" give "#run# go"; a null or empty topic gives
        // "go", and a null message counts as "".
        val topic = data.sourcePrint.source_info?.topic
        val text = data.message.orEmpty()
        return if (topic.isNullOrEmpty()) text else "#$topic# $text"
    }

    @JvmStatic
    fun resolveDisplayInfo(data: ManualTopicItem, context: Context): CharSequence = topicMessageText(data, context)

    @JvmStatic
    fun getStringRes(res: Int, context: Context): String = context.getString(res)

    /**
     * Same as loadAvatar below: both go through the avatar loader with the placeholder resource.
     */
    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, url: String?, placeholderRes: Int) = view.loadAvatarInto(url, placeholderRes)

    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, placeholderRes: Int) = view.loadAvatarInto(url, placeholderRes)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = view.loadImageInto(url)
}
