/*
 * Inflates a fixed connect layout for the personal page and binds no data to it. Differ reports
 * every pair of items as the same item with the same contents, so DiffUtil keeps the existing row
 * and never rebinds it when the list changes.
 */
package com.fenlarel.wl.app.modules.personal.binder.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.wl.app.databinding.ViewMyConnectV2Binding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.ConnectingItem

/**
 * 我的-连接-items
 */
class ConnectingItemV2Binder : QuickViewBindingItemBinder<ConnectingItem, ViewMyConnectV2Binding>() {

    override fun convert(
        holder: BinderVBHolder<ViewMyConnectV2Binding>,
        data: ConnectingItem
    ) {
        // 无数据绑定
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewMyConnectV2Binding = ViewMyConnectV2Binding.inflate(layoutInflater, parent, false)

    class Differ : DiffUtil.ItemCallback<ConnectingItem>() {
        override fun areItemsTheSame(oldItem: ConnectingItem, newItem: ConnectingItem): Boolean {
            // Returning true means any two ConnectingItems map to one row.
            return true
        }

        override fun areContentsTheSame(oldItem: ConnectingItem, newItem: ConnectingItem): Boolean {
            return true
        }

    }
}
