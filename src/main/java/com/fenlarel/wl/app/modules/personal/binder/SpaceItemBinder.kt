/*
 * Binds a footer item as a blank spacer whose height comes from a dimension resource id carried by
 * the item.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.wl.app.databinding.ItemBinderSpaceViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.FooterItem

class SpaceItemBinder : QuickViewBindingItemBinder<FooterItem, ItemBinderSpaceViewBinding>() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemBinderSpaceViewBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemBinderSpaceViewBinding>, data: FooterItem) {
        // The value is a dimension resource id, turned into whole pixels.
        fun Int.dimenToPx() = context.resources.getDimensionPixelSize(this)
        val viewBinding = holder.viewBinding
        // If the view has no layout params yet, the height is left unchanged.
        viewBinding.duplicateSpace.layoutParams?.apply {
            // For example, a 16dp dimension on a screen with density 2 gives a height of 32
            // pixels.
            height = data.heightResId.dimenToPx()
        }
    }

    class Differ : DiffUtil.ItemCallback<FooterItem>() {
        /**
         * Every footer counts as the same item, so DiffUtil updates it in place, and it is rebound
         * only when the two footers are not equal.
         */
        override fun areItemsTheSame(oldItem: FooterItem, newItem: FooterItem) = true

        override fun areContentsTheSame(oldItem: FooterItem, newItem: FooterItem) = oldItem == newItem
    }
}
