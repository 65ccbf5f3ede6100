/*
 * Binds a greeting-card section of the personal page: a header bar whose "more" action opens the
 * greeting list, an empty-state view, and a nested list of greetings. The nested GreetingAdapter
 * draws each greeting's cover, a medal or year-digit badge, a localized title, the sender and the
 * date. Tapping a row opens that greeting's detail by id. Differ lets a diffing list adapter match
 * sections by id and compare them by equality.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.fenlarel.kits.api.model.my.Greeting
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderGreetingCardViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import items.GreetingCardData

import appconfig.AppInitializer
import appconfig.Language

import navigation.Navigator

import utils.ImageResourceHelper
import utils.StringUtils

import resource.ResourceHelper

class GreetingCardItemBinder : QuickViewBindingItemBinder<GreetingCardData, ItemBinderGreetingCardViewBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderGreetingCardViewBinding {
        return ItemBinderGreetingCardViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemBinderGreetingCardViewBinding>, data: GreetingCardData) {

        holder.viewBinding.run {
            // Passing null when showMore is false clears any listener left from an earlier bind of
            // this recycled holder.
            viewbar.setMoreViewClickListener(
                if (data.showMore) {
                    View.OnClickListener { Navigator.openGreetingList(context) }
                } else null
            )

            val isEmpty = data.greetings.isEmpty()
            nodataView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE

            // Turning off nested scrolling lets the outer list handle scroll gestures for this
            // inner list.
            recyclerView.isNestedScrollingEnabled = false
            // The inner adapter is created once per holder and reused on later binds, so only its
            // listener and data are replaced.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = GreetingAdapter()
            }
            (recyclerView.adapter as GreetingAdapter).run {
                // The listener is set again on each bind so that it reads the greetings of the
                // section bound now, not those of an earlier bind.
                setOnItemClickListener { _, _, position ->
                    data.greetings[position].run {
                        Navigator.openGreetingDetail(context, id)
                    }
                }
                setList(data.greetings)
            }
        }
    }

    /**
     * Renders one Greeting row into the adapter_list_item_greeting layout.
     */
    class GreetingAdapter : BaseQuickAdapter<Greeting, CommonViewHolder>(R.layout.adapter_list_item_greeting) {
        /**
         * Language is read once when the adapter is built, so a later language change is not seen
         * by this instance.
         */
        private val language = AppInitializer.getInstance().language
        override fun convert(holder: CommonViewHolder, item: Greeting) {
            holder.setImageUrl(R.id.icon_view_id, item.greetingCardCover, R.drawable.placeholder)

            // All four badge views are hidden first because holders are recycled and may still
            // show an earlier item's badge.
            holder.setGone(R.id.medal_view_id, true)
            holder.setGone(R.id.strap_view_id, true)
            holder.setGone(R.id.number1_view_id, true)
            holder.setGone(R.id.number2_view_id, true)
            // Onboarding cards without a default style show either a medal or the year digits
            if (item.type == "onboarding" && item.defaultStyle.isNullOrEmpty()) {
                // The medal badge needs both a non-empty isMedal, used as the strap image URL, and
                // a non-null severalYears that selects the drawable "medal<years>". If
                // severalYears is null, no badge is shown.
                if (!item.isMedal.isNullOrEmpty()) {
                    item.severalYears?.let {
                        holder.setGone(R.id.medal_view_id, false)
                        holder.setGone(R.id.strap_view_id, false)
                        holder.setImageResource(
                            R.id.medal_view_id,
                            ImageResourceHelper.getDrawableId("medal${item.severalYears}", context)
                        )
                        holder.setImageUrl(
                            R.id.strap_view_id,
                            item.isMedal,
                            0
                        )
                    }
                }
                if (item.isMedal.isNullOrEmpty()) {
                    item.severalYears?.toString()?.let {
                        // For example, severalYears 7 gives "7", and only number1 shows drawable
                        // "number7". The value 12 gives "12", so number1 shows "number1" and
                        // number2 shows "number2". Three or more characters fall through and show
                        // nothing.
                        when (it.length) {
                            1 -> {
                                holder.setGone(R.id.number1_view_id, false)
                                holder.setImageResource(
                                    R.id.number1_view_id,
                                    ImageResourceHelper.getDrawableId("number${it}", context)
                                )
                            }
                            2 -> {
                                holder.setGone(R.id.number1_view_id, false)
                                holder.setGone(R.id.number2_view_id, false)
                                holder.setImageResource(
                                    R.id.number1_view_id,
                                    ImageResourceHelper.getDrawableId("number${it.substring(0, 1)}", context)
                                )
                                holder.setImageResource(
                                    R.id.number2_view_id,
                                    ImageResourceHelper.getDrawableId("number${it.substring(1)}", context)
                                )
                            }
                        }
                    }
                }
            }

            // Titles are nested with orDefault: English tries En, then Cn, then "--". Taiwan tries
            // Tw, then Cn, then "--". Every other language uses Cn or "--".
            holder.setText(
                R.id.title_view_id,
                when(language) {
                    Language.ENGLISH -> StringUtils.orDefault(item.greetingCardTitleEn, StringUtils.orDefault(item.greetingCardTitleCn, "--"))
                    Language.TAIWAN -> StringUtils.orDefault(item.greetingCardTitleTw, StringUtils.orDefault(item.greetingCardTitleCn, "--"))
                    else -> StringUtils.orDefault(item.greetingCardTitleCn, "--")
                }

            )
            // When createdBy is "admin", the company string replaces the sender name. Any other
            // value, null included, uses the localized fromName with Chinese as the fallback.
            if ("admin" == item.createdBy) {
                holder.setText(
                    R.id.source_view_id,
                    ResourceHelper.getString(context, R.string.company_text)
                )
            } else {
                holder.setText(
                    R.id.source_view_id,
                    when (language) {
                        Language.ENGLISH -> StringUtils.orDefault(item.fromNameEnUs, StringUtils.orDefault(item.fromNameZhCn, "--"))
                        else -> StringUtils.orDefault(item.fromNameZhCn, "--")
                    }
                )
            }
            holder.setText(R.id.date_view_id, StringUtils.formatDate(item.lastModifiedDate))

        }
    }

    /**
     * Sections with the same id count as the same item, and a rebind happens only when equals
     * reports different contents.
     */
    class Differ: DiffUtil.ItemCallback<GreetingCardData>() {
        override fun areItemsTheSame(oldItem: GreetingCardData, newItem: GreetingCardData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GreetingCardData, newItem: GreetingCardData): Boolean {
            return oldItem == newItem
        }

    }
}
