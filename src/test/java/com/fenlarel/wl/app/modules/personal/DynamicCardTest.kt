/*
 * Tests the dynamic card of the my page. The first two tests host the whole page after signing in,
 * then find views by id across the decor view. Taps are checked through the URL the page opened,
 * the toast shown, or the preview popup or fragment that appeared. The footprint timeline and the
 * received list are switched with the card's title bar. The last test binds adapters directly, to
 * check that rebinding a card or a survey row shows the new item and nothing left over from the
 * old one. The very tall screen lets the lists lay out every row at once, so searches by id see
 * them all.
 */
package com.fenlarel.wl.app.modules.personal

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.chad.library.adapter.base.BaseBinderAdapter
import com.fenlarel.kits.api.model.dynamic.Footprint
import com.fenlarel.kits.api.model.dynamic.MyFootprintYearListData
import com.fenlarel.kits.api.model.dynamic.SourceInfo
import com.fenlarel.kits.imagepreview.ImagePreviewFragment
import com.fenlarel.wl.app.AppTestSupport
import com.fenlarel.wl.app.AppTestSupport.advance
import com.fenlarel.wl.app.AppTestSupport.waitFor
import com.fenlarel.wl.app.AppTestSupport.waitForAnswers
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.find
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.hostList
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.hostMyPage
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.openedUrl
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.row
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.signIn
import com.fenlarel.wl.app.modules.personal.PersonalTestSupport.tap
import com.fenlarel.wl.app.modules.personal.binder.v2.DynamicItemV2Binder
import com.fenlarel.wl.app.modules.personal.footprint.CdpSurveyItemBinder
import com.fenlarel.wl.app.modules.personal.footprint.UserNameSpan
import com.fenlarel.wl.app.modules.personal.view.ReplyCommentDataChainView
import com.fenlarel.wl.app.modules.personal.widget.ItemViewV2Bar
import com.fenlarel.wl.app.widgets.popup.LookOverImagePopupView
import items.CdpSurveyItem
import items.DynamicItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The my page's dynamic card: the footprint timeline and the received cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class DynamicCardTest {
    /**
     * Each footprint row has one action-type text, so counting these counts the rows.
     */
    private fun rows(page: View) = page.find(View::class.java) { it.id == R.id.action_type_text_view }

    @Test
    fun footprintTimelineShowsOneRowPerKnownActionAndOpensTheirSources() {
        signIn("token-e1001", "E1001")
        val activity = hostMyPage()
        val page = activity.window.decorView
        // Nine rows appear once the loaded footprints are bound.
        assertTrue(waitFor { rows(page).size == 9 })
        // A year header counts only while its parent is visible, so hidden headers are left out.
        val years = page.find(TextView::class.java) { it.id == R.id.year_view && (it.parent as View).visibility == View.VISIBLE }
        assertEquals(listOf("2023"), years.map { it.text.toString() })

        val gift = page.find(TextView::class.java) { it.id == R.id.message_text_view }.first { it.text.startsWith("送给") }
        assertEquals("送给韩梅梅、王小明一张#乐于助人#卡片", gift.text.toString())
        val text = gift.text as Spanned
        // The two names in the gift message are clickable UserNameSpans; mapping each span back to
        // its range gives the names in order.
        val names = text.getSpans(0, text.length, UserNameSpan::class.java)
        assertEquals(listOf("韩梅梅", "王小明"), names.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // A tap on a name opens that employee's page, while a tap elsewhere on the row opens the
        // card log.
        names[1].onClick(gift)
        assertTrue(openedUrl().endsWith("/employee/detail?empId=E1003"))
        gift.row().performClick()
        assertTrue(openedUrl().endsWith("/thanks/cardLog?id=CL9"))

        // a tap on the thank-you card's or the blessing's picture previews it
        val cards = page.find(View::class.java) { it.id == R.id.card_bg_view && it.isShown }
        assertEquals(2, cards.size)
        // A function rather than a list, because popups are added and removed and must be found
        // again each time.
        val previews = { page.find(LookOverImagePopupView::class.java) }
        for (card in cards) {
            card.row().findViewById<View>(R.id.icon_view).tap()
            assertTrue(waitFor { previews().isNotEmpty() })
            // the picture stands in the window's middle
            val picture = previews().single().find(View::class.java) { it.id == R.id.background_image_view || it.id == R.id.link_image_view }.first { it.isShown }
            val at = IntArray(2).also { picture.getLocationInWindow(it) }
            // The picture is centred when its top-left corner plus half its size equals half the
            // window's size on both axes.
            assertEquals(listOf(page.width / 2, page.height / 2), listOf(at[0] + picture.width / 2, at[1] + picture.height / 2))
            previews().single().dismiss()
            // Moves the clock a second on, so the popup's dismissal can finish before checking
            // that none remain.
            advance(Duration.ofSeconds(1))
            assertTrue(previews().isEmpty())
        }

        val comment = page.find(TextView::class.java) { it.id == R.id.action_type_text_view }.first { it.text.startsWith("评论了活动") }
        // A comment row quotes what was written after the verb and a colon.
        assertEquals("评论了活动：报名了，期待！", comment.text.toString())

        val deleted = page.find(View::class.java) { it.id == R.id.delete_text_view && it.visibility == View.VISIBLE }.single().row()
        // A deleted row hides its avatar, name and message, and a tap on it only shows a toast.
        assertTrue(listOf(R.id.sex_photo_view, R.id.user_name_text_view, R.id.message_text_view).none { deleted.findViewById<View>(it).isShown })
        deleted.performClick()
        assertEquals("内容已被删除", ShadowToast.getTextOfLatestToast())

        val article = page.find(TextView::class.java) { it.id == R.id.action_type_text_view }.first { it.text == "发布了文章" }
        (article.parent as View).performClick()
        // The article row opens the detail page with the source id, type and an encoded extra
        // value.
        assertTrue(openedUrl().endsWith("/article-publish/detail?sourceId=AR1&type=1&extra=%E7%A7%BB%E5%8A%A8%E7%AB%AF%E6%9E%84%E5%BB%BA%E6%8F%90%E9%80%9F%E5%AE%9E%E8%B7%B5"))
    }

    @Test
    fun receivedTabShowsTheCardsWithCommentsPhotosAndReplies() {
        signIn("token-e1001", "E1001")
        val activity = hostMyPage()
        val page = activity.window.decorView
        assertTrue(waitFor { rows(page).size == 9 })
        val bar = page.find(ItemViewV2Bar::class.java) { it.findViewById<View>(R.id.left_view).visibility == View.VISIBLE }.single()
        // The left tab shows the received cards; the footprint list and the received list's own
        // empty view are hidden.
        bar.binding.leftView.performClick()
        val received = page.find(RecyclerView::class.java) { it.id == R.id.received_recycler_view }.single()
        assertTrue(waitFor { received.visibility == View.VISIBLE && received.childCount == 2 })
        assertEquals(View.GONE, page.find(View::class.java) { it.id == R.id.footprint_recycler_view }.single().visibility)
        // Chooses the empty view whose grandparent also holds the received list, so the footprint
        // list's empty view is not matched.
        assertEquals(View.GONE, page.find(View::class.java) { it.id == R.id.nodata_view && (it.parent.parent as View).findViewById<View>(R.id.received_recycler_view) != null }.single().visibility)

        val first = received.getChildAt(0)
        // Only two replies are shown inline, and the rest are counted in this text.
        assertEquals("还有4条回复", first.findViewById<TextView>(R.id.all_more_comment_view).text.toString())
        val replies = first.find(ReplyCommentDataChainView::class.java).single()
        assertEquals(listOf("李雷: 谢谢", "韩梅梅 回复 李雷: 不客气"),
            replies.find(TextView::class.java) { it.id == R.id.content }.map { it.text.toString() })
        val photos = first.find(View::class.java) { it.id == R.id.photo_view }
        assertEquals(5, photos.size)
        // Five photo views are shown, and the count overlay tells how many more pictures there
        // are.
        assertEquals("+2", first.find(TextView::class.java) { it.id == R.id.count_view && it.visibility == View.VISIBLE }.single().text.toString())
        first.findViewById<View>(R.id.card_icon_view).tap()
        assertTrue(waitFor { page.find(LookOverImagePopupView::class.java).isNotEmpty() })
        (photos[4].parent as View).performClick()
        // A photo tap opens a fragment preview, unlike the card icon, which opens a popup.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag(ImagePreviewFragment.TAG) != null })

        bar.binding.rightView.performClick()
        // The right tab brings back the nine footprint rows and hides the received list.
        assertTrue(waitFor { received.visibility == View.GONE && rows(page).size == 9 })
        assertTrue(waitForAnswers())
    }

    @Test
    fun aReboundCardOrRowShowsItsOwnItem() {
        // two dynamic cards: the first one's new item and tab taps reach its own lists
        val cards = BaseBinderAdapter().addItemBinder(DynamicItem::class.java, DynamicItemV2Binder())
        val list = hostList(cards)
        fun years(vararg y: String) = y.map { MyFootprintYearListData(it, emptyList()) }
        cards.setList(listOf(DynamicItem(null, years("2023")), DynamicItem(null, years("2023"))))
        assertTrue(waitFor { list.childCount == 2 })
        // Replacing the first item with two years must rebind that row's inner list, which now has
        // two entries.
        cards.setData(0, DynamicItem(null, years("2024", "2023")))
        assertTrue(waitFor { list.getChildAt(0).findViewById<RecyclerView>(R.id.footprint_recycler_view).adapter?.itemCount == 2 })
        list.getChildAt(0).findViewById<ItemViewV2Bar>(R.id.viewbar).binding.leftView.performClick()
        // The tab tap on the first row changes only that row's lists.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.received_recycler_view).visibility)

        // a survey row given an item without a picture drops the picture of the one before
        val base = AppTestSupport.server().baseUrl()
        val survey = { image: String -> CdpSurveyItem(Footprint(app_code = "cdp-survey", source_info = SourceInfo(image = image))) }
        val rows = BaseBinderAdapter().addItemBinder(CdpSurveyItem::class.java, CdpSurveyItemBinder())
        val surveys = hostList(rows)
        rows.setList(listOf(survey("$base/static/survey.png")))
        assertTrue(waitFor { surveys.childCount == 1 })
        val icon = surveys.getChildAt(0).findViewById<ImageView>(R.id.icon_view)
        // Waits until Glide's request stored on the icon has completed, so the first picture is
        // really shown.
        assertTrue(waitFor { DrawableImageViewTarget(icon).request?.isComplete == true })
        val picture = icon.drawable
        // Rebinding with an empty image must clear the earlier picture, not keep it.
        rows.setData(0, survey(""))
        assertTrue(waitFor { icon.drawable !== picture })
        // The same ImageView is reused, so the change comes from rebinding the row and not from a
        // new view.
        assertTrue(surveys.getChildAt(0).findViewById<View>(R.id.icon_view) === icon)
    }
}
