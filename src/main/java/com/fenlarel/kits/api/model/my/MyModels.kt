/*
 * Data classes for the user-centre reply, all reached from MyUserData except NewStaff and
 * Impression. Card and medal lists default to empty and come with hasMore flags; nullable fields
 * stay null when absent. Every parameter has a default, so each class also has a no-argument form.
 */
package com.fenlarel.kits.api.model.my

// The my page's reply (GET the user centre) and the cards it carries; Gson fills the fields by name.

class MyUserData(
    val user: MyUser? = null,
    val ranking: Ranking? = null,
    val medalToWearData: List<Medal>? = null,
    val thankCards: List<ThankCard> = emptyList(),
    val hasMoreThankCard: Boolean = false,
    val myMedals: List<Medal> = emptyList(),
    val hasMoreMedals: Boolean = false,
    val greetingCards: List<Greeting> = emptyList(),
    val hasMoreGreetingCard: Boolean = false,
    val portalSelectionAwardUserCenterVOs: List<Awards> = emptyList(),
)

/**
 * sex defaults to 0, which Sex.formResId(int) maps to the default avatar. isBirthday defaults to
 * false.
 */
data class MyUser(
    val empId: String? = null,
    val empCode: String? = null,
    val userName: String? = null,
    val englishName: String? = null,
    val photo: String? = null,
    val sex: Int = 0,
    val department: String? = null,
    val backgroundImage: String? = null,
    val isBirthday: Boolean = false,
    val onBoardingImage: String? = null,
)

data class Ranking(
    val thankYouCardName: String? = null,
    val score: Int = 0,
    val thanks: Int = 0,
    val praise: Int = 0,
    val birthwish: Int = 0,
)

/**
 * Holds the card name twice, cardName and cardNameEn; which one is shown is decided by the caller.
 */
data class ThankCard(
    val id: String = "",
    val createdDate: String? = null,
    val photo: String? = null,
    val sex: Int = 0,
    val englishName: String? = null,
    val userName: String? = null,
    val cardName: String? = null,
    val cardNameEn: String? = null,
    val message: String? = null,
)

/**
 * isAllow defaults to true, unlike the other flags in this file, so a medal without the field
 * counts as allowed.
 */
data class Medal(
    val logId: String? = null,
    val id: String? = null,
    val medalSourceId: String? = null,
    val medalLogMappingId: String? = null,
    val medalIconUrl_V1: String? = null,
    val ribbonUrlNew: String? = null,
    val isAllow: Boolean = true,
    val medalName: String? = null,
    val medalNameEn: String? = null,
)

/**
 * isMedal is text, not a flag. severalYears is a nullable Int, so an absent value stays null
 * instead of reading as 0. The title comes in three language variants.
 */
data class Greeting(
    val id: String = "",
    val greetingCardCover: String? = null,
    val type: String? = null,
    val defaultStyle: String? = null,
    val isMedal: String? = null,
    val severalYears: Int? = null,
    val greetingCardTitleEn: String? = null,
    val greetingCardTitleTw: String? = null,
    val greetingCardTitleCn: String? = null,
    val createdBy: String? = null,
    val fromNameEnUs: String? = null,
    val fromNameZhCn: String? = null,
    val lastModifiedDate: String? = null,
)

data class Awards(
    val awardId: String? = null,
    val winnerId: String? = null,
    val title: String? = null,
    val cover: Cover? = null,
) {
    data class Cover(val url: String? = null)
}

/**
 * gender is numeric with default 0, the same scheme as sex elsewhere, so Sex.formResId(int)
 * applies.
 */
data class NewStaff(
    val content: String? = null,
    val english_name: String? = null,
    val employee_name: String? = null,
    val sendAt: String? = null,
    val photo: String? = null,
    val gender: Int = 0,
)

/**
 * count is 0 when the field is absent.
 */
data class Impression(val name: String? = null, val count: Int = 0)
