/*
 * Binds the thank-card section. It sets the title, tints both give buttons with the theme color,
 * and switches between a placeholder and dataChainView. It fills a ThanksCardAdapter that is
 * created once per holder. The "more" link opens the cards received for empSourceId, and both give
 * controls open the thank list. Each card row is inflated fresh and gets a multi-span title, a
 * quoted message and a click to the card's detail. After layout, the row's left line is stretched
 * to the row's measured height.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.my.ThankCard
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.AdapterListItemThanksBinding
import com.fenlarel.wl.app.databinding.ItemBinderThankCardViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import imageload.AvatarLoader
import items.ThankCardSection
import navigation.Navigator
import listadapter.ListDataAdapter as BaseListAdapter
import extensions.withDefault
import resource.ResourceHelper
import theme.ThemeManager
import utils.DimensionUtils
import iconfont.IconFontUtils
import appconfig.AppInitializer

class ThanksCardItemBinder(val empSourceId: String) : QuickViewBindingItemBinder<ThankCardSection, ItemBinderThankCardViewBinding>() {
    private fun onMoreClicked(view: View) {
        Navigator.openReceivedThankCards(context, empSourceId)
    }

    private fun onTitleClicked(view: View) {
        Navigator.openThankList(context)
    }

    private fun onFooterClicked(view: View) {
        Navigator.openThankList(context)
    }

    override fun convert(holder: BinderVBHolder<ItemBinderThankCardViewBinding>, data: ThankCardSection) {
        val theme = ThemeManager.get().theme

        val viewBinding = holder.viewBinding
        viewBinding.viewbar.setMoreViewClickListener(if (data.hasMore()) View.OnClickListener { view -> onMoreClicked(view) } else null)
        viewBinding.viewbar.title = data.title.withDefault("--")
        (viewBinding.layoutGive.giveView.background as GradientDrawable).setColor(theme.getThemeColor())
        (viewBinding.giveTextView.background as GradientDrawable).setColor(theme.getThemeColor())
        // Same null-or-empty rule as the other sections: the placeholder shows and the list hides.
        val notEmpty = !data.cards.isNullOrEmpty()
        viewBinding.nodataView.visibility = if (notEmpty) View.GONE else View.VISIBLE
        viewBinding.dataChainView.visibility = if (notEmpty) View.VISIBLE else View.GONE

        viewBinding.giveTextView.setOnClickListener { view: View -> onTitleClicked(view) }
        viewBinding.dataChainView.apply {
            // The adapter is created once per holder; later binds only replace its cards.
            if (adapter == null) {
                adapter = ThanksCardAdapter()
            }

            (adapter as ThanksCardAdapter).setItems(data.cards)
        }
        viewBinding.layoutGive.giveView.setOnClickListener { view: View -> onFooterClicked(view) }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemBinderThankCardViewBinding.inflate(layoutInflater, parent, false)

    class ThanksCardAdapter : BaseListAdapter<ThankCard>() {
        // Read once per adapter instance, so the same language choice is used for every row it
        // builds.
        private val englishLocale = AppInitializer.get().isEnglishLocale

        private fun onCardItemClicked(parent: ViewGroup, card: ThankCard, view: View) {
            Navigator.openThankCard(parent.context, card.id)
        }

        // Stretches the left line to the measured height of the card
        private fun adjustCardHeight(view: RelativeLayout, binding: AdapterListItemThanksBinding) {
            // A measured height of 0 means the row has not been measured yet, so the line is left
            // as it is.
            if (view.measuredHeight > 0) {
                binding.leftLineView.layoutParams?.height = view.measuredHeight
            }
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewBinding = AdapterListItemThanksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val card = items[position]
            viewBinding.run {
                timeView.text = card.createdDate
                AvatarLoader.load(headView, card.photo, Sex.formResId(card.sex))
                // The connecting text placed between the giver's name and the card name.
                val middle = ResourceHelper.getString(parent.context, R.string.give_middle_text)
                // The giver's name has no fallback to the other language, only to "--".
                val userName = if (englishLocale) card.englishName.withDefault("--") else card.userName.withDefault("--")
                // The card name follows the same locale-first fallback as the medal names and is
                // wrapped in corner brackets.
                val cardName = if (englishLocale) ("「" + card.cardNameEn.withDefault(card.cardName.withDefault("--")) + "」") else ("「" + card.cardName.withDefault(card.cardNameEn.withDefault("--")) + "」")
                // The offsets used by all the spans below are derived from these lengths. With a
                // 3-character name, a 4-character middle and a 6-character card name, the name
                // spans 0–3, the middle 3–7, the card name 7–13, and the indent covers 0–13.
                val len = userName.length + middle.length + cardName.length
                titleView.text = SpannableStringBuilder.valueOf(userName + middle + cardName).also {
                    // LeadingMarginSpan.Standard(px, 0) indents only the first line by 28dp; the
                    // following lines start at the left edge.
                    val px = DimensionUtils.dp2px(28f)
                    it.setSpan(LeadingMarginSpan.Standard(px, 0), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 首行缩进

                    // The name is colored and bolded.
                    it.setSpan(ForegroundColorSpan(Color.parseColor("#2E568A")), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 颜色
                    it.setSpan(StyleSpan(Typeface.BOLD), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 加粗

                    // The middle text is colored but not bolded.
                    it.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), userName.length, userName.length + middle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 颜色

                    // The card name takes the same color as the middle text and is bolded.
                    it.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), userName.length + middle.length, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 颜色
                    it.setSpan(StyleSpan(Typeface.BOLD), userName.length + middle.length, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 加粗
                }

                // The message goes through IconFontUtils.parse before being wrapped in curly
                // quotes.
                messageView.text = "“" + IconFontUtils.parse(card.message) + "”"
                // The lambda captures this row's card, so each row opens its own card.
                root.setOnClickListener { view: View -> onCardItemClicked(parent, card, view) }
                // Posted so it runs after the row has been laid out and measuredHeight holds a
                // real value.
                root.post { adjustCardHeight(root, viewBinding) }
            }
            return viewBinding.root
        }
    }

    class Differ : DiffUtil.ItemCallback<ThankCardSection>() {
        /**
         * Sections are matched by id, and their content by equality.
         */
        override fun areItemsTheSame(oldItem: ThankCardSection, newItem: ThankCardSection) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ThankCardSection, newItem: ThankCardSection) = oldItem == newItem
    }
}
