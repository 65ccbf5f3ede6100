/*
 * Shows the stored keywords as chips in a fold box and rebuilds them from SearchHistory whenever
 * they may have changed. A tapped chip hands its keyword to the hosting SearchActivity. The clear
 * handler wipes the store first and only then redraws, so the redraw reads the emptied list.
 */
package com.fenlarel.wl.app.modules.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlarel.kits.baseclasses.fragment.BaseViewBindingFragment
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.FragmentSearchHistoryBinding

/** The keywords searched before; a tap searches one again, the bin clears them. */
class SearchHistoryFragment : BaseViewBindingFragment<FragmentSearchHistoryBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchHistoryBinding.inflate(inflater, container, false)

    override fun hasTitleBar() = false

    override fun initViews(bundle: Bundle?, view: View?) {
        // The channel list belongs to the shared layout and is not used here.
        binding.channelsRecyclerView.visibility = View.GONE
        binding.historyDeleteView.setOnClickListener {
            SearchHistory.clear()
            // After clearing, the list is empty, so this redraw hides the whole history section.
            showHistory()
        }
        // Flips the box between its first rows and all its rows.
        binding.historyFoldboxView.setOnClickListener { binding.historyFoldboxView.folded = !binding.historyFoldboxView.folded }
        showHistory()
    }

    /**
     * Reads the store again and builds a new chip for every keyword, so callers can run it after
     * any change.
     */
    private fun showHistory() {
        val keywords = SearchHistory.list()
        // With no stored keyword, the section and its header disappear.
        binding.historyView.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
        val inflater = LayoutInflater.from(requireContext())
        binding.historyFoldboxView.setViews(keywords.map { keyword ->
            (inflater.inflate(R.layout.item_search_history, binding.historyFoldboxView, false) as TextView).apply {
                text = keyword
                // The as? cast makes a tap do nothing when the host is not a SearchActivity.
                setOnClickListener { (activity as? SearchActivity)?.search(keyword) }
            }
        })
    }
}
