/*
 * Fills one list row for an ActivityTwoManagementItem whose footprint may point at a deleted
 * source. convert writes the action header and date, hides both the content area and the deletion
 * label, then shows one of them according to footprint.source_deleted. The click handler checks
 * the same flag: it shows a toast for a deleted source and otherwise opens the detail through
 * sourceType and source_id. Differ keys rows by footprint.app_code and compares contents by
 * equality.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.theme.Theme
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ItemBinderActivityTwoManagementBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import common.toTextColor
import common.buildActivityActionText
import common.loadAvatar
import common.loadImage
import common.openDetail
import items.ActivityTwoManagementItem
import toasts.showToast
import theme.ThemeManager

internal class ActivityTwoManagementItemBinder :
    QuickViewBindingItemBinder<ActivityTwoManagementItem, ItemBinderActivityTwoManagementBinding>() {

    /**
     * Read once at construction; this binder does not use it when filling rows.
     */
    private val theme: Theme = ThemeManager.instance.theme

    override fun convert(
        holder: BinderVBHolder<ItemBinderActivityTwoManagementBinding>,
        data: ActivityTwoManagementItem
    ) {
        val binding = holder.viewBinding
        binding.actionTypeTextView.maxLines = if (data.type == 3) 5 else 1
        binding.actionTypeTextView.text = buildActivityActionText(data, context)
        binding.actionDateTextView.text = data.actionDate
        // Both views start invisible, keeping their layout space, so a reused row never shows the
        // deletion label and stale content together. The branch below turns one of them back on.
        binding.deleteTextView.isInvisible = true
        binding.subItemView.isInvisible = true
        data.footprint.also { footprint ->
            if (!footprint.source_deleted) {
                binding.subItemView.isInvisible = false
                binding.sexPhotoView.loadAvatar(data.avatarUrl, Sex.formResId(data.sex))
                binding.userNameTextView.text = if (data.title.isNullOrEmpty()) {
                    data.subtitle
                } else if (data.subtitle.isNullOrEmpty()) {
                    data.title
                } else {
                    "${data.title}•${data.subtitle}"
                }
                binding.messageTextView.text = data.detail
                // The detail colour comes from highlighted through toTextColor, with #ffaaaaaa
                // passed as its argument.
                binding.messageTextView.setTextColor(data.highlighted.toTextColor("#ffaaaaaa"))
                // The icon card is hidden first and shown only for a non-empty iconUrl, so a row
                // reused from an item with an icon loses it.
                binding.cardView.isVisible = false
                if (!data.iconUrl.isNullOrEmpty()) {
                    binding.cardView.isVisible = true
                    binding.iconView.loadImage(data.iconUrl)
                }
            } else {
                binding.deleteTextView.isInvisible = false
            }
        }
        binding.root.setOnClickListener {
            // Reads source_deleted from the captured item when clicked, matching what convert
            // showed for that item.
            if (data.footprint.source_deleted) {
                context.resources.getString(R.string.footprint_beenDel).showToast()
            } else {
                context.openDetail(
                    data.sourceType, data.footprint.source_id
                )
            }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemBinderActivityTwoManagementBinding {
        return ItemBinderActivityTwoManagementBinding.inflate(layoutInflater, parent, false)
    }

    internal class Differ : DiffUtil.ItemCallback<ActivityTwoManagementItem>() {
        override fun areItemsTheSame(
            oldItem: ActivityTwoManagementItem,
            newItem: ActivityTwoManagementItem
        ): Boolean {
            // Identity is footprint.app_code alone; content changes are found by comparing whole
            // items with equals.
            return oldItem.footprint.app_code == newItem.footprint.app_code
        }

        override fun areContentsTheSame(
            oldItem: ActivityTwoManagementItem,
            newItem: ActivityTwoManagementItem
        ): Boolean {
            return oldItem == newItem
        }

    }
}
