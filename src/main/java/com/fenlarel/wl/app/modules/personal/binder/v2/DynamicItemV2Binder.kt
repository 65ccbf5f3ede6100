/*
 * Builds the dynamic section of the personal page, which switches between a footprint panel and a
 * received panel that share one empty view. onCreateViewBinding creates the helpers for both lists
 * once per holder and stores them as the lists' tags. It also wires the header bar so that
 * selecting index 0 shows footprints and any other index shows received items, reporting the
 * choice through onViewSwitch. convert then only pushes the bound item's received list and
 * footprint years into those stored helpers.
 */
package com.fenlarel.wl.app.modules.personal.binder.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.fenlarel.wl.app.databinding.ItemBinderDynamicViewV2Binding
import com.fenlarel.wl.app.modules.personal.view.DynamicFootprintRecyclerView
import com.fenlarel.wl.app.modules.personal.widget.ItemViewV2Bar
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.DynamicItem
import navigation.Navigator
import received.ReceivedListAdapter
import viewtype.DynamicViewType

/**
 * 我的-我的动态-items
 */
class DynamicItemV2Binder(val onViewSwitch: ((DynamicViewType) -> Unit)? = null) : QuickViewBindingItemBinder<DynamicItem, ItemBinderDynamicViewV2Binding>() {

    override fun convert(
        holder: BinderVBHolder<ItemBinderDynamicViewV2Binding>,
        data: DynamicItem
    ) {
        val binding = holder.viewBinding
        (binding.receivedRecyclerView.tag as ReceivedListAdapter).setReceivedList(data.received)
        (binding.footprintRecyclerView.tag as DynamicFootprintRecyclerView).yearList = data.footprint
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderDynamicViewV2Binding {
        val binding = ItemBinderDynamicViewV2Binding.inflate(layoutInflater, parent, false)
        val footprintRecyclerView = DynamicFootprintRecyclerView(binding.footprintRecyclerView, binding.nodataView)
        val receivedAdapter = ReceivedListAdapter(binding.receivedRecyclerView, binding.nodataView)
        // Each view keeps its own helpers as its lists' tags, so convert updates the holder it is given.
        binding.footprintRecyclerView.tag = footprintRecyclerView
        binding.receivedRecyclerView.tag = receivedAdapter
        // 初始化view bar
        binding.viewbar.apply {
            onTextViewClickListener = object : ItemViewV2Bar.OnSelectListener {
                override fun onSelect(index: Int) {
                    receivedAdapter.setVisible(index != 0)
                    footprintRecyclerView.visible = (index == 0)
                    // For example, index 0 reports FOOTPRINT and index 1 reports RECEIVED. The
                    // callback is optional and is skipped when null.
                    this@DynamicItemV2Binder.onViewSwitch?.invoke(if (index == 0) DynamicViewType.FOOTPRINT else DynamicViewType.RECEIVED)
                }
            }
            // Assigns the current index again, only after the listener above is installed.
            selectIndex = selectIndex
            setMoreViewClickListener { onToggleViewClick(binding, this@DynamicItemV2Binder, it) }
        }
        return binding
    }


    //~~ differ

    class Differ : DiffUtil.ItemCallback<DynamicItem>() {
        override fun areItemsTheSame(oldItem: DynamicItem, newItem: DynamicItem): Boolean {
            return newItem.id == oldItem.id
        }

        override fun areContentsTheSame(oldItem: DynamicItem, newItem: DynamicItem): Boolean {
            return oldItem == newItem
        }

    }


    //~~ events

    companion object {
        private fun onToggleViewClick(
            binding: ItemBinderDynamicViewV2Binding,
            binder: DynamicItemV2Binder,
            view: View
        ) {
            // The more action targets the other tab: selected index 0 opens tab 1, and any other
            // selected index opens tab 0.
            val viewIndex = if (binding.viewbar.selectIndex == 0) 1 else 0
            Navigator.switchDynamicTab(binder.context, viewIndex)
        }
    }
}
