/*
 * Binds the greeting cards section of the personal page, which has a header bar and a nested list
 * of cards. The header bar's more action opens all greeting cards. Each bind switches between the
 * empty view and the list, attaches an ItemV2Adapter the first time, then resets its click
 * listener and rows so a tap opens the detail of the card at that position. Each card row shows
 * its cover, an optional medal or year-number badge for onboarding cards, a title and source
 * chosen by app language, and a date.
 */
package com.fenlarel.wl.app.modules.personal.binder.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import appconfig.AppInitializer
import appconfig.Language
import com.fenlarel.kits.api.model.my.Greeting
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderGreetingCardV2ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.GreetingCardItem
import navigation.Navigator
import resource.ResourceHelper
import utils.ImageResourceHelper
import utils.StringUtils

/**
 * 我的-我的贺卡-items
 */
class GreetingCardItemV2Binder : QuickViewBindingItemBinder<GreetingCardItem, ItemBinderGreetingCardV2ViewBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemBinderGreetingCardV2ViewBinding>,
        data: GreetingCardItem
    ) {
        val binding = holder.viewBinding
        // 初始化view bar
        binding.viewbar.setMoreViewClickListener { onMoreViewClick(this, it) }
        // 是否显示nodata视图
        val nodata = if (data.items.isEmpty()) View.VISIBLE else View.GONE
        binding.nodataView.visibility = nodata
        binding.recyclerView.visibility = if (nodata == View.VISIBLE) View.GONE else View.VISIBLE


        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            // The adapter is created only once per RecyclerView, and later binds of a recycled
            // holder reuse it and replace its list.
            if (adapter == null) {
                adapter = ItemV2Adapter()
            }
            val greetingAdapter = adapter as ItemV2Adapter
            // The listener is set on every bind so the lambda captures the current data, since an
            // older capture would index a stale list.
            greetingAdapter.setOnItemClickListener { baseAdapter, view, position -> onItemClick(greetingAdapter, data, baseAdapter, view, position) }
            greetingAdapter.setList(data.items)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderGreetingCardV2ViewBinding = ItemBinderGreetingCardV2ViewBinding.inflate(layoutInflater, parent, false)

    //~~ events

    companion object {
        private fun onItemClick(
            greetingAdapter: ItemV2Adapter,
            data: GreetingCardItem,
            baseAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // position comes from the nested adapter whose list is data.items, so the index
            // matches this list.
            val selectedGreeting = data.items[position]
            Navigator.openGreetingCardDetail(greetingAdapter.context, selectedGreeting.id)
        }
    }

    private fun onMoreViewClick(binder: GreetingCardItemV2Binder, view: View) {
        Navigator.openAllGreetingCards(binder.context)
    }

    //~~ adapter

    class ItemV2Adapter : BaseQuickAdapter<Greeting, CommonViewHolder>(R.layout.adapter_list_item_greeting_v2) {
        private val language = AppInitializer.instance.language
        override fun convert(holder: CommonViewHolder, item: Greeting) {
            holder.setImageUrl(R.id.icon_view_id, item.greetingCardCover, R.drawable.placeholder)

            // Rows are recycled, so all four badge views are hidden first and only the branch that
            // applies below turns any of them back on.
            holder.setGone(R.id.medal_view_id, true)
            holder.setGone(R.id.strap_view_id, true)
            holder.setGone(R.id.number1_view_id, true)
            holder.setGone(R.id.number2_view_id, true)
            // Badges apply only to onboarding cards without a defaultStyle. A non-empty isMedal
            // selects the medal and strap, and otherwise severalYears is drawn as digit images.
            if ("onboarding" == item.type && item.defaultStyle.isNullOrEmpty()) {
                if (!item.isMedal.isNullOrEmpty()) {
                    // With a null severalYears nothing is shown. For 5, the medal drawable is
                    // looked up by the name medal5 and isMedal is loaded as the strap image URL.
                    item.severalYears?.also {
                        holder.setGone(R.id.medal_view_id, false)
                        holder.setGone(R.id.strap_view_id, false)
                        holder.setImageResource(
                            R.id.medal_view_id,
                            ImageResourceHelper.getDrawableId("medal${item.severalYears}", context)
                        )
                        holder.setImageUrl(R.id.strap_view_id, item.isMedal, 0)
                    }
                } else {
                    item.severalYears?.also {
                        val number = it.toString()
                        // Digits map to drawables by name: 7 gives number7 in the first view, and
                        // 12 gives number1 and number2. Three or more digits leave both views
                        // hidden.
                        if (number.length == 1) {
                            holder.setGone(R.id.number1_view_id, false)
                            holder.setImageResource(
                                R.id.number1_view_id,
                                ImageResourceHelper.getDrawableId("number${number}", context)
                            )
                        } else if (number.length == 2) {
                            holder.setGone(R.id.number1_view_id, false)
                            holder.setGone(R.id.number2_view_id, false)
                            holder.setImageResource(
                                R.id.number1_view_id,
                                ImageResourceHelper.getDrawableId("number${number.substring(0, 1)}", context)
                            )
                            holder.setImageResource(
                                R.id.number2_view_id,
                                ImageResourceHelper.getDrawableId("number${number.substring(1)}", context)
                            )
                        }
                    }
                }
            }

            // 显示title
            holder.setText(
                R.id.title_view_id, when (language) {
                    // Each language falls back to the Chinese title and then to "--". For example,
                    // English with an empty English title shows the Chinese title.
                    Language.ENGLISH -> StringUtils.defaultIfEmpty(item.greetingCardTitleEn, StringUtils.defaultIfEmpty(item.greetingCardTitleCn, "--"))
                    Language.TAIWAN -> StringUtils.defaultIfEmpty(item.greetingCardTitleTw, StringUtils.defaultIfEmpty(item.greetingCardTitleCn, "--"))
                    else -> StringUtils.defaultIfEmpty(item.greetingCardTitleCn, "--")
                }
            )

            // 显示来源
            if ("admin" == item.createdBy) {
                holder.setText(R.id.source_view_id, ResourceHelper.getString(context, R.string.company_text))
            } else {
                holder.setText(
                    R.id.source_view_id, if (language == Language.ENGLISH) {
                        StringUtils.defaultIfEmpty(item.fromNameEnUs, StringUtils.defaultIfEmpty(item.fromNameZhCn, "--"))
                    } else {
                        StringUtils.defaultIfEmpty(item.fromNameZhCn, "--")
                    }
                )
            }

            holder.setText(R.id.date_view_id, StringUtils.formatDate(item.lastModifiedDate))
        }
    }


    //~~ differ

    class Differ : DiffUtil.ItemCallback<GreetingCardItem>() {
        override fun areItemsTheSame(oldItem: GreetingCardItem, newItem: GreetingCardItem): Boolean {
            return newItem.id == oldItem.id
        }

        override fun areContentsTheSame(oldItem: GreetingCardItem, newItem: GreetingCardItem): Boolean {
            return oldItem == newItem
        }

    }
}
