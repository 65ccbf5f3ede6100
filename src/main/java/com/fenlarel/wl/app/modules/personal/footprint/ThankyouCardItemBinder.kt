/*
 * Binds footprint items into list rows through view binding, resetting every view's visibility on
 * each bind because holders are recycled. For gift cards, convert builds the message as a
 * spannable: tinted user names and topic, one UserNameSpan per name, and a CardLinkSpan over the
 * topic. Rows whose source is deleted show only the delete notice. Taps go to companion functions
 * that open the card log or a photo preview, taking the binder for its context. The spans read the
 * binder's theme, which is captured once when the binder is created.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderThankyouCardBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import helpers.FootprintViewUtils
import navigation.Navigator
import cardicon.CardIconParser
import preview.PhotoPreviewHelper
import items.FootprintItem
import org.json.JSONObject
import toast.ToastUtils
import iconfont.IconFontUtils
import theme.ThemeManager

class ThankyouCardItemBinder() : QuickViewBindingItemBinder<FootprintItem, ItemBinderThankyouCardBinding>() {

    override fun convert(holder: BinderVBHolder<ItemBinderThankyouCardBinding>, data: FootprintItem) {
        val binding = holder.viewBinding

        // Items of type 3 may wrap to five lines; every other type is clipped to a single line.
        binding.actionTypeTextView.maxLines = if (data.type == 3) 5 else 1
        binding.actionTypeTextView.text = FootprintViewUtils.formatContent(data, this.context)
        binding.actionDateTextView.text = data.actionDate

        // Both start hidden on each bind. INVISIBLE keeps their layout space, so a row with a
        // deleted source keeps its height while showing only the delete notice.
        binding.deleteTextView.visibility = View.INVISIBLE
        binding.subItemView.visibility = View.INVISIBLE

        if (data.dynamicInfo.source_deleted.not()) {
            binding.subItemView.visibility = View.VISIBLE

            binding.sexPhotoView.apply {
                FootprintViewUtils.loadAvatar(this, data.avatar, Sex.formResId(data.sex))
            }
            binding.userNameTextView.apply {
                // Example: name "Ann" and subtitle "Team" give "Ann•Team". An empty subtitle gives
                // "Ann". An empty or null name leaves the subtitle as it is, null included.
                var combinedText = data.subtitle
                if (!data.name.isNullOrEmpty()) {
                    combinedText = if (combinedText.isNullOrEmpty()) data.name.toString() else "${data.name}" + '\u2022' + combinedText
                }
                this.text = combinedText
            }
            binding.messageTextView.apply {
                // Without this movement method the ClickableSpans below would draw but never
                // receive taps.
                this.movementMethod = LinkMovementMethod.getInstance()
                this.setHintTextColor(Color.TRANSPARENT)

                if (data.isGiftCard) {
                    val gives = FootprintViewUtils.getStringRes(R.string.thankyou_card_gives, this.context)
                    val card = FootprintViewUtils.getStringRes(R.string.thankyou_card_card, this.context)
                    val a = FootprintViewUtils.getStringRes(R.string.thankyou_card_a, this.context)
                    // The message reads gives + users + a + topic + card. With gives of length 2,
                    // users "Li、Wu" (5) and a of length 1, the names occupy [2,7) and a topic
                    // "#X#" occupies [8,11).
                    val users = data.userNames.joinToString("、")
                    val topic = "#" + data.topic + "#"
                    val combinedText = "$gives$users$a$topic$card"
                    val builder = SpannableStringBuilder.valueOf(combinedText)
                    builder.setSpan(
                        ForegroundColorSpan(ThemeManager.instance().theme.themeColor),
                        gives.length,
                        gives.length + users.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(ThemeManager.instance().theme.themeColor),
                        gives.length + users.length + a.length,
                        gives.length + users.length + a.length + topic.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // textCount is the running offset into the joined user names. Each span covers
                    // one name, and the next span starts past the separator.
                    var textCount = 0
                    // Each user is paired by index with data.userNames, so userNames must hold at
                    // least as many entries as users, in the same order. The +1 below matches the
                    // one-character "、" separator. For names "Li" and "Wu", the spans are [g,g+2)
                    // and [g+3,g+5), where g is gives.length.
                    data.users.forEachIndexed { index, user ->
                        val name = data.userNames[index]
                        builder.setSpan(
                            UserNameSpan(this, user, this@ThankyouCardItemBinder),
                            gives.length + textCount,
                            gives.length + textCount + name.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textCount += name.length + 1
                    }
                    // The span covers exactly the topic range, so a tap on "#topic#" opens the
                    // card page rather than the row's click handler.
                    builder.setSpan(
                        CardLinkSpan(this, this@ThankyouCardItemBinder),
                        gives.length + users.length + a.length,
                        gives.length + users.length + a.length + topic.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    this.text = builder
                    // The layout's colour, in place of the grey a recycled row may hold.
                    this.setTextColor(Color.parseColor("#333333"))
                } else {
                    // Items that are not gift cards show only the plain description, in a light
                    // grey.
                    this.text = data.description
                    this.setTextColor(Color.parseColor("#ffaaaaaa"))
                }
            }
            // Hidden by default; it is shown again only when the parsed card icon is non-empty.
            binding.cardFontView.visibility = View.GONE
            if (data.hasCardIcon) {
                binding.cardBgView.visibility = View.VISIBLE
                binding.iconView.apply {
                    FootprintViewUtils.loadImage(this, data.imageUrl)
                }
                binding.iconView2.apply {
                    FootprintViewUtils.loadImage(this, data.imageUrl)
                }
                // May be null or empty; the preview still receives it in either case.
                val cardIcon = CardIconParser.parse(data.cardIconKey)
                binding.cardFontView.apply {
                    if (!cardIcon.isNullOrEmpty()) {
                        this.visibility = View.VISIBLE
                        // A trailing ";" is stripped before formatting, so "abc;" becomes "abc".
                        this.text = IconFontUtils.format(if (cardIcon.endsWith(";")) cardIcon.substring(0, cardIcon.length - 1) else cardIcon)
                        data.color?.let {
                            // The prefix check runs on the untrimmed string, so a colour with
                            // leading spaces is ignored and the text keeps its previous colour.
                            if (it.startsWith("#")) {
                                this.setTextColor(Color.parseColor(it.trim()))
                            }
                        }
                    }
                }
                binding.cardBgView.setOnClickListener {
                    previewCardIcon(this, data, cardIcon, it)
                }
            } else if (data.photoUrl.isNullOrEmpty().not()) {
                binding.cardBgView.visibility = View.VISIBLE
                binding.iconView.apply {
                    FootprintViewUtils.loadImage(this, data.photoUrl)
                }
                binding.cardBgView.setOnClickListener {
                    previewPhoto(this, data, it)
                }
            } else {
                binding.cardBgView.visibility = View.GONE
            }
        } else {
            binding.deleteTextView.visibility = View.VISIBLE
        }

        // Set for every row, deleted or not. openSourcePage decides between a toast and
        // navigation.
        binding.root.setOnClickListener {
            openSourcePage(data, this, it)
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemBinderThankyouCardBinding {
        return ItemBinderThankyouCardBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Rows count as the same item when their app_code matches; content changes are detected
     * through FootprintItem's equals.
     */
    class Differ : DiffUtil.ItemCallback<FootprintItem>() {
        override fun areItemsTheSame(oldItem: FootprintItem, newItem: FootprintItem): Boolean {
            return oldItem.dynamicInfo.app_code == newItem.dynamicInfo.app_code
        }

        override fun areContentsTheSame(oldItem: FootprintItem, newItem: FootprintItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Read from ThemeManager once, when the binder is constructed. Every span this binder creates
     * colours its text from this value.
     */
    val theme: Theme = ThemeManager.instance().theme

    companion object {

        /**
         * A deleted source only shows a toast. For action type 11, the first id in extra_info's
         * cardLogIds is used; for other types, source_info's cardLogId is used. Any missing link
         * in either chain yields null, which is passed to openCardLog as is.
         */
        private fun openSourcePage(data: FootprintItem, binder: ThankyouCardItemBinder, view: View?) {
            if (data.dynamicInfo.source_deleted) {
                ToastUtils.show(binder.context.resources.getString(R.string.footprint_beenDel))
            } else {
                if (data.dynamicInfo.action_type == 11) {
                    Navigator.openCardLog(binder.context, data.dynamicInfo.source_info?.extra_info?.cardLogIds?.firstOrNull())
                } else {
                    Navigator.openCardLog(binder.context, data.dynamicInfo.source_info?.cardLogId)
                }
            }
        }

        private fun previewPhoto(binder: ThankyouCardItemBinder, data: FootprintItem, view: View) {
            val json = JSONObject()
            // The same photo URL fills both image keys of the preview payload.
            json.put("backgroudImage", data.photoUrl)
            json.put("publicImage", data.photoUrl)
            PhotoPreviewHelper.open(json, binder.context)
        }

        private fun previewCardIcon(binder: ThankyouCardItemBinder, data: FootprintItem, cardIcon: String?, view: View) {
            val json = JSONObject()
            json.put("backgroudImage", data.imageUrl)
            json.put("publicImage", data.imageUrl)
            // The icon key is added only when an icon was parsed.
            if (cardIcon != null) {
                json.put("icon", cardIcon)
            }
            // With org.json, a null colour removes the key rather than storing a null.
            json.put("color", data.color)
            PhotoPreviewHelper.open(json, binder.context)
        }
    }
}
