/*
 * Binds the awards section of the personal page, which has a header bar and a nested list of award
 * covers and titles. The header bar's more action opens the full awards list for the given
 * employee source id. Each bind switches between the empty view and the list, reuses or creates
 * the nested AwardsAdapter, and resets its click handler. A tap then reads the award at that
 * position from the item just bound and opens its detail.
 */
package com.fenlarel.wl.app.modules.personal.binder.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import appconfig.AppInitializer
import com.fenlarel.kits.api.model.my.Awards
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.databinding.ItemBinderAwardsV2ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import items.AwardsItem
import navigation.Navigator
import utils.StringUtils

/**
 * 我的-我的称赞-items
 */
class AwardsItemV2Binder(private val empSourceId: String) : QuickViewBindingItemBinder<AwardsItem, ItemBinderAwardsV2ViewBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemBinderAwardsV2ViewBinding>,
        data: AwardsItem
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
            // Holders are recycled, so an adapter already attached is reused. The click listener
            // is set again on every bind so it reads from this data rather than from an item bound
            // earlier.
            val adapter = (adapter as? AwardsAdapter) ?: AwardsAdapter()
            adapter.setOnItemClickListener { baseAdapter, view, position -> onItemClick(data, adapter, baseAdapter, view, position) }
            adapter.setList(data.items)
            setAdapter(adapter)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBinderAwardsV2ViewBinding = ItemBinderAwardsV2ViewBinding.inflate(layoutInflater, parent, false)

    //~~ events

    companion object {
        private fun onItemClick(
            data: AwardsItem,
            awardsAdapter: AwardsAdapter,
            baseAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // position indexes the same data.items list that was passed to setList, so the nested
            // rows and this lookup stay aligned.
            data.items[position].also {
                Navigator.openAwardDetail(awardsAdapter.context, it.awardId, it.winnerId)
            }
        }

    }

    private fun onMoreViewClick(binder: AwardsItemV2Binder, view: View) {
        Navigator.openAllAwards(binder.context, binder.empSourceId)
    }

    //~~ adapter

    class AwardsAdapter : BaseQuickAdapter<Awards, CommonViewHolder>(R.layout.adapter_list_item_awards_v2) {
        private val language = AppInitializer.instance.language
        override fun convert(holder: CommonViewHolder, item: Awards) {
            holder.setText(R.id.title_view, StringUtils.defaultIfEmpty(item.title, "--"))
            // A null cover passes an empty URL together with the placeholder drawable.
            holder.setImageUrl(R.id.image_view, item.cover?.url ?: "", R.drawable.placeholder)
        }
    }


    //~~ differ

    class Differ : DiffUtil.ItemCallback<AwardsItem>() {
        override fun areItemsTheSame(oldItem: AwardsItem, newItem: AwardsItem): Boolean {
            // Two items count as the same row when their ids match, and any other change is then
            // judged by areContentsTheSame using equality.
            return newItem.id == oldItem.id
        }

        override fun areContentsTheSame(oldItem: AwardsItem, newItem: AwardsItem): Boolean {
            return oldItem == newItem
        }

    }
}
