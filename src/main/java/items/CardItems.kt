package items

import com.fenlarel.kits.api.model.dynamic.MyFootprintYearListData
import com.fenlarel.kits.api.model.dynamic.ReceivedCard
import com.fenlarel.kits.api.model.my.Awards
import com.fenlarel.kits.api.model.my.Greeting
import com.fenlarel.kits.api.model.my.Impression
import com.fenlarel.kits.api.model.my.Medal
import com.fenlarel.kits.api.model.my.NewStaff
import com.fenlarel.kits.api.model.my.ThankCard
import com.fenlarel.wl.app.R
import results.ListItem

// The cards of the my page, in the order of their ids. The v1 binders know some of them by older names
// (ThankCardSection, MedalsSection, GreetingCardData).

data class ThankCardItem(val title: String, val cards: List<ThankCard> = emptyList(), val hasMore: Boolean) : ListItem {
    override val id get() = 1
    override val isEnabled get() = true
    fun hasMore() = hasMore
}

data class MedalItem(val medals: List<Medal>, val hasMore: Boolean) : ListItem {
    override val id get() = 2
    override val isEnabled get() = true
    fun hasMore() = hasMore
}

data class GreetingCardItem(val items: List<Greeting>, val hasMore: Boolean) : ListItem {
    override val id get() = 3
    override val isEnabled get() = true
    val greetings get() = items
    val showMore get() = hasMore
}

data class AwardsItem(val items: List<Awards>, val hasMore: Boolean) : ListItem {
    override val id get() = 4
    override val isEnabled get() = true
}

data class DynamicItem(val received: List<ReceivedCard>?, val footprint: List<MyFootprintYearListData>?) : ListItem {
    override val id get() = 5
    override val isEnabled get() = true
}

data class NewStaffItem(val items: List<NewStaff>?, private val more: Boolean = false) {
    val id get() = 6
    fun hasMore() = more
}

data class ImpressionData(val impressions: List<Impression>?) {
    val id get() = 7
}

/** The gap before each card. */
class ConnectingItem

/** The v1 honour wall header. */
class HeaderItem

/** The space under the last card. */
data class FooterItem(val heightResId: Int = R.dimen.personal_footer_height)

typealias ThankCardSection = ThankCardItem
typealias MedalsSection = MedalItem
typealias GreetingCardData = GreetingCardItem
