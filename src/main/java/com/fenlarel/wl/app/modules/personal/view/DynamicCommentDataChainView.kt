/*
 * Shows a list of dynamic comments as rows, each with avatar, name, time, collapsible content,
 * photos, like state, reply count and nested replies. bindComments builds a CommentAdapter from
 * the caller's three callbacks and gives it the list. The adapter's onBindItem fills one inflated
 * binding per row and passes clicks on to those callbacks instead of handling them itself. Child
 * comments go down to replyCommentDataChainView along with the same comment callback.
 */
package com.fenlarel.wl.app.modules.personal.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlarel.kits.api.model.Sex
import com.fenlarel.kits.api.model.dynamic.Comment
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.CommentItemViewBinding
import com.fenlarel.wl.app.widgets.chainview.RetainDiffDataChainView
import items.LikeAction
import appconfig.AppInitializer
import common.buildExpandableText
import common.likeColor
import common.loadAvatar
import common.format
import extensions.concat
import extensions.orDefault
import chainadapter.BaseChainAdapter

class DynamicCommentDataChainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : RetainDiffDataChainView(context, attrs, defStyle) {
    class CommentAdapter(
        val likeClickListener: ((View, View, LikeAction, String) -> Unit)? = null,
        val commentClickListener: ((String, String, String?) -> Unit)? = null,
        val moreCommentClickListener: (() -> Unit)? = null
    ) : BaseChainAdapter<Comment, CommentItemViewBinding>() {
        /**
         * Read once when the adapter is built, so a language change only shows after the next
         * bindComments call creates a new adapter.
         */
        private val language = AppInitializer.getInstance().getLanguageSetting().language
        override fun onCreateItemViewBinding(position: Int, parent: ViewGroup): CommentItemViewBinding {
            // Passing false makes inflate return the binding without attaching it, so attaching
            // the row is left to the chain view.
            return CommentItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        override fun onBindItem(position: Int, viewBinding: CommentItemViewBinding) {
            val comment = items[position]
            // ===== 头像 =====
            viewBinding.commentHeadView.loadAvatar(
                comment.user?.photo,
                Sex.formResId(comment.user?.sex ?: -1)
            )
            // ===== 名字 =====
            val userName =
                (if (language == "en") (comment.user?.englishName.concat(comment.user?.userName.orEmpty())) else comment.user?.userName).concat(
                    "--"
                )
            // This same string is later passed as the third argument of commentClickListener. For
            // "en" it joins englishName and userName, and for other languages it uses userName
            // alone.
            viewBinding.commentNameView.text = userName
            // ===== 时间 =====
            viewBinding.commentTimeView.text = comment.created_date_format
            // ===== 内容（折叠） =====
            viewBinding.commentMessageView.apply {
                // Clickable spans in the expandable text only receive taps when LinkMovementMethod
                // is set.
                movementMethod = LinkMovementMethod.getInstance()
                setHintTextColor(Color.TRANSPARENT)
            }
            val openText = viewBinding.root.resources.getString(R.string.received_message_open)
            // The text starts collapsed with the open label. The lambda swaps in the uncollapsed
            // build, so expanding lasts until the row is bound again.
            viewBinding.commentMessageView.text =
                comment.content.buildExpandableText(openLabel = openText, collapse = true) {
                    viewBinding.commentMessageView.text = comment.content.buildExpandableText(openText, collapse = false)?.trim()
                }?.trim()
            // ===== 图片列表 =====
            viewBinding.phoneListView.setDiffList(comment.photo_list)
            // ===== 点赞 =====
            viewBinding.commentLikeTextView.text = "${comment.like_count}"
            viewBinding.commentLikeIconView.apply {
                // The glyph and its colour follow comment.liked as it stood at bind time.
                text = if (comment.liked) "\ue7c3" else "\ue913"
                setTextColor(likeColor(comment.liked))
            }
            // The action is fixed from liked at bind time and the adapter never changes liked, so
            // the icon view is passed for the listener to update.
            viewBinding.commentLikeView.setOnClickListener { view ->
                likeClickListener?.invoke(
                    view, viewBinding.commentLikeIconView,
                    if (comment.liked) LikeAction.COMMONETUNLIKE else LikeAction.COMMENTLIKE, comment.id
                )
            }
            // ===== 评论 =====
            viewBinding.commentView.setOnClickListener {
                commentClickListener?.invoke(comment.id.orDefault(), comment.topic_id.orDefault(), userName)
            }
            viewBinding.commentTextView.text = comment.comment_count.format()
            // ===== 回复评论（子评论） =====
            viewBinding.replyCommentDataChainView.visibility =
                if (comment.children.isEmpty()) View.GONE else View.VISIBLE
            // 计算剩余评论数量
            val remainingComments = comment.comment_count - (comment.children?.size ?: 0)
            // 根据条件显示或隐藏界面元素
            val visibility =
                if (comment.comment_count > 3 && remainingComments > 0) View.VISIBLE else View.GONE
            viewBinding.allMoreReplyCommentView.visibility = visibility
            // 使用字符串资源构建文本
            val context = viewBinding.root.context
            // Two resource strings are joined around the bare number, without format placeholders.
            val remainingText =
                context.getString(R.string.comments_remaining) + remainingComments + context.getString(R.string.comments_replies)
            viewBinding.allMoreReplyCommentView.text = remainingText
            // 设置点击监听器
            viewBinding.allMoreReplyCommentView.setOnClickListener {
                moreCommentClickListener?.invoke()
            }
            // Replies get the parent id and only the comment callback. Like and more-comment
            // clicks are not passed down.
            viewBinding.replyCommentDataChainView.setComments(
                comment.id,
                comment.children,
                commentClickListener
            )
        }
    }

    fun bindComments(
        list: List<Comment>?,
        likeClick: ((View, View, LikeAction, String) -> Unit)? = null,
        commentClick: ((String, String, String?) -> Unit)? = null,
        moreCommentClick: (() -> Unit)? = null
    ) {
        // A new adapter each call, so a reused row gets this call's callbacks.
        adapter = CommentAdapter(likeClick, commentClick, moreCommentClick)
        (this.adapter as CommentAdapter).setList(list)
    }
}
