/*
 * Binds one manual-topic footprint entry into a recycled list row and routes taps to its topic.
 * onCreateViewBinding inflates the row, convert fills it, and the nested Differ matches entries by
 * app_code for a DiffUtil-based adapter. Action and message texts come from FootprintViewUtils.
 * convert also stores a resolved display value back on the item. A deleted source shows only the
 * deleted hint; otherwise a tap opens the topic by topic_id.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderManualTopicBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import navigation.Navigator
import helpers.FootprintViewUtils
import common.toTextColor

import items.ManualTopicItem

import toast.ToastUtils

import theme.ThemeManager

class ManualTopicItemBinder : QuickViewBindingItemBinder<ManualTopicItem, ItemBinderManualTopicBinding>() {
    /**
     * Fixed when the binder is constructed, so a later theme change does not reach this instance.
     */
    val theme: Theme = ThemeManager.getInstance().theme

    class Differ : DiffUtil.ItemCallback<ManualTopicItem>() {
        override fun areItemsTheSame(oldItem: ManualTopicItem, newItem: ManualTopicItem): Boolean {
            // Entries are the same row when sourcePrint app_code matches; areContentsTheSame then
            // compares with the item's equals.
            return oldItem.sourcePrint.app_code == newItem.sourcePrint.app_code
        }

        override fun areContentsTheSame(oldItem: ManualTopicItem, newItem: ManualTopicItem): Boolean {
            return oldItem == newItem
        }
    }
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderManualTopicBinding = ItemBinderManualTopicBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemBinderManualTopicBinding>, data: ManualTopicItem) {
        with(holder.viewBinding) {
            // Action types 3 and 4 allow five lines, every other type one. It is reapplied on each
            // bind for recycled rows.
            actionTypeTextView.maxLines = if (data.actionType == 3 || data.actionType == 4) 5 else 1
            actionTypeTextView.text = FootprintViewUtils.topicActionText(data, context)
            actionDateTextView.text = data.dateText
            // A deleted source only shows the deleted hint
            if (data.sourcePrint.source_deleted) {
                // INVISIBLE keeps the hidden view's space, so row height stays the same.
                deleteTextView.visibility = View.VISIBLE
                subItemView.visibility = View.INVISIBLE
            } else {
                deleteTextView.visibility = View.INVISIBLE
                subItemView.visibility = View.VISIBLE
                FootprintViewUtils.loadWithPlaceholder(
                    sexPhotoView, data.avatarUrl, Sex.formResId(data.sex)
                )
                val postName = data.postName
                // Example: "Ann" and "Lead" give "Ann•Lead"; if either is empty, only the other is
                // shown.
                userNameTextView.text =
                    if (data.nickName.isNullOrEmpty()) postName
                    else if (postName.isNullOrEmpty()) data.nickName
                    else "${data.nickName}•$postName"
                messageTextView.apply {
                    // The message is built from the whole item by topicMessageText rather than
                    // taken from a single field.
                    text = FootprintViewUtils.topicMessageText(data, context)
                    setTextColor(
                        data.highlighted.toTextColor("#ffaaaaaa")
                    )
                }
                // Writes the result onto the item itself, so the model changes during binding.
                // resolveDisplayInfo runs again on every bind.
                data.displayInfo = FootprintViewUtils.resolveDisplayInfo(data, context)
                // Hidden first so a recycled row never keeps the previous entry's card.
                cardView.visibility = View.GONE
                // The image url may arrive as the literal text "null"
                if (data.imageUrl != "null" && !data.imageUrl.isNullOrEmpty()) {
                    cardView.visibility = View.VISIBLE
                    FootprintViewUtils.loadImage(iconView, data.imageUrl)
                }
            }
            root.setOnClickListener {
                // Read before the deleted check; it is only used when the source is not deleted.
                val topicId = data.sourcePrint.topic_id
                if (data.sourcePrint.source_deleted) {
                    ToastUtils.show(
                        context.resources.getString(R.string.footprint_beenDel)
                    )
                    return@setOnClickListener
                }
                // Passes only topicId as a named argument and leaves the other parameters at their
                // defaults.
                Navigator.openSource(
                    context,
                    data.moduleCode,
                    topicId = topicId
                )
            }
        }
    }
}
