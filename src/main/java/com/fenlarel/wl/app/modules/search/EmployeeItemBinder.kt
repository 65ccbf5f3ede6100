/*
 * Renders the colleague block of search results: a fixed header, an optional "more" footer that
 * calls the callback, and a nested list of employees. The outer convert binds an
 * EmployeeSearchData block and creates the inner SearchEmployeeAdapter only on a holder's first
 * bind, afterwards only replacing its items. Each row shows the two names and the department in an
 * order fixed at construction, plus an avatar and a birthday marker. Tapping a row opens that user
 * through Navigator.
 */
package com.fenlarel.wl.app.modules.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderEmployeeViewBinding
import callback.SearchMoreCallback
import utils.DimensionUtils
import utils.ScreenUtils
import data.EmployeeSearchData
import theme.ThemeManager
import navigation.Navigator
import appconfig.AppInitializer

class EmployeeItemBinder(val callback: SearchMoreCallback? = null) :
    QuickViewBindingItemBinder<EmployeeSearchData, ItemBinderEmployeeViewBinding>() {
    private val textColor = ThemeManager.getInstance().getThemeColor()
    // Decides which of the two names is shown first
    private val aliasFirst = AppInitializer.getInstance().isAliasFirst()
    /**
     * Screen width minus 120dp, in pixels, used as the maximum width of each row's title.
     */
    private val itemWidth = ScreenUtils.getScreenWidth() - DimensionUtils.dp2px(120F)

    class Differ : DiffUtil.ItemCallback<EmployeeSearchData>() {
        override fun areItemsTheSame(
            oldItem: EmployeeSearchData,
            newItem: EmployeeSearchData
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: EmployeeSearchData,
            newItem: EmployeeSearchData
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SearchEmployeeAdapter :
        BaseQuickAdapter<EmployeeSearchData.Item, CommonViewHolder>(R.layout.adapter_list_colleague) {
        override fun convert(holder: CommonViewHolder, item: EmployeeSearchData.Item) {
            holder.setMaxWidth(R.id.title_view, itemWidth)
            // The title joins the two names and the department with slashes. With aliasFirst true,
            // alias Jo, name Joanne and department Sales, it reads "Jo / Joanne / Sales"; with
            // aliasFirst false, it reads "Joanne / Jo / Sales".
            holder.setText(
                R.id.title_view,
                "${if (aliasFirst) item.alias else item.name} / ${if (aliasFirst) item.name else item.alias} / ${item.department}"
            )
            // Passes the avatar URL together with the resource id that Sex.formResId returns for
            // item.sex.
            holder.setImageUrl(R.id.head_image_view, item.avatar, Sex.formResId(item.sex))
            // The birthday marker is hidden unless isBirthday is true.
            holder.setGone(R.id.birth_image_view, !item.isBirthday)
        }
    }

    override fun convert(
        holder: BinderVBHolder<ItemBinderEmployeeViewBinding>,
        data: EmployeeSearchData
    ) {
        // 标题
        holder.viewBinding.headerView.labelTextView.setText(R.string.colleague_text)
        // 更多
        if (data.hasMore) {
            holder.viewBinding.footerView.moreView.visibility = View.VISIBLE
            holder.viewBinding.footerView.moreTextView.setTextColor(textColor)
            holder.viewBinding.footerView.moreTextView.setText(R.string.more_collegue_text)
            holder.viewBinding.footerView.moreView.setOnClickListener {
                callback?.onMoreClick()
            }
        } else {
            holder.viewBinding.footerView.moreView.visibility = View.GONE
        }
        // 设置列表
        if (holder.viewBinding.recyclerView.adapter == null) {
            val adapter = SearchEmployeeAdapter()
            holder.viewBinding.recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, view, position ->
                Navigator.openUser(view.context, adapter.getItem(position).id)
            }
        }
        val adapter = holder.viewBinding.recyclerView.adapter
        (adapter as? SearchEmployeeAdapter)?.setList(data.items)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderEmployeeViewBinding {
        return ItemBinderEmployeeViewBinding.inflate(layoutInflater, parent, false)
    }
}
