/*
 * Fills one list row for an ActivityManagementItem. onCreateViewBinding inflates the row layout.
 * convert writes the action header, the poster's name and the message, then fills a card when the
 * item carries extraInfo: identity, dates, addresses, price, seats and a finished badge. Most view
 * states are set in both arms of their branch, because holders are reused across items. Tapping
 * the row opens the item's detail through sourceType and source_id. Differ lets the list match
 * rows by footprint.app_code and redraw a row only when the items are unequal.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderActivityManagementBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import appconfig.AppInitializer
import common.buildActionTypeText
import common.loadAvatar
import common.openDetail
import common.resolveString
import common.createDrawable
import items.ActivityManagementItem
import theme.ThemeManager

internal class ActivityManagementItemBinder : QuickViewBindingItemBinder<ActivityManagementItem, ItemBinderActivityManagementBinding>() {

    /**
     * The theme is read once, when the binder is constructed, and this single instance colours
     * every row the binder later fills.
     */
    private val theme: Theme = ThemeManager.instance.theme

    override fun convert(holder: BinderVBHolder<ItemBinderActivityManagementBinding>, data: ActivityManagementItem) {
        val binding = holder.viewBinding
        // Type 3 gets up to five lines of header text and every other type one line. It is set on
        // each bind so a reused holder drops the limit of its earlier item.
        binding.actionTypeTextView.maxLines = if (data.type == 3) 5 else 1
        binding.actionTypeTextView.text = buildActionTypeText(data, context)
        binding.actionDateTextView.text = data.actionDate
        binding.sexPhotoView.loadAvatar(data.avatarUrl, Sex.formResId(data.sex))
        // Joins both name parts with a bullet when both are present. With the title null or empty,
        // the subtitle is shown as is, even if it is empty too.
        binding.userNameTextView.text = if (data.title.isNullOrEmpty()) {
            data.subtitle
        } else if (data.subtitle.isNullOrEmpty()) {
            data.title
        } else {
            "${data.title}•${data.subtitle}"
        }
        binding.messageTextView.text = data.message
        // The card shows only when extraInfo exists, and its fields below are written only then,
        // so a hidden card may still hold an earlier item's text.
        binding.cardView.isVisible = data.extraInfo != null
        data.extraInfo?.also {
            // releaseIdentity 1 and 2 each pick an icon-font glyph and any other value clears it.
            // identityText, though, falls to the second string for every value but 1.
            binding.userIcon.text = if (it.releaseIdentity == 1) "\ue66b" else if (it.releaseIdentity == 2) "\ue8a6" else ""
            binding.userIcon.setTextColor(theme.themeColor)
            binding.userIcon.setColor(ColorStateList.valueOf(theme.getThemeColour("14")))
            binding.identityText.text = if (it.releaseIdentity == 1) context.resources.getString(R.string.publish_list_findpassengers) else context.resources.getString(R.string.publish_list_findowner)
            binding.dateTimeIcon.text = "\ue869"
            // With releaseType 2 the text covers a start and an end date joined by the localized
            // "to" string, then the time range; otherwise it is one date followed by start and end
            // times.
            binding.dateTimeText.text =
                if (it.releaseType == 2) "${it.startDate}${context.resources.getString(R.string.to)}${it.endDate} ${it.startTime}-${it.endTime}" else "${it.startDate} ${it.startTime} - ${it.endTime}"
            binding.startAddressText.text = it.startAddress.address
            binding.endAddressText.text = it.endAddress.address
            if (it.budget > 0) {
                // Splits the budget's string form at the dot. For a budget printed as 25.5, start
                // is "25" and end is ".5/" plus the per-person string; with no dot, end gets
                // ".00".
                val money = it.budget.toString().split(".")
                val start = (if (money.isNotEmpty()) money[0] else 0).toString()
                val end = "." + (if (money.size > 1) money[1] else "00") + "/" + resolveString(R.string.person, context)
                val spannableString = SpannableStringBuilder.valueOf("\uffe5$start$end")
                // Sizes are in dp: the prefix character at index 0 gets 4, the integer digits at 1
                // until start.length + 1 get 6, and the rest gets 3. For 25.5 the ranges are
                // [0,1), [1,3) and from 3 to the end.
                spannableString.setSpan(AbsoluteSizeSpan(4, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(6, true), 1, start.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(3, true), 1 + start.length, 1 + start.length + end.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.moneyText.text = spannableString
            } else {
                binding.moneyText.text = resolveString(R.string.free, context)
            }
            // Seats count as open while maxNumber differs from numberTimes. Identity 2 with
            // maxNumber 4 and numberTimes 1 appends 3, while other identities append number
            // directly.
            if (it.maxNumber != it.numberTimes) {
                binding.seatText.text =
                    resolveString(if (it.releaseIdentity == 1) R.string.publish_list_companions else R.string.publish_list_availableseats, context) + if (it.releaseIdentity == 2) it.maxNumber - it.numberTimes else it.number
                binding.seatText.setTextColor(theme.themeColor)
            } else {
                binding.seatText.text = resolveString(R.string.publish_list_full, context)
                // The layout's colour, in place of the theme colour a recycled row may hold.
                binding.seatText.setTextColor(Color.parseColor("#333333"))
            }
            // The seat label gets rounded left corners and the reservation label rounded right
            // corners, both using the 2dp dimension.
            binding.seatText.background = ColorStateList.valueOf(theme.getThemeColour("14")).createDrawable(
                radiusSizeLeftTop = context.resources.getDimension(R.dimen.dimen_2dp),
                radiusSizeLeftBottom = context.resources.getDimension(R.dimen.dimen_2dp)
            )
            binding.orderText.text = resolveString(R.string.publish_list_reservation, context)
            binding.orderText.background = ColorStateList.valueOf(theme.themeColor).createDrawable(
                radiusSizeRightTop = context.resources.getDimension(R.dimen.dimen_2dp),
                radiusSizeRightBottom = context.resources.getDimension(R.dimen.dimen_2dp)
            )
            // timeStatus 3 shows the finished badge for the configured language, and any language
            // other than en or tw uses the zh image. Every other status hides the badge.
            if (it.timeStatus == 3) {
                binding.finishedIcon.isVisible = true
                binding.finishedIcon.setBackgroundResource(
                    when (AppInitializer.instance.config.language) {
                        "en" -> R.mipmap.finished_en
                        "tw" -> R.mipmap.finished_tw
                        else -> R.mipmap.finished_zh
                    }
                )
            } else {
                binding.finishedIcon.isVisible = false
            }
        }
        // The listener is replaced on every bind, so a click opens the item bound now rather than
        // one the holder showed earlier.
        binding.root.setOnClickListener {
            context.openDetail(
                data.sourceType, data.footprint.source_id
            )
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemBinderActivityManagementBinding {
        return ItemBinderActivityManagementBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Rows match when footprint.app_code is equal. A matched row is redrawn only when
     * areContentsTheSame finds the two items unequal under equals.
     */
    internal class Differ : DiffUtil.ItemCallback<ActivityManagementItem>() {
        override fun areItemsTheSame(oldItem: ActivityManagementItem, newItem: ActivityManagementItem): Boolean {
            return oldItem.footprint.app_code == newItem.footprint.app_code
        }

        override fun areContentsTheSame(oldItem: ActivityManagementItem, newItem: ActivityManagementItem): Boolean {
            return oldItem == newItem
        }

    }
}
