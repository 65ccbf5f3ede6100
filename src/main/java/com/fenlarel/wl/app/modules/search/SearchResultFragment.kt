/*
 * Keeps a tab strip and a pager over the same three types in step, both through ViewPagerHelper
 * and through the title click handlers. Each Page owns a list with one binder per section kind,
 * plus an empty view, and queries the search endpoint with the fragment's keyword and its own
 * type. Loading is lazy: the page shown at start and any page selected later call load, which
 * sends at most one request per Page object. The keyword is read from the arguments, so instances
 * are made with newInstance.
 */
package com.fenlarel.wl.app.modules.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.fenlarel.kits.api.ApiBaseResponse
import com.fenlarel.kits.api.base.ApiServerCallback
import com.fenlarel.kits.api.base.ServerApi
import com.fenlarel.kits.baseclasses.fragment.BaseViewBindingFragment
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.FragmentSearchResultBinding
import com.fenlarel.wl.app.databinding.LayoutEmptySearchColleagueBinding
import data.DepartmentSearchData
import data.EmployeeSearchData
import data.SearchResultData
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import theme.ThemeManager

/**
 * The results of one keyword in three tabs: all (a few of each, with "more"), colleagues and departments.
 * A section's "more" opens its tab; each tab asks the server once, when first shown.
 */
class SearchResultFragment : BaseViewBindingFragment<FragmentSearchResultBinding>() {
    /**
     * Tab order: a position in the pager indexes this list, and the section callbacks find their
     * tab with indexOf.
     */
    private val types = listOf(TYPE_ALL, TYPE_EMPLOYEE, TYPE_DEPARTMENT)
    /**
     * Pages are cached by position and created on first instantiation. destroyItem only detaches
     * the view and leaves the cached Page, so a page that comes back keeps its results and its
     * loaded flag.
     */
    private val pages = mutableMapOf<Int, Page>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchResultBinding.inflate(inflater, container, false)

    override fun hasTitleBar() = false

    override fun initViews(bundle: Bundle?, view: View?) {
        val titles = resources.getStringArray(R.array.search_tabs)
        val themeColor = ThemeManager.getInstance().theme.themeColor
        binding.magicIndicator.setNavigator(CommonNavigator(requireContext()).apply {
            setAdjustMode(true)
            setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setNormalColor(Color.parseColor("#ff666666"))
                    setSelectedColor(themeColor)
                    // Tapping a title selects the matching pager position; the titles and types
                    // are matched by index alone.
                    setOnClickListener { binding.viewPager.currentItem = index }
                }
            })
        })
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = types.size
            // The page object handed back by instantiateItem is the root view itself, so identity
            // comparison is enough.
            override fun isViewFromObject(view: View, any: Any) = view === any
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // getOrPut reuses the cached Page, so its root is re-added rather than rebuilt.
                val page = pages.getOrPut(position) { Page(container.context, types[position]) }
                container.addView(page.root)
                return page.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) = container.removeView(any as View)
        }
        binding.viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Pages that have not been instantiated yet are skipped here.
                pages[position]?.load()
            }
        })
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // No selection change occurs for the page shown first. The post defers this lookup until
        // the pager has had a chance to instantiate its pages; if that page is still absent, the
        // ?. call skips it.
        binding.viewPager.post { pages[binding.viewPager.currentItem]?.load() }
    }

    /**
     * An absent argument becomes an empty keyword rather than null.
     */
    private val keyword get() = requireArguments().getString(ARG_KEYWORD).orEmpty()

    /** One tab: the result list, or the empty view when nothing matches. */
    private inner class Page(context: Context, val type: String) {
        val root = FrameLayout(context)
        private val listView = RecyclerView(context)
        private val emptyView = LayoutEmptySearchColleagueBinding.inflate(LayoutInflater.from(context), root, false).root
        private val adapter = BaseBinderAdapter()
        // Guards load so that re-selecting a tab does not query again.
        private var loaded = false

        init {
            listView.layoutManager = LinearLayoutManager(context)
            // The callback switches to the employee tab by its index in types, so it keeps working
            // if the order of types changes.
            adapter.addItemBinder(EmployeeItemBinder { binding.viewPager.currentItem = types.indexOf(TYPE_EMPLOYEE) }, EmployeeItemBinder.Differ())
            adapter.addItemBinder(DepartmentItemBinder { binding.viewPager.currentItem = types.indexOf(TYPE_DEPARTMENT) }, DepartmentItemBinder.Differ())
            listView.adapter = adapter
            root.addView(listView)
            root.addView(emptyView)
            emptyView.visibility = View.GONE
        }

        fun load() {
            if (loaded) return
            // The flag is set before the request is sent, so a failed request is not retried on a
            // later selection; the tab keeps its empty view.
            loaded = true
            ServerApi.INSTANCE.get(SEARCH, mapOf("keyword" to keyword, "type" to type), null, false,
                object : ApiServerCallback<ApiBaseResponse<SearchResultData>>() {
                    override fun onSuccess(t: ApiBaseResponse<SearchResultData>) {
                        show(t.data)
                    }

                    // Any server error is shown the same way as an empty result.
                    override fun onError(code: Int, message: String?) {
                        show(null)
                    }
                })
        }

        private fun show(data: SearchResultData?) {
            // Employees come first, then departments, and each appears only when it has items.
            // Null data, or two empty sections, yields an empty list and shows the empty view.
            val sections = listOfNotNull<Any>(
                data?.employees?.takeIf { it.items.isNotEmpty() },
                data?.departments?.takeIf { it.items.isNotEmpty() })
            adapter.setList(sections)
            // The empty view and the list are toggled in opposite directions, so exactly one of
            // them shows.
            emptyView.visibility = if (sections.isEmpty()) View.VISIBLE else View.GONE
            listView.visibility = if (sections.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val SEARCH = "/ecosaasportal/api/ecosaas/portal/search/colleague"
        const val TYPE_ALL = "all"
        const val TYPE_EMPLOYEE = "employee"
        const val TYPE_DEPARTMENT = "department"
        private const val ARG_KEYWORD = "keyword"

        /**
         * The keyword travels in the arguments, so it is still there when the system recreates the
         * fragment.
         */
        fun newInstance(keyword: String) = SearchResultFragment().apply {
            arguments = Bundle().apply { putString(ARG_KEYWORD, keyword) }
        }
    }
}
