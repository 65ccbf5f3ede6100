/*
 * A clickable span over one user's name. A tap opens that user's page by empId from the text
 * view's context, and the text takes the binder's theme colour with no superclass underline.
 */
package com.fenlarel.wl.app.modules.personal.footprint

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fenlarel.kits.api.model.dynamic.User
import com.fenlarel.wl.app.widgets.EllipsizeTextView
import navigation.Navigator

class UserNameSpan(private val view: EllipsizeTextView, private val user: User, private val binder: ThankyouCardItemBinder) : ClickableSpan() {
    override fun onClick(widget: View) {
        Navigator.openUser(view.context, user.empId)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = binder.theme.themeColor
    }
}
