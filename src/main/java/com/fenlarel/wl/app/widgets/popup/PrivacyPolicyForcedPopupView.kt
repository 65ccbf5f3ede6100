/*
 * Shows a centered privacy popup with a content text and a tip line that contains clickable "user
 * agreement" and/or "privacy policy" links, all configured from a JSON object. Callers attach
 * confirm and cancel callbacks through chained setters before showing the popup. Each button
 * passes its callback to dismissWith. onCreate builds the tip as one spannable string and sets the
 * link ranges from the lengths of its parts. After layout, the popup's height is capped at 60% of
 * the screen height.
 */
package com.fenlarel.wl.app.widgets.popup

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.fenlarel.kits.widgets.xpopup.core.CenterPopupView
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.PopupForcedPrivacyPolicyViewBinding
import intent.IntentUtils
import org.json.JSONObject
import utils.ScreenUtils

class PrivacyPolicyForcedPopupView @JvmOverloads constructor(
    context: Context,
    jsonObject: JSONObject = JSONObject(),
) :
    CenterPopupView(context) {


    /**
     * 内容
     */
    private val content: String = jsonObject.optString("content", "")

    /**
     * 是否展示隐私政策
     */
    private val showPolicy: Boolean = jsonObject.optBoolean("showPolicy", false)

    /**
     * 是否展示用户协议
     */
    private val showAgreement: Boolean = jsonObject.optBoolean("showAgreement", false)

    /**
     * 隐私政策链接
     */
    private val policyUrl: String = jsonObject.optString("policyUrl", "")

    /**
     * 用户协议链接
     */
    private val agreementUrl: String = jsonObject.optString("agreementUrl", "")

    /**
     * Both callbacks are optional; a null one means the button only dismisses the popup.
     */
    private var cancelListener: View.OnClickListener? = null
    private var confirmListener: View.OnClickListener? = null

    private fun onConfirmClick(v: View) = dismissWith {
        confirmListener?.onClick(v)
    }

    private fun onCancelClick(v: View) = dismissWith {
        cancelListener?.onClick(v)
    }

    /**
     * The setter returns this popup so calls can be chained, e.g.
     * setCancelListener(...).setConfirmListener(...).
     */
    fun setCancelListener(listener: View.OnClickListener) = apply {
        this.cancelListener = listener
    }

    fun setConfirmListener(listener: View.OnClickListener) = apply {
        this.confirmListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupForcedPrivacyPolicyViewBinding.bind(implView)
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.contentTextView.text = content
        val userAgreement = if (showAgreement) context.getString(R.string.user_agreement_text) else ""
        val privacyPolicy = if (showPolicy) context.getString(R.string.privacy_policy_text) else ""
        // The connector text is only included when both links are shown, so a single link never
        // has a dangling "and".
        val and = if (showPolicy && showAgreement) context.getString(R.string.and_text) else ""
        val tip1 = context.getString(R.string.privacy_policy_tip_text1)
        val tip2 = context.getString(R.string.privacy_policy_tip_text2)
        val privacyPolicyTextView = binding.privacyPolicyTextView
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick, and the
        // transparent highlight stops a coloured block from appearing on tap.
        privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicyTextView.highlightColor = Color.TRANSPARENT
        val fullContent = SpannableStringBuilder.valueOf(tip1 + userAgreement + and + privacyPolicy + tip2)
        // 添加用户协议文本的颜色
        val agreementColor = ForegroundColorSpan(Color.parseColor("#0F8EE9")) // 蓝色
        // Ranges follow the order tip1 + agreement + and + policy + tip2; e.g. lengths 5, 4, 1 and
        // 4 give the agreement span 5–9 and the policy span 10–14. A hidden part yields a
        // zero-length span.
        fullContent.setSpan(
            agreementColor,
            tip1.length,
            tip1.length + userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 添加隐私政策文本的颜色
        val privacyColor = ForegroundColorSpan(Color.parseColor("#0F8EE9")) // 蓝色
        fullContent.setSpan(
            privacyColor,
            tip1.length + userAgreement.length + and.length,
            tip1.length + userAgreement.length + and.length + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 关键点：确保 ClickableSpan 和颜色 Span 分别应用于正确的文本范围
        // 点击用户协议时使用 ClickableSpan
        val userAgreementClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLink(1)
            }

            // Setting only the colour, without calling super, keeps the link text blue and leaves
            // out the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0F8EE9")
            }
        }
        fullContent.setSpan(
            userAgreementClickableSpan,
            tip1.length,
            tip1.length + userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 点击隐私政策时使用 ClickableSpan
        val privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLink(2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0F8EE9")
            }
        }
        fullContent.setSpan(
            privacyPolicyClickableSpan,
            tip1.length + userAgreement.length + and.length,
            tip1.length + userAgreement.length + and.length + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicyTextView.text = fullContent
        // The nested posts wait for the popup and then the scroll view's child to be laid out, so
        // measuredHeight is real when the height is adjusted.
        implView.post {
            binding.contentScrollView.getChildAt(0).post {
                // 内容测量完成后调整窗口高度
                adjustContentHeight()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_forced_privacy_policy_view
    }

    fun openLink(type: Int) {
        var url: String? = null
        // When only one link is shown, either type opens that link's URL; when neither is shown,
        // url stays null and nothing is opened.
        if (showPolicy && showAgreement) {
            url = if (type == 1) agreementUrl else policyUrl
        } else if (showAgreement) {
            url = agreementUrl
        } else if (showPolicy) {
            url = policyUrl
        }
        url?.let { IntentUtils.openUrl(context, it) }
    }

    private fun adjustContentHeight() {
        popupContentView?.let { contentView ->
            // 获取屏幕高度并乘以60%
            val screenHeight = ScreenUtils.getScreenHeight()
            // Worked example: on a 2000 px screen the cap is 1200, so a measured height of 1500
            // becomes 1200 while 800 stays 800.
            val maxHeight = (screenHeight * 0.6f).toInt()

            // 设置 popupContentView 高度
            contentView.layoutParams?.let { params ->
                // 取计算后的高度和最大高度（60%屏幕高度）中的较小值
                params.height = contentView.measuredHeight.coerceAtMost(maxHeight)
                // Reassigning layoutParams applies the new height to the view.
                contentView.layoutParams = params
            }
        }
    }
}
