/*
 * Binds a list of ReceivedCard items into a RecyclerView and toggles a separate empty-state view.
 * The outer class owns the inner Adapter and the visible flag. setReceivedList and setVisible both
 * end in updateNoDataView, so the empty view is only updated while the tab is visible. Each row
 * shows the sender, message, card image, like and comment counts and the card's comments. The card
 * image opens a picture preview, and the other row taps open the card's page through
 * Navigator.openThankCard.
 */
package received

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppInitializer
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.dynamic.ReceivedCard
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.AdapterListItemReceivedBinding
import common.likeColor
import common.loadAvatar
import common.loadImage
import navigation.Navigator
import org.json.JSONObject
import preview.PhotoPreviewHelper

/** The received tab of the my page's dynamic card: the cards the user got, each with its comments. */
class ReceivedListAdapter(private val recyclerView: RecyclerView, private val noDataView: View) {
    private val adapter = Adapter()
    private var visible = false

    init {
        recyclerView.adapter = adapter
    }

    fun setReceivedList(list: List<ReceivedCard>?) {
        // A null list is treated as empty, so the no-data view appears while the tab is visible.
        adapter.items = list ?: emptyList()
        adapter.notifyDataSetChanged()
        updateNoDataView()
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
        updateNoDataView()
    }

    private fun updateNoDataView() {
        // While hidden, noDataView keeps whatever visibility it had; setVisible(false) hides only
        // the list.
        if (visible) {
            noDataView.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        }
    }

    private class Holder(val binding: AdapterListItemReceivedBinding) : RecyclerView.ViewHolder(binding.root)

    private class Adapter : RecyclerView.Adapter<Holder>() {
        var items: List<ReceivedCard> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterListItemReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val card = items[position]
            val binding = holder.binding
            val context = binding.root.context
            val user = card.user
            binding.headView.loadAvatar(user?.photo, Sex.formResId(user?.sex ?: 0))
            // In English mode englishName is preferred, with userName as the fallback; otherwise
            // only userName is used. A null or empty result shows "--".
            val name = if (AppInitializer.getInstance().isEnglish) user?.englishName ?: user?.userName else user?.userName
            binding.nameView.text = if (name.isNullOrEmpty()) "--" else name
            binding.subMessageView.text = card.created_date_format
            binding.messageView.text = card.message
            binding.cardTagView.text = card.card_name
            binding.cardView.visibility = if (card.card_image.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.cardIconView.loadImage(card.card_image)
            binding.cardBgView.setOnClickListener {
                // The same image URL goes into both backgroudImage and publicImage. icon and color
                // are added only when non-null, matching the optional fields PhotoPreviewHelper
                // reads.
                val json = JSONObject().put("backgroudImage", card.card_image).put("publicImage", card.card_image)
                card.card_icon?.let { json.put("icon", it) }
                card.color?.let { json.put("color", it) }
                PhotoPreviewHelper.open(json, context)
            }
            // The liked flag selects which of two icon-font glyphs is shown, and likeColor tints
            // it to match.
            binding.likeIconView.text = if (card.liked) "\ue7c3" else "\ue913"
            binding.likeIconView.setTextColor(likeColor(card.liked))
            binding.likeTextView.text = card.like_count.toString()
            binding.commentTextView.text = card.comment_count.toString()
            // One lambda is shared by the row, like, comment, more-comments and comment-chain
            // taps, so all of them open the same thanks-card page for card.id.
            val openCard = { Navigator.openThankCard(context, card.id) }
            binding.root.setOnClickListener { openCard() }
            binding.likeView.setOnClickListener { openCard() }
            binding.commentView.setOnClickListener { openCard() }
            // more counts the comments not present in card.comments. For example, comment_count 5
            // with 2 loaded comments gives 3, and the line shows 3 between the two string
            // resources; 0 or less hides it.
            val more = card.comment_count - card.comments.size
            binding.allMoreCommentView.visibility = if (more > 0) View.VISIBLE else View.GONE
            binding.allMoreCommentView.text = context.getString(R.string.comments_remaining) + more + context.getString(R.string.comments_replies)
            binding.allMoreCommentView.setOnClickListener { openCard() }
            // The comment chain is hidden only when there are no inline comments and none
            // remaining.
            binding.commentDataChainView.visibility = if (card.comments.isEmpty() && more <= 0) View.GONE else View.VISIBLE
            binding.commentDataChainView.bindComments(card.comments,
                likeClick = { _, _, _, _ -> openCard() },
                commentClick = { _, _, _ -> openCard() },
                moreCommentClick = { openCard() })
        }
    }
}
