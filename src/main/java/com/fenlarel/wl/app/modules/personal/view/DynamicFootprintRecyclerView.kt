/*
 * Shows a user's footprint history as three nested lists: years, then the months in each year,
 * then the footprint entries in each month. Setting yearList binds a YearAdapter to the outer
 * RecyclerView, but only while visible is true. Each year row builds or reuses a MonthAdapter.
 * Each month row builds or reuses a BaseBinderAdapter that turns every footprint into a typed item
 * chosen by its app_code. The no-data view is shown only when the outer list is visible and its
 * adapter has no items. SpaceItemDecoration sets the gap between entries.
 */
package com.fenlarel.wl.app.modules.personal.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarel.kits.api.model.dynamic.MyFootprintMonthListData
import com.fenlarel.kits.api.model.dynamic.MyFootprintYearListData
import com.fenlarel.kits.widgets.DashedLinView
import com.fenlarel.kits.widgets.text.IconFontTextView
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.common.CommonViewHolder
import com.fenlarel.wl.app.modules.personal.footprint.ActivityManagementItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.ActivityTwoManagementItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.ArticlePublishItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.CdpSurveyItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.FleaMarketItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.ManualTopicItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.SentBlessItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.ThankyouCardItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import common.createDrawable
import items.ActivityManagementItem
import items.ActivityTwoManagementItem
import items.ArticlePublishItem
import items.CdpSurveyItem
import items.FleaMarketItem
import items.FootprintItem
import items.ManualTopicItem
import items.SentBlessItem
import theme.ThemeManager
import java.util.Calendar

/**
 * Works on a RecyclerView and a no-data view passed in by the caller; it only sets their adapter,
 * visibility and scroll flags.
 */
