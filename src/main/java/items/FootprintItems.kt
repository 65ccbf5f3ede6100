/*
 * Wraps each footprint record in a row item whose getters read the record's fields anew on every
 * access, so the item keeps no copy of them and follows whatever the record holds at that moment.
 * A missing source_info yields null for text and addresses, 0 for sex and false for highlighted.
 * The two abstract bases share their getters among several row kinds and define equality by exact
 * class plus wrapped record, so rows of different kinds over one record never compare equal; the
 * data classes get equality from their single property.
 */
package items

import appconfig.AppInitializer
import com.fenlarel.kits.api.model.dynamic.Footprint
import com.fenlarel.kits.api.model.dynamic.User

// One footprint row per app_code; each wraps the record and names its facts as its binder reads them.

/** activity-management: an activity, with the carpool card when it is one. */
data class ActivityManagementItem(val footprint: Footprint) {
    val type get() = footprint.action_type
    val actionDate get() = footprint.action_date
    val avatarUrl get() = footprint.source_info?.avatar
    val sex get() = footprint.source_info?.sex ?: 0
    val title get() = footprint.source_info?.title
    val subtitle get() = footprint.source_info?.subtitle
    val message get() = footprint.source_info?.content
    val extraInfo get() = footprint.source_info?.carpool
    val sourceType get() = footprint.app_code
}

/** The fields the activity-two and article rows share. */
abstract class DetailPrintItem(val footprint: Footprint) {
    val type get() = footprint.action_type
    val actionDate get() = footprint.action_date
    val avatarUrl get() = footprint.source_info?.avatar
    val sex get() = footprint.source_info?.sex ?: 0
    val title get() = footprint.source_info?.title
    val subtitle get() = footprint.source_info?.subtitle
    val detail get() = footprint.source_info?.content
    val highlighted get() = footprint.source_info?.highlighted ?: false
    val iconUrl get() = footprint.source_info?.image
    val sourceType get() = footprint.app_code

    /**
     * Comparing javaClass instead of using an is check keeps sibling kinds apart: an
     * ArticlePublishItem and an ActivityTwoManagementItem over the same footprint are unequal.
     * hashCode below uses the same footprint, so equal items hash alike.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as DetailPrintItem).footprint == footprint
    override fun hashCode() = footprint.hashCode()
}

/** activity-two-management. */
class ActivityTwoManagementItem(footprint: Footprint) : DetailPrintItem(footprint)

/** article-publish. */
class ArticlePublishItem(footprint: Footprint) : DetailPrintItem(footprint)

/** The fields the survey, flea market, topic and blessing rows share. */
abstract class SourcePrintItem(val sourcePrint: Footprint) {
    val actionType get() = sourcePrint.action_type
    val dateText get() = sourcePrint.action_date
    val avatarUrl get() = sourcePrint.source_info?.avatar
    val sex get() = sourcePrint.source_info?.sex ?: 0
    val nickName get() = sourcePrint.source_info?.title
    val postName get() = sourcePrint.source_info?.subtitle
    val message get() = sourcePrint.source_info?.content
    val highlighted get() = sourcePrint.source_info?.highlighted ?: false
    val imageUrl get() = sourcePrint.source_info?.image
    /**
     * module_code wins when present; when it is null, app_code is used, so a null module_code with
     * app_code "cdp-survey" gives "cdp-survey".
     */
    val moduleCode get() = sourcePrint.module_code ?: sourcePrint.app_code

    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as SourcePrintItem).sourcePrint == sourcePrint
    override fun hashCode() = sourcePrint.hashCode()
}

/** cdp-survey. */
class CdpSurveyItem(sourcePrint: Footprint) : SourcePrintItem(sourcePrint)

/** flea-market. */
class FleaMarketItem(sourcePrint: Footprint) : SourcePrintItem(sourcePrint) {
    val originalPrice get() = sourcePrint.source_info?.original_price
    val price get() = sourcePrint.source_info?.price
}

/** MANUAL_TOPIC. */
class ManualTopicItem(sourcePrint: Footprint) : SourcePrintItem(sourcePrint) {
    /**
     * Mutable and left out of equals and hashCode, so setting it never changes which items compare
     * equal.
     */
    var displayInfo: CharSequence? = null
}

/** new-staff, siLingWall, birthday-wish: a sent blessing. */
class SentBlessItem(sourcePrint: Footprint) : SourcePrintItem(sourcePrint)

/** thankyou-card: a card given to colleagues, or a card's photo. */
data class FootprintItem(val dynamicInfo: Footprint) {
    val type get() = dynamicInfo.action_type
    val actionDate get() = dynamicInfo.action_date
    val avatar get() = dynamicInfo.source_info?.avatar
    val sex get() = dynamicInfo.source_info?.sex ?: 0
    val name get() = dynamicInfo.source_info?.title
    val subtitle get() = dynamicInfo.source_info?.subtitle
    val users: List<User> get() = dynamicInfo.source_info?.users ?: emptyList()
    val userNames: List<String>
        get() = users.map { (if (AppInitializer.getInstance().isEnglish) it.englishName else it.userName) ?: it.userName ?: "--" }
    /**
     * True whenever the record lists any user; a null source_info or a null users list gives false
     * through the empty list above.
     */
    val isGiftCard get() = users.isNotEmpty()
    val topic get() = dynamicInfo.source_info?.topic
    val description get() = dynamicInfo.source_info?.content
    val cardIconKey get() = dynamicInfo.source_info?.card_icon
    /**
     * False for both a null and an empty card_icon.
     */
    val hasCardIcon get() = !cardIconKey.isNullOrEmpty()
    val imageUrl get() = dynamicInfo.source_info?.image
    val photoUrl get() = dynamicInfo.source_info?.image
    val color get() = dynamicInfo.source_info?.color
}
