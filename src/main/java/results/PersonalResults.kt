package results

import com.fenlarel.kits.api.model.my.Medal
import com.fenlarel.kits.api.model.my.MyUser
import com.fenlarel.kits.api.model.my.Ranking
import items.DynamicItem
import viewtype.DynamicViewType

/** What the my page's view model hands to the page. */
abstract class PersonalResult

/** Nothing to show (a load that brought no data). */
object EmptyState : PersonalResult()

/** Loading, with nothing to show yet. */
object LoadingState : PersonalResult()

/** The header and the card list (isCache: built from the cached reply). */
data class DataState(val myData: UserHeaderItem, val itemList: List<Any>, val isCache: Boolean) : PersonalResult()

/** The dynamic card at [position] of the list, with one tab's data replaced. */
data class CachedResult(val type: DynamicViewType, val position: Int, val item: DynamicItem, val isCache: Boolean) : PersonalResult()

/** Asks for one tab of the dynamic card. */
data class DynamicRequest(val type: DynamicViewType, val empId: String)

data class RankingInfo(val ranking: Ranking?)

data class UserHeaderItem(val user: MyUser?, val ranking: RankingInfo, val medalToWear: List<Medal>?)

/** A card of the my page: the list is ordered by id, and disabled cards are left out. */
interface ListItem {
    val id: Int
    val isEnabled: Boolean
}
