/*
 * Tests the my page's header and cards as the signed-in user sees them, hosting the whole page and
 * finding views by id or type across the decor view. Row and button taps are checked through the
 * URL the page opened. Other tests check that each title bar lies above its card's content, that a
 * user with no cards sees an empty state in each card, and that a reused medal row does not take
 * an icon that arrives late for an earlier medal. The v1 bar's text sizes are checked under a set
 * screen density.
 */
package com.fenlarel.wl.app.modules.personal

import android.graphics.drawable.PictureDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarel.kits.api.model.my.Medal
import com.fenlarel.wl.app.AppTestSupport
import com.fenlarel.wl.app.AppTestSupport.waitFor
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.find
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.hostList
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.hostMyPage
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.logIn
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.openedUrl
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.signIn
import com.fenlarel.wl.app.modules.personal.binder.v2.MedalItemV2Binder
import com.fenlarel.wl.app.modules.personal.widget.ItemViewV2Bar
import com.fenlarel.wl.app.modules.personal.widget.ItemViewbar
import com.fenlarel.wl.app.modules.personal.widget.RetainDataChainView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The my page's header and cards, as the signed-in user of the stand-in sees them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class MyPageTest {
    @Test
    fun headerShowsTheUserRankingMedalAndFollowCounts() {
        signIn("token-e1001", "E1001")
        val page = hostMyPage().window.decorView
        // findViewById may return null before the header is inflated, hence the safe call inside
        // the wait.
        assertTrue(waitFor { page.findViewById<TextView>(R.id.user_name)?.text == "李雷" })
        assertEquals("320", page.findViewById<TextView>(R.id.score_value_id).text.toString())
        assertEquals("12", page.findViewById<TextView>(R.id.thanks_value_id).text.toString())
        // The follow counts show the number and then, on a new line, a label, so only the prefix
        // is compared.
        assertTrue(waitFor { page.findViewById<TextView>(R.id.follow_me_view).text.startsWith("3\n") })
        assertTrue(waitFor { page.findViewById<TextView>(R.id.me_follow_view).text.startsWith("1\n") })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.birth_img).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading_view).visibility)
        assertEquals(1, page.find(View::class.java) { it.id == R.id.strap_view }.size)

        page.findViewById<View>(R.id.action_view).performClick()
        assertTrue(openedUrl().endsWith("my/myConfig?myConfig=true"))
    }

    @Test
    fun cardsOpenTheirPagesFromMoreAndRows() {
        logIn()
        val page = hostMyPage().window.decorView
        // The cards are ready once the chain view holds three children.
        assertTrue(waitFor { page.find(RetainDataChainView::class.java).firstOrNull()?.childCount == 3 })
        page.findViewById<View>(R.id.thanks_id).performClick()
        assertTrue(openedUrl().endsWith("/thanks/received?empSourceId=E1001"))
        val thanks = page.find(CardView::class.java) { it.findViewById<View>(R.id.give_view) != null }.single()
        assertEquals("韩梅梅送给你「乐于助人」", thanks.find(TextView::class.java) { it.id == R.id.title_view }.first().text.toString())
        thanks.findViewById<ItemViewV2Bar>(R.id.viewbar).binding.moreView.performClick()
        assertTrue(openedUrl().endsWith("/thanks/received?empSourceId=E1001"))
        thanks.find(View::class.java) { it.id == R.id.root }.first().performClick()
        assertTrue(openedUrl().endsWith("/thanks/card?id=TC1"))
        thanks.findViewById<View>(R.id.give_view).performClick()
        assertTrue(openedUrl().endsWith("/thanks/give"))

        // Lists inside a RelativeLayout are left out; the medal, greeting and award lists are then
        // told apart by an id found only in their rows.
        val lists = page.find(RecyclerView::class.java) { it.id == R.id.recycler_view && it.parent !is android.widget.RelativeLayout }
        val medals = lists.first { it.findViewById<View>(R.id.item_view) != null }
        // The second medal is shown at half opacity.
        assertEquals(0.5f, medals.getChildAt(1).findViewById<View>(R.id.item_view).alpha)
        medals.getChildAt(1).performClick()
        assertTrue(openedUrl().endsWith("/medal/detail?logId=L2&id=M2&medalSourceId=S2&mappingId=G2"))
        val greetings = lists.first { it.findViewById<View>(R.id.title_view_id) != null }
        assertEquals("公司", greetings.getChildAt(0).findViewById<TextView>(R.id.source_view_id).text.toString())
        greetings.getChildAt(1).performClick()
        assertTrue(openedUrl().endsWith("/greeting/detail?id=GC2"))
        val awards = lists.first { it.findViewById<View>(R.id.image_view) != null }
        awards.getChildAt(0).performClick()
        assertTrue(openedUrl().endsWith("/awards/detail?awardId=A1&winnerId=W1"))
        (awards.parent as View).findViewById<ItemViewV2Bar>(R.id.viewbar).binding.moreView.performClick()
        assertTrue(openedUrl().endsWith("/awards/list?empSourceId=E1001"))
    }

    @Test
    fun cardsShowTheirTitleBarAboveTheirContent() {
        signIn("token-e1001", "E1001")
        val page = hostMyPage().window.decorView
        assertTrue(waitFor { page.find(RetainDataChainView::class.java).firstOrNull()?.childCount == 3 })
        val bars = page.find(ItemViewV2Bar::class.java)
        // Five cards have a title bar.
        assertEquals(5, bars.size)
        for (bar in bars) {
            val card = bar.parent as ViewGroup
            // Only children that are visible and have a height count as content.
            val content = (0 until card.childCount).map { card.getChildAt(it) }.filter { it !== bar && it.visibility == View.VISIBLE && it.height > 0 }
            // Each card must have content, and all of it must start at or below the bar's bottom
            // edge.
            assertTrue(content.isNotEmpty() && content.all { bar.bottom <= it.top })
        }
    }

    @Test
    fun aUserWithoutCardsSeesEachCardsEmptyState() {
        signIn("token-e1002", "E1002")
        val page = hostMyPage().window.decorView
        assertTrue(waitFor { page.findViewById<TextView>(R.id.user_name)?.text == "韩梅梅" })
        // Waits for at least five empty views to exist, then checks that exactly five are visible.
        assertTrue(waitFor { page.find(View::class.java) { it.id == R.id.nodata_view }.size >= 5 })
        val empty = page.find(View::class.java) { it.id == R.id.nodata_view && it.visibility == View.VISIBLE }
        assertEquals(5, empty.size)
        // a user without more thank cards has no "more"
        val thanksBar = page.find(CardView::class.java) { it.findViewById<View>(R.id.give_view) != null }.single()
            .findViewById<ItemViewV2Bar>(R.id.viewbar)
        // INVISIBLE hides "more" but keeps its space in the bar.
        assertEquals(View.INVISIBLE, thanksBar.binding.moreView.visibility)
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    fun aMedalRowShowsItsOwnIconAndBarsTheirTextSizes() {
        // a medal row bound to another medal before its SVG icon arrives does not take that icon
        val base = AppTestSupport.server().baseUrl()
        val medals = MedalItemV2Binder.MedalListAdapter()
        val list = hostList(medals)
        medals.setList(listOf(Medal(id = "M1", medalIconUrl_V1 = "$base/static/medal/star.svg")))
        assertTrue(waitFor { list.childCount == 1 })
        // the icon's answer is posted to the main thread; the row is bound to another medal before it runs
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        // Waits, for at most ten seconds of real time, until the main looper has a pending task,
        // which is the icon's posted answer; in this looper mode the task does not run until the
        // looper is idled.
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        // Fails if the icon's answer was never queued.
        assertTrue(!looper.isIdle)
        // Binds the only row to a medal without an icon while the first medal's answer is still
        // waiting.
        medals.setList(listOf(Medal(id = "M2")))
        // Measuring and laying out at the same size makes the list apply the change and rebind the
        // row before the queued answer runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        looper.idle()
        // After the queued answer has run, the row must not show the SVG picture that was meant
        // for the first medal.
        assertTrue(list.getChildAt(0).findViewById<ImageView>(R.id.icon_view).drawable !is PictureDrawable)

        // the v1 bar's sizes are sp by default and a dimension given in its layout is taken as is
        val context = list.context
        // The select text size is given in the attribute set as 20dp.
        val bar = ItemViewbar(context, Robolectric.buildAttributeSet().addAttribute(R.attr.vb_e_selectTextSize, "20dp").build())
        // With index 0 selected, the left view takes the select size and the right view keeps the
        // default.
        bar.selectIndex = 0
        val metrics = context.resources.displayMetrics
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics), bar.binding.leftView.textSize)
        // The unselected default is 13 sp.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, metrics), bar.binding.rightView.textSize)
    }
}
