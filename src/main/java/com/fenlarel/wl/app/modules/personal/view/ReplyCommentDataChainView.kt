/*
 * Shows a comment's replies as one colored line each: the poster's name, then either ": " or a
 * reply word and the target's name, then the reply text. setComments builds a fresh
 * ReplyCommentAdapter with the parent comment id and the click callback, then gives it the list.
 * For each item, onBindItem compares target_id with that id to decide whether the reply answers
 * the parent directly. It then builds the string, colors each piece by its length and wires the
 * click.
 */
package com.fenlarel.wl.app.modules.personal.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import appconfig.AppInitializer
import chainadapter.BaseChainAdapter
import com.fenlarel.kits.api.model.dynamic.Comment
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ReplyCommentItemViewBinding
import com.fenlarel.wl.app.widgets.chainview.RetainDiffDataChainView
import extensions.orDefault
import extensions.safeString

class ReplyCommentDataChainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : RetainDiffDataChainView(context, attrs, defStyle) {

    fun setComments(
        id: String,
        list: List<Comment>,
        clickComment: ((String, String, String) -> Unit)? = null
    ) {
        // A new adapter each call, so a reused row gets this call's id and click callback.
        adapter = ReplyCommentAdapter(id, clickComment)
        (adapter as ReplyCommentAdapter).setList(list)
    }

    class ReplyCommentAdapter(
        val commentId: String, val clickListener: ((String, String, String) -> Unit)? = null
    ) : BaseChainAdapter<Comment, ReplyCommentItemViewBinding>() {

        /**
         * Read once when the adapter is built, and setComments builds a new adapter on every call,
         * so a changed language shows up at the next setComments.
         */
        private val language = AppInitializer.getInstance().getConfig().language

        override fun onBindItem(position: Int, viewBinding: ReplyCommentItemViewBinding) {
            val comment = items[position]
            // In "en" the English name is tried first, then userName, then "--"; other languages
            // go from userName straight to "--".
            val userName = if (language == "en") {
                comment.user?.englishName.orDefault(comment.user?.userName ?: "").orDefault("--")
            } else {
                comment.user?.userName.orDefault("--")
            }
            // A reply whose target_id equals the parent id answers the parent itself, so it gets
            // ": " and no target name; any other reply gets the localized reply word padded by one
            // space on each side.
            val replyText =
                if (comment.target_id == commentId) ": " else " ${viewBinding.root.context.getString(
                    R.string.comments_reply
                )} "

            val replyToUserName = if (comment.target_id == commentId) {
                ""
            } else {
                if (language == "en") {
                    comment.target_user?.englishName.orDefault(
                        comment.target_user?.userName ?: ""
                    ).orDefault("--") + ": "
                } else {
                    comment.target_user?.userName.orDefault("--") + ": "
                }
            }

            // Each span starts where the previous piece ends, so the offsets must follow the
            // concatenation order. Example: "Ann" (3), a 5-letter reply word giving replyText of
            // 7, target "Bo: " (4): name 0..3, reply word 3..10, target 10..14, content from 14.
            viewBinding.content.text =
                (userName + replyText + replyToUserName + comment.content).let {
                    val spannableBuilder = SpannableStringBuilder.valueOf(it)
                    // The darker gray is for the separator and content, the lighter gray for
                    // both user names.
                    val textColor = 0xFF666666.toInt()
                    val nameColor = 0xFFAAAAAA.toInt()
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(nameColor),
                        0,
                        userName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(textColor),
                        userName.length,
                        userName.length + replyText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(nameColor),
                        userName.length + replyText.length,
                        userName.length + replyText.length + replyToUserName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableBuilder.setSpan(
                        ForegroundColorSpan(textColor),
                        userName.length + replyText.length + replyToUserName.length,
                        userName.length + replyText.length + replyToUserName.length + comment.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder
                }

            viewBinding.content.setOnClickListener {
                // The third argument is the name as shown on screen, so in "en" the callback can
                // receive the English name.
                clickListener?.invoke(comment.id.safeString(), comment.topic_id.safeString(), userName)
            }
        }

        override fun onCreateItemViewBinding(
            position: Int, parent: ViewGroup
        ): ReplyCommentItemViewBinding {
            return ReplyCommentItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }
}
