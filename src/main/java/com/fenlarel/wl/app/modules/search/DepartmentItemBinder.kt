/*
 * Renders the department block of search results: a fixed header label, an optional "more" footer
 * that forwards clicks to the callback, and a nested list of departments. The outer convert binds
 * a DepartmentSearchData block. It creates the inner SearchDepartmentAdapter once per view holder
 * and afterwards only swaps its items. Differ matches blocks by id and rebinds them only when
 * equals reports a change.
 */
package com.fenlarel.wl.app.modules.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.fenlarel.kits.events.OnSwitchIndexNameEvent
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderDepartmentViewBinding
import eventbus.EventBusUtils
import callback.SearchMoreCallback
import navigation.ActivityNavigator
import utils.DimensionUtils
import utils.ScreenUtils
import tabs.IndexType
import data.DepartmentSearchData
import theme.ThemeManager

class DepartmentItemBinder(val callback: SearchMoreCallback? = null) :
    QuickViewBindingItemBinder<DepartmentSearchData, ItemBinderDepartmentViewBinding>() {
    /**
     * The theme colour is read once, when the binder is built, so a later theme change does not
     * reach this instance. It tints the department icons and the "more" text.
     */
    val textColor = ThemeManager.getInstance().getThemeColor()
    /**
     * Maximum title width in pixels: screen width minus 120dp. For example, a 1080px screen at
     * density 3 gives 1080 - 360 = 720px.
     */
    val itemWidth = ScreenUtils.getScreenWidth() - DimensionUtils.dp2px(120F)

    class Differ : DiffUtil.ItemCallback<DepartmentSearchData>() {
        override fun areItemsTheSame(oldItem: DepartmentSearchData, newItem: DepartmentSearchData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DepartmentSearchData, newItem: DepartmentSearchData): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Inner class so that convert can read the binder's itemWidth and textColor.
     */
    inner class SearchDepartmentAdapter : BaseQuickAdapter<DepartmentSearchData.Item, CommonViewHolder>(R.layout.adapter_list_colleague) {
        override fun convert(holder: CommonViewHolder, item: DepartmentSearchData.Item) {
            holder.setMaxWidth(R.id.title_view, itemWidth)
            holder.setText(R.id.title_view, item.name.toString())

            // The icon is fetched and tinted for each row. If the resource cannot be loaded, the
            // tint is skipped and null is handed to setImageDrawable.
            val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_department)
            drawable?.let {
                DrawableCompat.setTintList(it, ColorStateList.valueOf(textColor))
            }
            holder.setImageDrawable(R.id.head_image_view, drawable)
        }
    }

    override fun convert(holder: BinderVBHolder<ItemBinderDepartmentViewBinding>, data: DepartmentSearchData) {
        // 标题
        holder.viewBinding.headerView.labelTextView.setText(R.string.departments_text)
        // 更多
        if (data.hasMore) {
            holder.viewBinding.footerView.moreView.visibility = View.VISIBLE
            holder.viewBinding.footerView.moreTextView.setTextColor(textColor)
            holder.viewBinding.footerView.moreTextView.setText(R.string.more_department_text)
            holder.viewBinding.footerView.moreView.setOnClickListener {
                callback?.onMoreClick()
            }
        } else {
            holder.viewBinding.footerView.moreView.visibility = View.GONE
        }
        // 设置列表
        if (holder.viewBinding.recyclerView.adapter == null) {
            val adapter = SearchDepartmentAdapter()
            holder.viewBinding.recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, view, position ->
                EventBusUtils.post(OnSwitchIndexNameEvent(arrayOf(IndexType.COLLEAGUE.value, IndexType.CIRCLE.value), adapter.getItem(position).id))
                ActivityNavigator.nav(view.context)
            }
        }
        val adapter = holder.viewBinding.recyclerView.adapter
        (adapter as? SearchDepartmentAdapter)?.setList(data.items)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemBinderDepartmentViewBinding {
        return ItemBinderDepartmentViewBinding.inflate(layoutInflater, parent, false)
    }
}
