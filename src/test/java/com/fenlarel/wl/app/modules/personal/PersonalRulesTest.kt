/*
 * Checks the rules beneath the my page without laying it out as a whole. The view model's states
 * are collected straight from its LiveData, to check the card order and the end of loading.
 * Footprint rows are chosen by binding the month adapter by hand, and action texts come straight
 * from the text helpers. The reply chain and the footprint list wrapper are built on bare views,
 * so their text and visibility rules can be read off directly.
 */
package com.fenlarel.wl.app.modules.personal

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppInitializer
import com.chad.library.adapter.base.BaseBinderAdapter
import com.fenlarel.kits.api.model.dynamic.Comment
import com.fenlarel.kits.api.model.dynamic.Footprint
import com.fenlarel.kits.api.model.dynamic.MyFootprintMonthListData
import com.fenlarel.kits.api.model.dynamic.MyFootprintYearListData
import com.fenlarel.kits.api.model.dynamic.User
import com.fenlarel.wl.app.AppTestSupport.waitFor
import com.fenlarel.wl.app.AppTestSupport.waitForAnswers
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.hostMyPage
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.signIn
import com.fenlarel.wl.app.modules.personal.view.DynamicFootprintRecyclerView
import com.fenlarel.wl.app.modules.personal.view.ReplyCommentDataChainView
import common.footprintActionText
import items.ActivityManagementItem
import items.AwardsItem
import items.ConnectingItem
import items.DynamicItem
import items.FooterItem
import items.GreetingCardItem
import items.MedalItem
import items.ThankCardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import results.DataState
import results.EmptyState
import results.LoadingState
import results.PersonalResult

