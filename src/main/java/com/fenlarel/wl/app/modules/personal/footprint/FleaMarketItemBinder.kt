/*
 * Binds one flea-market footprint entry into a recycled list row and handles taps on it.
 * onCreateViewBinding inflates the row, convert fills it, and the nested Differ matches entries by
 * app_code for a DiffUtil-based adapter. A deleted source shows only the deleted hint. A live one
 * shows author, message and, when an image url exists, a card with the picture and both prices. A
 * tap opens the source through Navigator unless the entry is deleted or of action type 52.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.fenlarel.kits.api.model.Sex
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderFleaMarketBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import navigation.Navigator
import helpers.FootprintViewUtils
import common.toTextColor

import items.FleaMarketItem

import toast.ToastUtils

class FleaMarketItemBinder : QuickViewBindingItemBinder<FleaMarketItem, ItemBinderFleaMarketBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderFleaMarketBinding = ItemBinderFleaMarketBinding.inflate(layoutInflater, parent, false)

    class Differ : DiffUtil.ItemCallback<FleaMarketItem>() {
        override fun areItemsTheSame(oldItem: FleaMarketItem, newItem: FleaMarketItem): Boolean {
            // The row's identity is the sourcePrint app_code; the item's equals then decides
            // whether its content changed.
            return oldItem.sourcePrint.app_code == newItem.sourcePrint.app_code
        }

        override fun areContentsTheSame(oldItem: FleaMarketItem, newItem: FleaMarketItem): Boolean {
            return oldItem == newItem
        }
    }
    override fun convert(
        holder: BinderVBHolder<ItemBinderFleaMarketBinding>,
        data: FleaMarketItem
    ) {
        with(holder.viewBinding) {
            // Action type 3 gets up to five lines and all others one. This is reset on each bind
            // because rows are recycled.
            actionTypeTextView.maxLines = if (data.actionType == 3) 5 else 1
            actionTypeTextView.text = FootprintViewUtils.fleaMarketActionText(data, context)
            actionDateTextView.text = data.dateText
            // A deleted source only shows the deleted hint
            if (data.sourcePrint.source_deleted) {
                // INVISIBLE rather than GONE keeps the row the same height in both states.
                deleteTextView.visibility = View.VISIBLE
                subItemView.visibility = View.INVISIBLE
            } else {
                deleteTextView.visibility = View.INVISIBLE
                subItemView.visibility = View.VISIBLE
                FootprintViewUtils.loadWithPlaceholder(
                    sexPhotoView, data.avatarUrl, Sex.formResId(data.sex)
                )
                val postName = data.postName
                // Example: "Ann" and "Lead" give "Ann•Lead", and an empty side leaves only the
                // other name.
                userNameTextView.text =
                    if (data.nickName.isNullOrEmpty()) postName
                    else if (postName.isNullOrEmpty()) data.nickName
                    else "${data.nickName}•$postName"
                messageTextView.text = data.message
                messageTextView.setTextColor(
                    data.highlighted.toTextColor("#ffaaaaaa")
                )
                // Resets the card to GONE first, so a recycled row from an entry with an image
                // does not keep its card.
                cardView.visibility = View.GONE
                if (!data.imageUrl.isNullOrEmpty()) {
                    cardView.visibility = View.VISIBLE
                    FootprintViewUtils.loadImage(iconView, data.imageUrl)
                    // Prices are inserted unformatted after the yuan sign, so originalPrice 120
                    // shows "¥120".
                    originalPriceTextView.text = "¥${data.originalPrice}"
                    // ORs the strike-through flag into the existing paint flags, so other flags
                    // are kept and repeated binds leave it set once.
                    originalPriceTextView.paintFlags = originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    priceTextView.text = "¥${data.price}"
                }
            }
            root.setOnClickListener {
                // Action type 52 gets the same deleted toast as a deleted source, even when
                // source_deleted is false.
                if (data.actionType == 52 || data.sourcePrint.source_deleted) {
                    ToastUtils.show(
                        context.resources.getString(R.string.footprint_beenDel)
                    )
                    return@setOnClickListener
                }
                // Only the source id is passed, with no path argument.
                Navigator.openSource(
                    context,
                    data.moduleCode,
                    data.sourcePrint.source_id
                )
            }
        }
    }
}
