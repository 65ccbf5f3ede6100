/*
 * Drives the search screen through its real start path against the test server, with user E1001
 * signed in and the history emptied before each test. Each test submits a keyword through the
 * input's IME search action and then polls the window for title rows, since results arrive
 * asynchronously. The tests cover the combined result list and its more page, opening a
 * colleague's page, handing a department to the main screen's colleague tab, blank and unmatched
 * keywords, and the history shown as chips.
 */
package com.fenlarel.wl.app.modules.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenlarel.wl.app.AppTestSupport.advance
import com.fenlarel.wl.app.AppTestSupport.waitFor
import com.fenlarel.wl.app.AppTestSupport.waitForAnswers
import java.time.Duration
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.main.MainActivity
import com.fenlarel.wl.app.main.modules.colleague.ColleagueFragment
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.find
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.openedUrl
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tabs.TabType

/** Colleague and department search, opened as the home bars open it; a department goes to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class SearchTest {
    @Before
    fun setUp() {
        signIn("token-e1001", "E1001")
        // History outlives each test, so it is emptied here; otherwise the chip order and the
        // SearchHistory.list() assertions would depend on earlier tests.
        SearchHistory.clear()
    }

    private fun open(): SearchActivity {
        val app = RuntimeEnvironment.getApplication()
        // The test goes through SearchActivity.start so that the intent it sends is checked, and
        // that intent is then used to build the activity.
        SearchActivity.start(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    private fun submit(activity: SearchActivity, keyword: String) {
        val input = activity.findViewById<EditText>(R.id.search_input_view)
        input.setText(keyword)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun titles(page: View) = page.find(TextView::class.java) { it.id == R.id.title_view }.map { it.text.toString() }

    @Test
    fun keywordFindsColleaguesAndDepartmentsWithMoreAndHistory() {
        val activity = open()
        // The keyword has spaces around it, but the history at the end holds it without them, so
        // the text is trimmed before it is searched and saved.
        submit(activity, " 研发 ")
        val all = activity.window.decorView
        // The six rows are three people, each shown as name / English name / department, followed
        // by three departments, in that order.
        assertTrue(waitFor { all.find(TextView::class.java) { it.id == R.id.title_view }.size == 6 })
        assertEquals(listOf("李雷 / Lei Li / 研发部", "王小明 / Ming Wang / 研发部", "张伟 / Wei Zhang / 研发部", "研发部", "研发部测试组", "研发部平台组"), titles(all))

        // Only the visible more link is clicked; it moves the pager to page 1, where further
        // matches appear once the clock has moved on.
        all.find(View::class.java) { it.id == R.id.more_view && it.visibility == View.VISIBLE }.first().performClick()
        val pager = all.find(ViewPager::class.java).single()
        assertEquals(1, pager.currentItem)
        advance(Duration.ofSeconds(1))
        val found = waitFor { all.find(TextView::class.java) { it.id == R.id.title_view && it.text.startsWith("刘芳") }.isNotEmpty() }
        assertTrue(titles(all).toString(), found)

        // The click goes to the title's parent row, which opens the colleague's page; the URL ends
        // with that colleague's empId, E1005.
        all.find(TextView::class.java) { it.id == R.id.title_view && it.text.startsWith("刘芳") }.first().let { (it.parent as View).performClick() }
        assertTrue(openedUrl().endsWith("/employee/detail?empId=E1005"))
        assertEquals(listOf("研发"), SearchHistory.list())
    }

    @Test
    fun aDepartmentOpensTheMainScreenOnTheColleagueTabListingIt() {
        // The main screen is built before the search so that choosing a department has a running
        // main screen to switch to its colleague tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activity = open()
        submit(activity, "人力")
        val all = activity.window.decorView
        assertTrue(waitFor { titles(all).contains("人力资源部") })
        all.find(TextView::class.java) { it.id == R.id.title_view && it.text == "人力资源部" }.single().let { (it.parent as View).performClick() }
        assertTrue(activity.isFinishing)
        assertEquals(TabType.COLLEAGUE.index, main.binding.viewPager.currentItem)
        val colleagues = main.supportFragmentManager.fragments.filterIsInstance<ColleagueFragment>().single()
        // The colleague list shows the department row, read from value, followed by its one
        // member, read from employeeName.
        assertTrue(waitFor { colleagues.adapter.data.map { it.value ?: it.employeeName } == listOf("人力资源部", "刘洋") })
    }

    @Test
    fun blankKeywordSearchesNothingAndNoHitShowsTheEmptyView() {
        val activity = open()
        submit(activity, "   ")
        // A keyword of only spaces adds no result fragment and saves nothing to history.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.search_content_view) as? SearchResultFragment)
        assertTrue(SearchHistory.list().isEmpty())

        submit(activity, "不存在的人")
        assertTrue(waitFor { activity.window.decorView.find(View::class.java) { it.id == R.id.empty_search_view && it.visibility == View.VISIBLE }.isNotEmpty() })
    }

    @Test
    fun historyKeepsEachKeywordOnceNewestFirstAndAtMostTen() {
        (1..12).forEach { SearchHistory.add("k$it") }
        SearchHistory.add("k5")
        // Worked example: adding k1 to k12 keeps the newest ten, k12 down to k3; adding k5 again
        // moves it to the front instead of duplicating it, which leaves k12 to k6, then k4 and k3.
        assertEquals(listOf("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), SearchHistory.list())

        val activity = open()
        val chips = activity.window.decorView.find(TextView::class.java) { it.parent?.javaClass?.simpleName == "FoldBoxViewGroup" }
        assertEquals("k5", chips.first().text.toString())
        // Tapping the newest chip runs that keyword as a search, so the result fragment appears.
        chips.first().performClick()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content_view) is SearchResultFragment)
        assertTrue(waitForAnswers())
    }
}
