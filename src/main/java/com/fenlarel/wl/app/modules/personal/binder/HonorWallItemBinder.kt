/*
 * Shows the honor-wall header as a fixed inflated layout, and binding puts no data into it. Its
 * Differ reports every pair of HeaderItems as the same item with the same contents, so a diffing
 * list never rebinds or animates this header.
 */
package com.fenlarel.wl.app.modules.personal.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.fenlarel.wl.app.databinding.ViewMyWallHonorBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

import items.HeaderItem

class HonorWallItemBinder : QuickViewBindingItemBinder<HeaderItem, ViewMyWallHonorBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewMyWallHonorBinding {
        return ViewMyWallHonorBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ViewMyWallHonorBinding>, data: HeaderItem) {
    }

    class Differ: DiffUtil.ItemCallback<HeaderItem>() {
        override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean {
            return true
        }

    }
}
