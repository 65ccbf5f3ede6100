/*
 * Data classes for the my page's dynamic card, nested the way the reply nests. Received cards
 * carry their comments, and the footprint timeline is grouped year, then month, then footprint.
 * Every constructor parameter has a default, so each class has a no-argument form, and a field
 * absent from the reply keeps its default when built that way.
 */
package com.fenlarel.kits.api.model.dynamic

// The my page's dynamic card: what the user received (cards with comments) and the footprint timeline.

class UserReceivedData(val data: List<ReceivedCard>? = null)

/**
 * id defaults to "" and comments to an empty list, so both can be read without null checks. Counts
 * default to 0 and liked to false.
 */
data class ReceivedCard(
    val id: String = "",
    val topic_id: String? = null,
    val user: User? = null,
    val created_date_format: String? = null,
    val card_name: String? = null,
    val message: String? = null,
    val card_image: String? = null,
    val card_icon: String? = null,
    val color: String? = null,
    val like_count: Int = 0,
    val liked: Boolean = false,
    val comment_count: Int = 0,
    val comments: List<Comment> = emptyList(),
)

/**
 * Root of the timeline; footprint_list is null when the field is absent.
 */
class MyFootprintListData(val footprint_list: List<MyFootprintYearListData>? = null)

/**
 * filterYearList drops months whose list is null or empty. For example, Jan with [a], Feb with []
 * and Mar with null give only Jan. A null year_list gives null, not an empty list.
 */
data class MyFootprintYearListData(val year: String? = null, val year_list: List<MyFootprintMonthListData>? = null) {
    /** The months that hold at least one footprint. */
    fun filterYearList(): List<MyFootprintMonthListData>? = year_list?.filter { !it.month_list.isNullOrEmpty() }
}

data class MyFootprintMonthListData(val month: String? = null, val month_list: List<Footprint>? = null)

/** One action of the user, told apart by app_code (the module) and action_type. */
data class Footprint(
    val app_code: String? = null,
    val action_type: Int = 0,
    val action_date: String? = null,
    val module_code: String? = null,
    val source_id: String? = null,
    val source_deleted: Boolean = false,
    val topic_id: String? = null,
    val content: String? = null,
    val extra_info: ExtraInfo? = null,
    val source_info: SourceInfo? = null,
)

/**
 * Used both on a Footprint and on its SourceInfo.
 */
data class ExtraInfo(val type: Int? = null, val cardLogIds: List<String>? = null)

/** What the footprint points at: its author, text, picture and the module's own fields. */
data class SourceInfo(
    val source_id: String? = null,
    val cardLogId: String? = null,
    val extra_info: ExtraInfo? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val avatar: String? = null,
    val sex: Int = 0,
    val content: String? = null,
    val image: String? = null,
    val highlighted: Boolean = false,
    val price: String? = null,
    val original_price: String? = null,
    val topic: String? = null,
    val users: List<User>? = null,
    val card_icon: String? = null,
    val color: String? = null,
    val carpool: Carpool? = null,
)

/**
 * The addresses default to an empty Address, so startAddress.address can be read without checking
 * the Address for null, though the text inside may still be null.
 */
data class Carpool(
    val releaseIdentity: Int = 0,
    val releaseType: Int = 0,
    val startDate: String? = null,
    val endDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val startAddress: Address = Address(),
    val endAddress: Address = Address(),
    val budget: Double = 0.0,
    val maxNumber: Int = 0,
    val numberTimes: Int = 0,
    val number: Int = 0,
    val timeStatus: Int = 0,
) {
    data class Address(val address: String? = null)
}

/**
 * sex is numeric here and defaults to 0. Sex.formResId(int) turns 1 and 2 into the male and female
 * avatars and any other value, 0 included, into the default one.
 */
data class User(
    val empId: String? = null,
    val photo: String? = null,
    val sex: Int = 0,
    val englishName: String? = null,
    val userName: String? = null,
)

/**
 * children holds further Comment objects, so replies can nest to any depth. content defaults to ""
 * rather than null.
 */
data class Comment(
    val id: String = "",
    val topic_id: String? = null,
    val user: User? = null,
    val target_id: String? = null,
    val target_user: User? = null,
    val created_date_format: String? = null,
    val content: String = "",
    val photo_list: List<PhotoBean>? = null,
    val like_count: Int = 0,
    val liked: Boolean = false,
    val comment_count: Int = 0,
    val children: List<Comment> = emptyList(),
)

/**
 * url defaults to "", so an absent address reads as empty text.
 */
data class PhotoBean(val url: String = "")