/** The rules the my page rests on: card order, footprint row choice, texts and empty states. */
@RunWith(RobolectricTestRunner::class)
class PersonalRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Collects every state the model posts for a load under this token, and stops once a data
     * state that is not from cache, or an empty state, has been seen.
     */
    private fun states(token: String): List<PersonalResult> {
        signIn(token, "")
        val model = PersonalV2ViewModel()
        val seen = mutableListOf<PersonalResult>()
        model.myDataState.observeForever(Observer { seen.add(it) })
        // loadMyData is called only after the observer is added, so the first state is recorded
        // too.
        model.loadMyData("")
        waitFor { seen.any { it is DataState && !it.isCache } || seen.any { it is EmptyState } }
        return seen
    }

    @Test
    fun cardsFollowTheirIdsEachAfterAGapWithTheFooterLast() {
        val data = states("token-e1001").filterIsInstance<DataState>().last()
        // Each card follows a connecting gap, and the footer comes last.
        assertEquals(listOf(ConnectingItem::class, ThankCardItem::class, ConnectingItem::class, MedalItem::class, ConnectingItem::class,
            GreetingCardItem::class, ConnectingItem::class, AwardsItem::class, ConnectingItem::class, DynamicItem::class, FooterItem::class),
            data.itemList.map { it::class })
        val shuffled = listOf<Any>(DynamicItem(null, null), AwardsItem(emptyList(), false), ThankCardItem("", emptyList(), false),
            GreetingCardItem(emptyList(), false), MedalItem(emptyList(), false))
        // IdComparator orders the five card types by their ids, which run from 1 to 5 in any input
        // order.
        assertEquals(listOf(1, 2, 3, 4, 5), shuffled.sortedWith(IdComparator()).map { (it as results.ListItem).id })
    }

    @Test
    fun aLoadThatBringsNoDataEndsTheLoadingState() {
        val seen = states("token-unknown")
        // For an unknown token, loading is followed only by the empty state, with no data state in
        // between.
        assertEquals(listOf(LoadingState::class, EmptyState::class), seen.map { it::class })
        val page = hostMyPage().window.decorView
        // The hosted page must also hide its loading view in that case.
        assertTrue(waitFor { page.findViewById<View>(R.id.loading_view).visibility == View.GONE })
        assertTrue(waitForAnswers())
    }

    @Test
    fun eachAppCodeGetsItsOwnRowAndUnknownCodesAreDropped() {
        val codes = listOf("thankyou-card", "new-staff", "siLingWall", "birthday-wish", "article-publish", "activity-management",
            "activity-two-management", "flea-market", "MANUAL_TOPIC", "cdp-survey", "something-else")
        val month = MyFootprintMonthListData("05", codes.map { Footprint(app_code = it, action_date = "2024-05-01 10:00") })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = DynamicFootprintRecyclerView.MonthAdapter()
        list.adapter = adapter
        adapter.setList(listOf(month))
        // Creating and binding the holder by hand builds the month's inner list without a layout
        // pass.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val rows = (holder.getView<RecyclerView>(R.id.month_recycler_view).adapter as BaseBinderAdapter).data
        // Eleven codes give ten rows: the unknown code is dropped, and three different codes share
        // the same blessing row type.
        assertEquals(listOf("FootprintItem", "SentBlessItem", "SentBlessItem", "SentBlessItem", "ArticlePublishItem", "ActivityManagementItem",
            "ActivityTwoManagementItem", "FleaMarketItem", "ManualTopicItem", "CdpSurveyItem"), rows.map { it.javaClass.simpleName })
        assertEquals("05", holder.getView<TextView>(R.id.month_view).text.toString())
    }

    @Test
    fun actionTextsNameTheVerbAndModuleAndQuoteWhatWasWritten() {
        fun text(code: String, type: Int, content: String? = null) = footprintActionText(Footprint(app_code = code, action_type = type, content = content), context)
        assertEquals("发布了文章", text("article-publish", 1))
        // For a comment, the written text follows the verb after a colon.
        assertEquals("评论了活动：好", text("activity-management", 3, "好"))
        assertEquals("回复了话题", text("MANUAL_TOPIC", 4))
        assertEquals("下架了闲置", text("flea-market", 52))
        // For a birthday wish, the content is left out of the text.
        assertEquals("送出了生日祝福", text("birthday-wish", 11, "不显示"))
        // An unknown code and type fall back to a generic update text.
        assertEquals("更新了内容", text("x", 99))
        assertEquals("发布了活动", common.buildActionTypeText(ActivityManagementItem(Footprint(app_code = "activity-management", action_type = 1)), context))
    }

    @Test
    fun repliesNameTheirTargetWithASeparatorInEitherLanguage() {
        // The language is set back in finally, so later tests still run in Chinese.
        AppInitializer.getInstance().setLanguage("en")
        try {
            val view = ReplyCommentDataChainView(context)
            // The extra child lies outside the range read below, which stops before the last
            // child.
            view.addView(View(context))
            view.setComments("C1", listOf(
                Comment(id = "C2", user = User(userName = "李雷", englishName = "Lei Li"), target_id = "C1", content = "thanks"),
                Comment(id = "C3", user = User(userName = "韩梅梅"), target_id = "C2", target_user = User(userName = "李雷", englishName = "Lei Li"), content = "ok")))
            val texts = (0 until view.childCount - 1).map { view.getChildAt(it).findViewById<TextView>(R.id.content).text.toString() }
            // Under English, a user's English name is used when there is one, otherwise the user
            // name, and the reply separator stays the same.
            assertEquals(listOf("Lei Li: thanks", "韩梅梅 回复 Lei Li: ok"), texts)
        } finally {
            AppInitializer.getInstance().setLanguage("zh-CN")
        }
    }

    @Test
    fun footprintNoDataFollowsTheVisibleListAndAListGivenWhileHiddenShowsLater() {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val noData = View(context).apply { visibility = View.GONE }
        val footprints = DynamicFootprintRecyclerView(list, noData)
        // A visible list with no years shows the empty view.
        footprints.visible = true
        assertEquals(View.VISIBLE, noData.visibility)
        footprints.visible = false
        // A list given while hidden keeps the list hidden.
        footprints.yearList = listOf(MyFootprintYearListData("2024", emptyList()))
        assertEquals(View.GONE, list.visibility)
        footprints.visible = true
        // Making it visible binds the list given earlier and hides the empty view.
        assertEquals(1, list.adapter?.itemCount)
        assertEquals(View.GONE, noData.visibility)
    }
}
