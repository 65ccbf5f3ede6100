/*
 * A clickable text span that opens the card page from its text view's context when tapped. It
 * paints its text in the binder's theme colour and does not call the superclass, so no underline
 * is set.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fenlarel.wl.app.widgets.EllipsizeTextView
import navigation.Navigator

class CardLinkSpan(private val view: EllipsizeTextView, private val binder: ThankyouCardItemBinder) : ClickableSpan() {
    override fun onClick(widget: View) {
        Navigator.openCardPage(view.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = binder.theme.themeColor
    }
}
