/*
 * A row with a mipmap icon, two tappable labels that act as a two-way switch, and an optional
 * "more" button. Styled attributes are read in init before the binding is inflated.
 * onFinishInflate then sets the icon and labels, wires the clicks and resets the choice to 0.
 * Every change to selectIndex, whether from a tap or from code, recolors both labels and notifies
 * onTextViewClickListener.
 */
package com.fenlarel.wl.app.modules.personal.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ViewMyItemV2BarBinding

class ItemViewV2Bar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle) {
    lateinit var binding: ViewMyItemV2BarBinding
    var leftText: CharSequence? = null
    var rightText: CharSequence? = null
    private val iconName: String
    private val enabled: Boolean
    private val hint: String?

    @ColorInt
    private val selectedColor: Int

    @ColorInt
    private val unselectedColor: Int

    /**
     * Writes to rightView; binding is assigned at the end of init, so this setter works any time
     * after construction.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.rightView.text = value
        }

    var onTextViewClickListener: OnSelectListener? = null
    /**
     * 0 colors rightView as selected and leftView as unselected, and any other value swaps them.
     * The listener is told even when the value does not change.
     */
    var selectIndex = 0
        set(value) {
            field = value
            binding.rightView.setTextColor(if (value == 0) selectedColor else unselectedColor)
            binding.leftView.setTextColor(if (value == 0) unselectedColor else selectedColor)
            onTextViewClickListener?.onSelect(value)
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemViewV2bar)
        // A missing attribute gives null, which toString turns into the text "null", so iconName
        // is a non-null String.
        iconName = array.getString(R.styleable.ItemViewV2bar_v2a_iconName).toString()
        leftText = array.getText(R.styleable.ItemViewV2bar_v2e_leftText)
        rightText = array.getText(R.styleable.ItemViewV2bar_v2f_rightText)
        enabled = array.getBoolean(R.styleable.ItemViewV2bar_v2d_enabled, true)
        hint = array.getString(R.styleable.ItemViewV2bar_v2g_hint)

        selectedColor = array.getColor(
            R.styleable.ItemViewV2bar_v2b_selectedColor, Color.parseColor("#E0000000")
        )
        unselectedColor = array.getColor(
            R.styleable.ItemViewV2bar_v2h_unselectedColor, Color.parseColor("#73000000")
        )
        array.recycle()

        binding = ViewMyItemV2BarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            val resources = iconView.context.resources
            val resId = resources.getIdentifier(iconName, "mipmap", iconView.context.packageName)
            iconView.setImageResource(resId)
            // leftView shows rightText and is hidden when that is empty, while rightView shows
            // leftText.
            leftView.visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
            leftView.text = rightText
            rightView.text = leftText
            // Tapping rightView selects 0 and tapping leftView selects 1, matching the colors that
            // selectIndex gives each label.
            rightView.setOnClickListener { onLeftClick(this@ItemViewV2Bar) }
            leftView.setOnClickListener { onRightClick(this@ItemViewV2Bar) }

            // Goes through the setter so the starting colors are applied; the listener only hears
            // this if it was set before inflation finished.
            selectIndex = 0
        }
    }

    fun setMoreViewClickListener(listener: OnClickListener?) {
        // INVISIBLE rather than GONE, so the row keeps the button's space when the listener is
        // null.
        binding.moreView.visibility = if (listener == null) INVISIBLE else VISIBLE
        binding.moreView.setOnClickListener(listener)
    }

    interface OnSelectListener {
        fun onSelect(index: Int)
    }

    companion object {
        @JvmStatic
        private fun onLeftClick(bar: ItemViewV2Bar) {
            bar.selectIndex = 0
        }

        @JvmStatic
        private fun onRightClick(bar: ItemViewV2Bar) {
            bar.selectIndex = 1
        }
    }
}
