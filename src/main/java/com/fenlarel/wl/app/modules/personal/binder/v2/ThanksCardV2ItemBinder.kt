/*
 * Renders a profile section of thank-you cards: a titled header whose more action opens the thanks
 * list only when hasMore is set, a theme-colored give button, and either an empty-state view or a
 * chain view filled by ThankCardAdapter. Every bind builds a fresh adapter over data.cards, so
 * rows reflect the bound item. Each row shows the time, an avatar, a colored sentence of sender
 * name, give text and bracketed card name, and the quoted message. A divider appears on all but
 * the last row, and tapping a row opens that card. Differ treats items as the same by id, and as
 * unchanged when the title, hasMore and the ordered card ids match.
 */
package com.fenlarel.wl.app.modules.personal.binder.v2

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.my.ThankCard
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.AdapterListItemV2ThanksBinding
import com.fenlarel.wl.app.databinding.ItemBinderThankCardV2Binding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import iconfont.IconFontUtils
import imageload.ImageLoader
import items.ThankCardItem
import appconfig.AppInitializer
import navigation.Navigator
import utils.StringUtils
import resource.ResourceHelper
import theme.ThemeManager

class ThanksCardV2ItemBinder(private val empSourceId: String) : QuickViewBindingItemBinder<ThankCardItem, ItemBinderThankCardV2Binding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderThankCardV2Binding {
        return ItemBinderThankCardV2Binding.inflate(
            layoutInflater, parent, false
        )
    }

    override fun convert(holder: BinderVBHolder<ItemBinderThankCardV2Binding>, data: ThankCardItem) {
        val theme = ThemeManager.getInstance().theme

        val viewBinding = holder.viewBinding

        // When hasMore is false, null is passed, so the more view gets no click listener from this
        // bind.
        viewBinding.viewbar.setMoreViewClickListener(if (data.hasMore) View.OnClickListener {
            Navigator.openThanksList(
                context, empSourceId
            )
        } else null)

        viewBinding.viewbar.title = StringUtils.orDefault(data.title, "--")

        (viewBinding.giveTextView.background as GradientDrawable).setColor(theme.themeColor)
        val noCards = data.cards.isEmpty()
        viewBinding.nodataView.isVisible = noCards
        viewBinding.dataChainView.isVisible = !noCards

        viewBinding.giveTextView.setOnClickListener {
            Navigator.openMyThanks(context)
        }

        // The adapter is detached first; the chain view drops the rows built for the previous card
        // list and keeps its last child (the layout's tail) when the new adapter is attached.
        viewBinding.dataChainView.adapter = null
        viewBinding.dataChainView.adapter = ThankCardAdapter(
            data.cards
        )
        // Called after the adapter swap so the chain view redraws and is laid out again for the
        // new number of rows.
        viewBinding.dataChainView.invalidate()
        viewBinding.dataChainView.requestLayout()
    }

    class ThankCardAdapter(private val cards: List<ThankCard>) : BaseAdapter() {

        /**
         * Read at construction, and a new adapter is built on every bind, so the language in
         * effect at bind time is used.
         */
        private val isEnglish = AppInitializer.getInstance().isEnglish

        override fun getItem(position: Int): ThankCard {
            return cards[position]
        }

        override fun getCount(): Int {
            return cards.size
        }

        /**
         * Ids are just positions, so an id does not follow its card if the list changes order.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            // A recycled view must be one this adapter inflated, because only those carry the
            // binding in their tag, which is set at the end of this method.
            val viewBinding = if (view == null) {
                AdapterListItemV2ThanksBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            } else {
                view.tag as AdapterListItemV2ThanksBinding
            }

            val item = cards[position]
            // A recycled row is cleared before it is refilled, so no text from the card it showed
            // earlier remains.
            viewBinding.timeView.text = ""
            viewBinding.titleView.text = ""
            viewBinding.messageView.text = ""

            viewBinding.lineView.visibility = View.VISIBLE

            viewBinding.timeView.text = item.createdDate

            // Besides the photo, a resource id derived from item.sex through Sex.formResId is
            // passed to the loader.
            ImageLoader.load(
                viewBinding.headView, item.photo, Sex.formResId(item.sex)
            )


            val giveText = ResourceHelper.getString(parent.context, R.string.give_middle_text)
            val userName = StringUtils.orDefault(
                if (isEnglish) {
                    item.englishName
                } else {
                    item.userName
                }, "--"
            )
            // Uses the same fallback order as the sender name logic elsewhere (preferred language,
            // then the other language, then "--"), and the result is wrapped in 「」.
            val cardName = if (isEnglish) {
                "「" + StringUtils.orDefault(item.cardNameEn, StringUtils.orDefault(item.cardName, "--")) + "」"
            } else {
                "「" + StringUtils.orDefault(item.cardName, StringUtils.orDefault(item.cardNameEn, "--")) + "」"
            }

            // Span boundaries come from these lengths. For example, name "Ann" (3), a 5-char give text
            // and "「Star」" (6) give 14, with spans [0,3), [3,8) and [8,14).
            val allCount = userName.length + giveText.length + cardName.length

            val sb = SpannableStringBuilder.valueOf(userName + giveText + cardName)
            sb.setSpan(LeadingMarginSpan.Standard(0, 0), 0, allCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The sender name gets its own color, and the give text and card name share a second
            // color.
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#01346B")), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#E0000000")), userName.length, userName.length + giveText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#E0000000")), userName.length + giveText.length, allCount,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.titleView.text = sb

            // With three cards, rows 0 and 1 show the divider and row 2 hides it.
            viewBinding.lineView.isVisible = position != cards.lastIndex

            viewBinding.messageView.text = "“" + IconFontUtils.parseIcons(item.message) + "”"

            // Replaced on every getView, so a recycled row opens the card it currently shows.
            viewBinding.root.setOnClickListener {
                Navigator.openThankCard(
                    parent.context, item.id
                )
            }

            if (view == null) {
                viewBinding.root.tag = viewBinding
            }
            return viewBinding.root
        }

    }

    class Differ : DiffUtil.ItemCallback<ThankCardItem>() {
        override fun areItemsTheSame(oldItem: ThankCardItem, newItem: ThankCardItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * The size check returns early before any mapping. Cards are otherwise compared only by id
         * and in order: [1,2] against [2,1] counts as changed, but a card whose message changed
         * under the same id counts as unchanged.
         */
        override fun areContentsTheSame(old: ThankCardItem, new: ThankCardItem): Boolean {
            return if (old.cards.size != new.cards.size) false else {
                old.title == new.title && old.hasMore == new.hasMore && old.cards.map(ThankCard::id) == new.cards.map(
                    ThankCard::id
                )
            }
        }

        /**
         * The whole new item is returned as the change payload.
         */
        override fun getChangePayload(oldItem: ThankCardItem, newItem: ThankCardItem): Any? {
            return newItem
        }

    }

}