class DynamicFootprintRecyclerView(
    private val recyclerView: RecyclerView,
    private val noDataView: View
) {
    /**
     * The field is stored before the list is reapplied, so the yearList setter sees visible as
     * true and binds. Hiding only sets the list to GONE; the no-data view keeps whatever
     * visibility it last had.
     */
    var visible = false
        set(value) {
            field = value
            val visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (recyclerView.visibility != visibility) {
                recyclerView.visibility = visibility
            }
            // A list stored while hidden is applied now.
            if (value) yearList = yearList
            updateNoDataView()
        }

    /**
     * While hidden, setting a value only stores it. Binding waits until visible becomes true,
     * which calls this setter again with the stored list.
     */
    var yearList: List<MyFootprintYearListData>? = null
        set(value) {
            field = value
            if (visible) {
                // Turning off change animations stops DefaultItemAnimator from cross-fading a year
                // row when it is rebound.
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.isFocusableInTouchMode = false
                (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                // An existing YearAdapter is reused, so a new list replaces the data without
                // swapping the adapter instance.
                val adapter = (recyclerView.adapter as? YearAdapter) ?: YearAdapter()
                adapter.isUseEmpty = false
                adapter.setList(value)
                recyclerView.adapter = adapter
            }
            updateNoDataView()
        }

    /**
     * Does nothing while hidden. A null adapter counts as zero items, so with no adapter or an
     * empty list the no-data view is shown.
     */
    private fun updateNoDataView() {
        if (visible) {
            noDataView.visibility = if ((recyclerView.adapter?.itemCount ?: 0) > 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Adds bottom spacing below each footprint entry in a month. lastMonthPos tells it whether its
     * list belongs to the last month row.
     */
    class SpaceItemDecoration(
        private val lastMonthPos: Boolean = false,
        private val space: Int = 0
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only vertical LinearLayoutManager lists get offsets; any other layout is left with
            // zero offsets.
            if (parent.layoutManager is LinearLayoutManager &&
                (parent.layoutManager as LinearLayoutManager).orientation == RecyclerView.VERTICAL
            ) {
                val position = parent.getChildAdapterPosition(view)
                // With space = 30 px and 4 entries, positions 0 to 2 get 30 px. Position 3 gets 60
                // px, or 0 when this is the last month, so the final entry has no trailing gap.
                if ((parent.layoutManager as LinearLayoutManager).itemCount - 1 == position) {
                    outRect.bottom = if (lastMonthPos) {
                        0
                    } else {
                        space * 2
                    }
                } else {
                    outRect.bottom = space
                }
            }
        }
    }

    /**
     * Binds one year row: a nested month list, the theme-coloured timeline dots and dashed line,
     * and the year label.
     */
    class YearAdapter : BaseQuickAdapter<MyFootprintYearListData, CommonViewHolder>(R.layout.rv_item_footprint) {
        private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        override fun convert(holder: CommonViewHolder, item: MyFootprintYearListData) {
            // The nested list gets a fresh LinearLayoutManager on every bind. Its MonthAdapter is
            // reused if the recycled row already has one.
            holder.getViewOrNull<RecyclerView>(R.id.year_recycler_view)?.let { recyclerView ->
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                (recyclerView.adapter as? MonthAdapter)?.let { adapter ->
                    adapter.isUseEmpty = false
                    // monthCount is assigned before setList, so when MonthAdapter binds its rows
                    // it compares against this year's month count.
                    adapter.monthCount = item.filterYearList()?.size ?: 0
                    adapter.setList(item.filterYearList())
                    recyclerView.adapter = adapter
                } ?: run {
                    val adapter = MonthAdapter()
                    adapter.isUseEmpty = false
                    adapter.monthCount = item.filterYearList()?.size ?: 0
                    adapter.setList(item.filterYearList())
                    recyclerView.adapter = adapter
                }
            }
            val theme = ThemeManager.getInstance().theme
            holder.getViewOrNull<DashedLinView>(R.id.dashed_line_view)?.setDashColor(
                theme.themeColor
            )
            val drawable = theme.themeColor.createDrawable()
            holder.getViewOrNull<View>(R.id.start_dot_view)?.background = drawable
            holder.getViewOrNull<View>(R.id.end_dot_view)?.background = drawable
            // The first year row hides its year header. Every later row shows the header with
            // item.year as its text.
            if (holder.bindingAdapterPosition == 0 && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                holder.setGone(R.id.year_group_view, true)
            } else {
                holder.setGone(R.id.year_group_view, false)
                holder.setText(R.id.year_view, item.year)
            }
        }
    }

    /**
     * Binds one month row: the month label, the themed dot icon, and an inner list of footprint
     * entries that a BaseBinderAdapter renders by item class.
     */
    class MonthAdapter :
        BaseQuickAdapter<MyFootprintMonthListData, CommonViewHolder>(R.layout.rv_item_footprint_month) {
        
        /**
         * Set by YearAdapter to the number of months in the year. A row at position monthCount - 1
         * is treated as the last month, so with the default 0 no valid position matches.
         */
        var monthCount = 0
        
        override fun convert(holder: CommonViewHolder, month: MyFootprintMonthListData) {
            holder.getViewOrNull<RecyclerView>(R.id.month_recycler_view)?.let { recyclerView ->
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                // 复用时先移除旧的间距装饰，避免间距叠加
                for (index in recyclerView.itemDecorationCount - 1 downTo 0) {
                    recyclerView.removeItemDecorationAt(index)
                }
                // For a year with 3 months, the row at adapter position 2 gets lastMonthPos =
                // true, so its last entry has no bottom spacing.
                recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        monthCount - 1 == holder.adapterPosition,
                        recyclerView.context.resources.getDimensionPixelOffset(R.dimen.dimen_15dp)
                    )
                )
                (recyclerView.adapter as? BaseBinderAdapter)?.let { adapter ->
                    adapter.isUseEmpty = false
                    // When a recycled row already has a binder adapter, its binders are registered
                    // already, so only the item list is rebuilt. Footprints whose app_code matches
                    // no case are skipped.
                    adapter.setList(ArrayList<Any>().apply {
                        month.month_list?.forEach { footprint ->
                            when (footprint.app_code) {
                                "new-staff", "siLingWall", "birthday-wish" ->
                                    add(SentBlessItem(footprint))
                                "thankyou-card" ->
                                    add(FootprintItem(footprint))
                                "article-publish" ->
                                    add(ArticlePublishItem(footprint))
                                "activity-management" ->
                                    add(ActivityManagementItem(footprint))
                                "activity-two-management" ->
                                    add(ActivityTwoManagementItem(footprint))
                                "flea-market" ->
                                   add(FleaMarketItem(footprint))
                                "MANUAL_TOPIC" ->
                                   add(ManualTopicItem(footprint))
                                "cdp-survey" ->
                                add(CdpSurveyItem(footprint))
                                else -> { }
                            }
                        }
                    })
                    recyclerView.adapter = adapter
                } ?: run {
                    // Each item class is registered with one binder and one Differ. FootprintItem,
                    // created for "thankyou-card", is drawn by ThankyouCardItemBinder.
                    val adapter = BaseBinderAdapter().apply {
                        addItemBinder(
                            ActivityTwoManagementItem::class.java,
                            ActivityTwoManagementItemBinder(),
                            ActivityTwoManagementItemBinder.Differ()
                        )
                        addItemBinder(
                            ActivityManagementItem::class.java,
                            ActivityManagementItemBinder(),
                            ActivityManagementItemBinder.Differ()
                        )
                        addItemBinder(
                            ArticlePublishItem::class.java,
                            ArticlePublishItemBinder(),
                            ArticlePublishItemBinder.Differ()
                        )
                        addItemBinder(CdpSurveyItem::class.java, CdpSurveyItemBinder(), CdpSurveyItemBinder.Differ())
                        addItemBinder(FleaMarketItem::class.java, FleaMarketItemBinder(), FleaMarketItemBinder.Differ())
                        addItemBinder(FootprintItem::class.java, ThankyouCardItemBinder(), ThankyouCardItemBinder.Differ())
                        addItemBinder(ManualTopicItem::class.java, ManualTopicItemBinder(), ManualTopicItemBinder.Differ())
                        addItemBinder(
                            SentBlessItem::class.java,
                            SentBlessItemBinder(),
                            SentBlessItemBinder.Differ()
                        )
                        isUseEmpty = false
                        val list = mutableListOf<Any>()
                        // Uses the same app_code-to-class mapping as the reuse path above, so the
                        // two must change together. Three codes share SentBlessItem. Unmatched
                        // codes are dropped, so a month whose entries are all unmatched shows an
                        // empty inner list.
                        month.month_list?.forEach { footprint ->
                            when (footprint.app_code) {
                                "new-staff", "siLingWall", "birthday-wish" ->
                                list.add(SentBlessItem(footprint))
                                "thankyou-card" -> list.add(FootprintItem(footprint))
                                "article-publish" -> list.add(ArticlePublishItem(footprint))
                                "activity-management" -> list.add(ActivityManagementItem(footprint))
                                "activity-two-management" -> list.add(ActivityTwoManagementItem(footprint))
                                "flea-market" -> list.add(FleaMarketItem(footprint))
                                "MANUAL_TOPIC" -> list.add(ManualTopicItem(footprint))
                                "cdp-survey" -> list.add(CdpSurveyItem(footprint))
                                else -> { }
                            }
                        }
                        setList(list)
                    }
                    recyclerView.adapter = adapter
                }
            }
            val theme = ThemeManager.getInstance().theme
            holder.getViewOrNull<DashedLinView>(R.id.dashed_line_view)?.setDashColor(
                theme.themeColor
            )
            // The dot's stroke and fill use theme colour variants from getThemeColour, and its
            // icon text uses the plain theme colour.
            val dotView = holder.getViewOrNull<IconFontTextView>(R.id.foot_icon)
            dotView?.setStrokeColor(theme.getThemeColour("4d"))
            dotView?.setColor(theme.getThemeColour("1a"))
            dotView?.setTextColor(theme.themeColor)
            holder.setText(R.id.month_view, month.month)
        }
    }
}
