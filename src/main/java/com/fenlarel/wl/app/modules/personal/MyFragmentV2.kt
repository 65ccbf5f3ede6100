/*
 * Shows the personal page: a logo bar, a header built by PersonalListHelper, and a list of mixed
 * card items held in one multi-type adapter. PersonalV2ViewModel feeds it through LiveData. The
 * page-wide state replaces the whole list by diffing, while a separate dynamic result patches a
 * single item at its position. onResume asks for fresh data every time the fragment returns, and
 * initViews sets up the adapter and helper before it registers the observers. The employee code
 * and source id are read once from the "login" store and passed to the helper, to several binders
 * and to requests.
 */
package com.fenlarel.wl.app.modules.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.fenlarel.kits.baseclasses.fragment.BaseViewBindingFragment
import com.fenlarel.wl.app.databinding.FragmentPersonalV2Binding
import com.fenlarel.wl.app.modules.personal.binder.NewStaffItemBinder
import com.fenlarel.wl.app.modules.personal.binder.SpaceItemBinder
import com.fenlarel.wl.app.modules.personal.binder.v2.AwardsItemV2Binder
import com.fenlarel.wl.app.modules.personal.binder.v2.ConnectingItemV2Binder
import com.fenlarel.wl.app.modules.personal.binder.v2.DynamicItemV2Binder
import com.fenlarel.wl.app.modules.personal.binder.v2.GreetingCardItemV2Binder
import com.fenlarel.wl.app.modules.personal.binder.v2.MedalItemV2Binder
import com.fenlarel.wl.app.modules.personal.binder.v2.ThanksCardV2ItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import items.FooterItem
import items.NewStaffItem
import items.AwardsItem
import items.ConnectingItem
import items.DynamicItem
import items.GreetingCardItem
import items.MedalItem
import items.ThankCardItem
import results.CachedResult
import results.DataState
import results.DynamicRequest
import results.EmptyState
import results.LoadingState
import results.PersonalResult
import helpers.PersonalListHelper
import storage.KeyValueStore
import intent.IntentUtils

class MyFragmentV2 : BaseViewBindingFragment<FragmentPersonalV2Binding>() {
    // 我的
    private val viewModel: PersonalV2ViewModel by viewModels()
    /**
     * Read once when the fragment is built, with a null from the store turned into an empty
     * string. Both values must stay declared above adapter, because its initializer reads them.
     */
    private var empCode: String = KeyValueStore.getInstance("login").getString("EP_user_emp_code", "") ?: ""
    private var empSourceId: String = KeyValueStore.getInstance("login").getString("emp_source_id", "") ?: ""


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPersonalV2Binding {
        return FragmentPersonalV2Binding.inflate(inflater, container, false)
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    private var listHelper: PersonalListHelper? = null

    /**
     * EmptyState (a load with no data) hides the loading view. LoadingState shows the loading view, and DataState
     * hides it and fills the header and the list.
     */
    private fun renderState(result: PersonalResult) {
        when (result) {
            is EmptyState -> {
                binding?.loadingView?.visibility = View.GONE
            }
            is LoadingState -> {
                binding?.loadingView?.visibility = View.VISIBLE
            }
            is DataState -> {
                binding?.loadingView?.visibility = View.GONE
                // listHelper stays null until initViews runs, so the safe call skips the header
                // then.
                listHelper?.bindMyData(result.myData)
                // The diff uses the Differ registered for each item class, so unchanged cards keep
                // their views. A new mutable copy of the list is handed over.
                adapter.setDiffNewData(result.itemList.toMutableList())
            }
        }
    }

    /**
     * Handles the dynamic-item channel. A CachedResult swaps only the item at result.position,
     * EmptyState changes nothing, and other result types fall through unhandled.
     */
    private fun renderResult(result: PersonalResult) {
        when (result) {
            is EmptyState -> {

            }
            is CachedResult -> {
                adapter.setData(result.position, result.item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reloads the page data and the
        // logo.
        viewModel.loadMyData("")
        // Called once with each flag, so both follow counts are requested.
        viewModel.setFollowState(true)
        viewModel.setFollowState(false)
        viewModel.refreshLogo()
    }

    override fun initViews(savedInstanceState: Bundle?, contentView: View?) {
        (binding.logobar.layoutParams as? RelativeLayout.LayoutParams)?.let {
            // Grows the bar by the status bar height and pads its top by the same amount. A 48px
            // bar with a 24px status bar becomes 72px with 24px of top padding, and its content
            // sits below the status bar. Layout params of any other type skip this.
            it.height += getStatusBarHeight()
            binding.logobar.setPadding(0, getStatusBarHeight(), 0, 0)
            binding.logobar.layoutParams = it
        }
        binding.recyclerView.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        binding.actionView.setOnClickListener {
            context?.run {
                IntentUtils.openUrl(this, "my/myConfig?myConfig=true")
            }
        }

        // No empty view is used, and the header stays visible even when the list has no items.
        adapter.headerWithEmptyEnable = true
        adapter.isUseEmpty = false
        // This local copy shadows the field, so the observers below capture a non-null helper.
        val listHelper = PersonalListHelper(activity, false, empCode, empSourceId)
        adapter.setHeaderView(listHelper.getHeaderView())
        this.listHelper = listHelper
        binding.recyclerView.adapter = adapter

        viewModel.logoData.observe(viewLifecycleOwner) {
            // Reloads the logo into legoView each time logoData emits.
            Glide.with(binding.legoView.context)
                .load(it)
                .fitCenter()
                .placeholder(0)
                .error(0)
                .dontAnimate()
                .into(binding.legoView)
        }
        viewModel.myDataState.observe(viewLifecycleOwner) {
            renderState(it)
        }
        viewModel.dynamicState.observe(viewLifecycleOwner) {
            renderResult(it)
        }
        viewModel.followMeCount.observe(viewLifecycleOwner) {
            listHelper.updateFollowCount(true, it)
        }
        viewModel.meFollowCount.observe(viewLifecycleOwner) {
            listHelper.updateFollowCount(false, it)
        }
    }


    /**
     * Built while the fragment is constructed, with one binder and Differ for each item class. An
     * item class not listed here has no binder. The DynamicItem switch callback posts a
     * DynamicRequest, and its answer comes back through dynamicState into renderResult.
     */
    private val adapter: BaseBinderAdapter = BaseBinderAdapter().apply {

        addItemBinder(GreetingCardItem::class.java, GreetingCardItemV2Binder(), GreetingCardItemV2Binder.Differ())
        addItemBinder(ThankCardItem::class.java, ThanksCardV2ItemBinder(empSourceId), ThanksCardV2ItemBinder.Differ())
        addItemBinder(MedalItem::class.java, MedalItemV2Binder(empCode), MedalItemV2Binder.Differ())
        addItemBinder(NewStaffItem::class.java, NewStaffItemBinder(), NewStaffItemBinder.Differ())
        addItemBinder(ConnectingItem::class.java, ConnectingItemV2Binder(), ConnectingItemV2Binder.Differ())
        addItemBinder(DynamicItem::class.java, DynamicItemV2Binder(onViewSwitch = {
            viewModel.postRequest(DynamicRequest(it, empSourceId))
        }), DynamicItemV2Binder.Differ())
        addItemBinder(FooterItem::class.java, SpaceItemBinder(), SpaceItemBinder.Differ())
        addItemBinder(AwardsItem::class.java, AwardsItemV2Binder(empSourceId), AwardsItemV2Binder.Differ())
    }
}
