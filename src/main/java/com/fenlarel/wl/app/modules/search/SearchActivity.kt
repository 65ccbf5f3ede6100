/*
 * Keeps one content container that shows either the history fragment or a result fragment for a
 * keyword; each search swaps that fragment in at once. A search can come from the keyboard's
 * search action, the enter key, or the starting intent's keyword extra.
 */
package com.fenlarel.wl.app.modules.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.fenlarel.kits.baseclasses.activity.BaseActivity
import com.fenlarel.wl.app.R
import navigation.ActivityNavigator

/** Colleague and department search: the history until a keyword is searched, then the results. */
class SearchActivity : BaseActivity() {
    private lateinit var inputView: EditText

    override fun getLayoutResId() = R.layout.activity_search

    override fun hasTitleBar() = false

    override fun initContentView(savedInstanceState: Bundle?) {
        // The !! fails here, at setup, if the layout lacks the input.
        inputView = findViewById<EditText>(R.id.search_input_view)!!
        inputView.setOnEditorActionListener { _: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(inputView.text.toString())
                true
            } else false
        }
        findViewById<TextView>(R.id.search_cancel_view).setOnClickListener { finish() }
        val keyword = intent.getStringExtra(EXTRA_KEYWORD)
        // A missing or blank extra starts on the history.
        if (keyword.isNullOrBlank()) showHistory() else {
            inputView.setText(keyword)
            search(keyword)
        }
    }

    /** A blank keyword searches nothing; any other is kept in the history and searched. */
    fun search(keyword: String) {
        val word = keyword.trim()
        // Input that is blank after trimming is neither stored nor searched.
        if (word.isEmpty()) return
        SearchHistory.add(word)
        // The field is rewritten only when it differs, for example " bob " becoming "bob".
        if (inputView.text.toString() != word) inputView.setText(word)
        // commitNow applies the swap synchronously, and allowing state loss lets it run even after
        // the state was saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.search_content_view, SearchResultFragment.newInstance(word))
            .commitNowAllowingStateLoss()
    }

    private fun showHistory() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.search_content_view, SearchHistoryFragment())
            .commitNowAllowingStateLoss()
    }

    companion object {
        const val EXTRA_KEYWORD = "keyword"

        /** Opens the search; a keyword is searched at once. */
        fun start(context: Context, keyword: String?) {
            // A null keyword is stored as a null extra, which reads back blank and opens the
            // history.
            ActivityNavigator.start(context, Intent(context, SearchActivity::class.java).putExtra(EXTRA_KEYWORD, keyword))
        }
    }
}
