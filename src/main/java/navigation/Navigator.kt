/*
 * Builds in-app browser URLs for H5 pages. Each public function names a relative path and its
 * query parameters and hands them to open. open appends the non-null parameters, resolves the path
 * with IntentUtils.resolveUrl and opens the result with IntentUtils.openUrl. Several functions
 * forward to another with the same path and parameters, so one page is reachable under each name
 * callers use.
 */
package navigation

import android.content.Context
import android.net.Uri
import intent.IntentUtils

/** The pages the my page and the footprint rows open: pages of the app's H5 site, in the in-app browser. */
object Navigator {
    /**
     * A null value drops its key entirely rather than sending it empty, and other values are sent
     * via toString in argument order. So switchDynamicTab(ctx, 2) gives "my/dynamic?tab=2", and
     * openMedalDetail(ctx, "7", null, "3", null) gives "medal/detail?logId=7&medalSourceId=3".
     */
    private fun open(context: Context, path: String, vararg params: Pair<String, Any?>) {
        val builder = Uri.parse(path).buildUpon()
        params.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value.toString()) }
        IntentUtils.openUrl(context, IntentUtils.resolveUrl(builder.build().toString()))
    }

    // thank-you cards
    @JvmStatic
    fun openThanksList(context: Context, empSourceId: String?) = open(context, "thanks/received", "empSourceId" to empSourceId)

    /**
     * Forwards to openThanksList, so the same "thanks/received" page opens with the same
     * empSourceId parameter.
     */
    @JvmStatic
    fun openReceivedThankCards(context: Context, empSourceId: String?) = openThanksList(context, empSourceId)

    @JvmStatic
    fun openMyThanks(context: Context) = open(context, "thanks/give")

    @JvmStatic
    fun openThankList(context: Context) = openMyThanks(context)

    @JvmStatic
    fun openThankCard(context: Context, id: String?) = open(context, "thanks/card", "id" to id)

    @JvmStatic
    fun openCardLog(context: Context, id: String?) = open(context, "thanks/cardLog", "id" to id)

    @JvmStatic
    fun openCardLogDetail(context: Context, id: String?) = openCardLog(context, id)

    @JvmStatic
    fun openCardPage(context: Context) = open(context, "thanks/cards")

    // medals
    @JvmStatic
    fun openMedalList(context: Context) = open(context, "medal/list")

    @JvmStatic
    fun openMedals(context: Context) = openMedalList(context)

    /**
     * Any of the four ids may be null and is then left out of the query; with all four null the
     * bare "medal/detail" path is opened.
     */
    @JvmStatic
    fun openMedalDetail(context: Context, logId: String?, id: String?, medalSourceId: String?, mappingId: String?) =
        open(context, "medal/detail", "logId" to logId, "id" to id, "medalSourceId" to medalSourceId, "mappingId" to mappingId)

    // greeting cards
    @JvmStatic
    fun openAllGreetingCards(context: Context) = open(context, "greeting/list")

    @JvmStatic
    fun openGreetingList(context: Context) = openAllGreetingCards(context)

    @JvmStatic
    fun openGreetingCardDetail(context: Context, id: String?) = open(context, "greeting/detail", "id" to id)

    @JvmStatic
    fun openGreetingDetail(context: Context, id: String?) = openGreetingCardDetail(context, id)

    // awards
    @JvmStatic
    fun openAllAwards(context: Context, empSourceId: String?) = open(context, "awards/list", "empSourceId" to empSourceId)

    /**
     * With both ids null the page opens as plain "awards/detail".
     */
    @JvmStatic
    fun openAwardDetail(context: Context, awardId: String?, winnerId: String?) =
        open(context, "awards/detail", "awardId" to awardId, "winnerId" to winnerId)

    // dynamic card and footprints
    @JvmStatic
    fun switchDynamicTab(context: Context, index: Int) = open(context, "my/dynamic", "tab" to index)

    @JvmStatic
    fun openNewStaffList(context: Context) = open(context, "newStaff/list")

    @JvmStatic
    fun openUser(context: Context, empId: String?) = open(context, "employee/detail", "empId" to empId)

    /** A module's page of one source: [route] under the module ("/detail" by default), by source or topic id. */
    @JvmStatic
    @JvmOverloads
    fun openSource(context: Context, moduleCode: String?, sourceId: String? = null, route: String? = null, topicId: String? = null) =
        open(context, "${moduleCode.orEmpty()}${route ?: "/detail"}", "sourceId" to sourceId, "topicId" to topicId)

    /**
     * A null appCode leaves only "/detail" as the path, and sourceType is sent under the key
     * "type". For example, openDetail(ctx, "news", "5", null, "1") opens
     * "news/detail?sourceId=5&type=1", with extra omitted.
     */
    @JvmStatic
    fun openDetail(context: Context, appCode: String?, sourceId: String?, extra: String?, sourceType: String?) =
        open(context, "${appCode.orEmpty()}/detail", "sourceId" to sourceId, "type" to sourceType, "extra" to extra)
}
