/*
 * A row with an icon-font glyph, two labels that act as a two-way switch, a separator and a "more"
 * icon. init reads texts, colors, flags and pixel text sizes from styled attributes, then inflates
 * the binding. onFinishInflate applies them, showing or hiding the second label and the separator
 * together, and resets the choice to 0. Each change to selectIndex moves both the selected color
 * and the selected size between the labels, then notifies onTextViewClickListener.
 */
package com.fenlarel.wl.app.modules.personal.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.fenlarel.wl.app.R
import com.fenlarel.wl.app.databinding.ViewMyItemBarBinding
import iconfont.IconFontUtils

class ItemViewbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : RelativeLayout(
    context,
    attrs,
    defStyle
) {
    lateinit var binding: ViewMyItemBarBinding
    var leftText: CharSequence? = null
    var rightText: CharSequence? = null
    private val hintText: CharSequence?

    @ColorInt
    private val textColor: Int

    @ColorInt
    private val activeColor: Int
    private val showIcon: Boolean
    private val iconName: String?

    @ColorInt
    private val selectColor: Int

    @ColorInt
    private val unselectColor: Int
    private val selectTextSize: Float
    private val unSelectTextSize: Float

    /**
     * Replaces the text that onFinishInflate set from leftText; binding exists from the end of
     * init on.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.leftView.text = value
        }

    var onTextViewClickListener: OnSelectListener? = null
    /**
     * 0 gives leftView the selected size and color and rightView the unselected ones, and any
     * other value reverses this. The sizes are already pixels, so COMPLEX_UNIT_PX stops
     * setTextSize from scaling them again: a 15sp default where one sp is 2px is stored and shown
     * as 30px.
     */
    var selectIndex = 0
        set(value) {
            field = value
            binding.leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (value == 0) selectTextSize else unSelectTextSize)
            binding.leftView.setTextColor(if (value == 0) selectColor else unselectColor)
            binding.rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (value == 0) unSelectTextSize else selectTextSize)
            binding.rightView.setTextColor(if (value == 0) unselectColor else selectColor)
            onTextViewClickListener?.onSelect(value)
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemViewbar)
        leftText = array.getText(R.styleable.ItemViewbar_vb_g_leftText)
        rightText = array.getText(R.styleable.ItemViewbar_vb_h_rightText)
        hintText = array.getText(R.styleable.ItemViewbar_vb_c_hintText)
        textColor =
            array.getColor(R.styleable.ItemViewbar_vb_b_textColor, Color.parseColor("#FFFFFF"))
        activeColor =
            array.getColor(R.styleable.ItemViewbar_vb_a_activeColor, Color.parseColor("#FFA614"))
        showIcon = array.getBoolean(R.styleable.ItemViewbar_vb_f_showIcon, true)
        iconName = array.getString(R.styleable.ItemViewbar_vb_i_iconName)
        selectColor =
            array.getColor(R.styleable.ItemViewbar_vb_d_selectColor, Color.parseColor("#ff333333"))
        unselectColor =
            array.getColor(R.styleable.ItemViewbar_vb_j_unselectColor, Color.parseColor("#ff999999"))
        // getDimension returns pixels, so the 15sp and 13sp defaults are turned into pixels as well.
        selectTextSize = array.getDimension(R.styleable.ItemViewbar_vb_e_selectTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics))
        unSelectTextSize = array.getDimension(R.styleable.ItemViewbar_vb_k_unSelectTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics))
        array.recycle()

        binding = ViewMyItemBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            // IconFontUtils.parse is only called for a non-null, non-empty name; otherwise
            // iconView's text is not touched here.
            iconName?.let { if (it.isNotEmpty()) iconView.text = IconFontUtils.parse(it) }
            // rightView and separatorView use the same test, so at inflation they are both shown
            // or both hidden.
            rightView.visibility = if (rightText.isNullOrEmpty()) GONE else VISIBLE
            separatorView.visibility = if (rightText.isNullOrEmpty()) GONE else VISIBLE
            rightView.text = rightText
            leftView.text = leftText
            // GONE when showIcon is false, which drops the icon's space, while setIconVisible and
            // setMoreViewClickListener use INVISIBLE and keep it.
            moreView.visibility = if (showIcon) VISIBLE else GONE
            // Tapping leftView selects 0 and tapping rightView selects 1.
            leftView.setOnClickListener { onLeftClick(this@ItemViewbar) }
            rightView.setOnClickListener { onRightClick(this@ItemViewbar) }

            iconView.setColor(activeColor)
            iconView.setTextColor(textColor)
            iconView.text = hintText
            // Goes through the setter so the starting sizes and colors are applied; the listener
            // only hears this if it was assigned beforehand.
            selectIndex = 0
        }
    }

    fun setIconVisible(visible: Boolean) {
        // This method and setMoreViewClickListener both set moreView's visibility, so whichever is
        // called last decides it.
        binding.moreView.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setMoreViewClickListener(listener: OnClickListener?) {
        binding.moreView.visibility = if (listener == null) INVISIBLE else VISIBLE
        binding.moreView.setOnClickListener(listener)
    }

    interface OnSelectListener {
        fun onSelect(index: Int)
    }

    companion object {
        private fun onLeftClick(viewbar: ItemViewbar) {
            viewbar.selectIndex = 0
        }

        private fun onRightClick(viewbar: ItemViewbar) {
            viewbar.selectIndex = 1
        }
    }
}
