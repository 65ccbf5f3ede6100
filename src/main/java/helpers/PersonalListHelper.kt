/*
 * Builds the header of a personal page once, in the constructor, and fills it from a
 * UserHeaderItem with bindMyData. The ranking row is inflated into the header's left container and
 * the medal chain view is added to the medal layout, so getHeaderView returns the whole tree.
 * bindMyData also records the user's empId, which the more button prefers over empSourceId;
 * updateFollowCount fills one of the two follow counts.
 */
package helpers

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import appconfig.AppInitializer
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ViewMyV2HeaderBinding
import com.fenlarel.wl.app.databinding.ViewRankingItemDataBinding
import com.fenlarel.wl.app.modules.personal.view.UserMedalDataChainView
import common.loadAvatar
import common.loadImage
import navigation.Navigator
import results.UserHeaderItem

/**
 * The my page's header: the user, the ranking figures, the worn medals and the follow counts.
 * [isOtherUser]: the page shows another user than the signed-in one.
 */
class PersonalListHelper(
    private val activity: Activity?,
    private val isOtherUser: Boolean,
    private val empCode: String,
    private val empSourceId: String,
) {
    private val binding = ViewMyV2HeaderBinding.inflate(LayoutInflater.from(activity))
    /**
     * Because attach is true, the ranking row becomes a child of leftInfoContainer right away.
     */
    private val rankingBinding = ViewRankingItemDataBinding.inflate(LayoutInflater.from(activity), binding.leftInfoContainer, true)
    private val medalView = UserMedalDataChainView(binding.root.context).also {
        binding.medalLayout.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
    private var empId: String? = null

    init {
        // Before bindMyData sets empId, or when the user has none, the page opens with
        // empSourceId.
        binding.moreView.setOnClickListener { view -> Navigator.openUser(view.context, empId ?: empSourceId) }
        rankingBinding.thanksLayout.setOnClickListener { view -> Navigator.openThanksList(view.context, empSourceId) }
        rankingBinding.praiseLayout.setOnClickListener { view -> Navigator.openMedalList(view.context) }
        // The follow counts are hidden on another user's page.
        binding.followView.visibility = if (isOtherUser) View.GONE else View.VISIBLE
    }

    fun getHeaderView(): View = binding.root

    fun bindMyData(item: UserHeaderItem) {
        val user = item.user
        empId = user?.empId
        val english = AppInitializer.getInstance().isEnglish
        // In English, englishName comes first and then userName; otherwise the order is reversed.
        // A null user or both names missing gives null, and "--" shows.
        val name = if (english) user?.englishName ?: user?.userName else user?.userName ?: user?.englishName
        binding.userName.text = if (name.isNullOrEmpty()) "--" else name
        // A missing sex counts as 0 when choosing the placeholder.
        binding.employeeAvatar.loadAvatar(user?.photo, Sex.formResId(user?.sex ?: 0))
        binding.birthImage.visibility = if (user?.isBirthday == true) View.VISIBLE else View.GONE
        binding.onBoarding.visibility = if (user?.onBoardingImage.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!user?.onBoardingImage.isNullOrEmpty()) binding.onBoarding.loadImage(user?.onBoardingImage)
        if (!user?.backgroundImage.isNullOrEmpty()) binding.backgroundImage.loadImage(user?.backgroundImage)
        val ranking = item.ranking.ranking
        // Missing ranking figures show as "0".
        rankingBinding.scoreValue.text = (ranking?.score ?: 0).toString()
        rankingBinding.thanksValue.text = (ranking?.thanks ?: 0).toString()
        rankingBinding.praiseValue.text = (ranking?.praise ?: 0).toString()
        rankingBinding.birthwishValue.text = (ranking?.birthwish ?: 0).toString()
        // The medal list is passed on even when the layout is hidden for an empty or null list.
        binding.medalLayout.visibility = if (item.medalToWear.isNullOrEmpty()) View.GONE else View.VISIBLE
        medalView.setDiffList(item.medalToWear)
    }

    /** [followMe]: the count of those who follow the user, else of those the user follows. */
    fun updateFollowCount(followMe: Boolean, count: Int) {
        val context = binding.root.context
        if (followMe) {
            binding.followMeView.text = context.getString(R.string.personal_follow_me, count)
        } else {
            binding.meFollowView.text = context.getString(R.string.personal_me_follow, count)
        }
    }
}
