package popup;

import android.content.Context;
import android.view.View;

import callback.CancelCallback;
import callback.ConfirmCallback;
import callback.ItemSelectCallback;

import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;
import com.fenlarel.kits.widgets.xpopup.core.PopupInfo;
import com.fenlarel.kits.widgets.xpopup.impl.AttachListPopupView;
import com.fenlarel.kits.widgets.xpopup.impl.ConfirmPopupView;

import popupenums.PopupAnimationType;

/** Entry point of the popup kit: configure with a PopupBuilder, then show the returned view. */
public final class PopupFactory {
    private static final int ANIMATION_DURATION = 300;

    private PopupFactory() {
    }

    /** Length of the enter animation in ms; exits and drag settles derive from it. */
    public static int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    public static class PopupBuilder {
        private final Context context;
        private final PopupInfo info;

        public PopupBuilder(Context context) {
            this.context = context;
            this.info = new PopupInfo(context);
        }

        /** Drop the content after dismissal; a later show() builds it again. */
        public PopupBuilder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public PopupBuilder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public PopupBuilder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public PopupBuilder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        /** Blurs the activity content behind the popup (API 31+; no effect below). */
        public PopupBuilder hasBlurBg(boolean value) {
            info.hasBlurBg = value;
            return this;
        }

        /** Bottom popups: the sheet can be dragged, and dragging it down dismisses. */
        public PopupBuilder enableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        /** Take focus while showing; required for back-press handling. */
        public PopupBuilder isRequestFocus(boolean value) {
            info.isRequestFocus = value;
            return this;
        }

        public PopupBuilder isClickThrough(boolean value) {
            info.isClickThrough = value;
            return this;
        }

        public PopupBuilder hasStatusBar(boolean value) {
            info.hasStatusBar = value;
            return this;
        }

        public PopupBuilder hasNavigationBar(boolean value) {
            info.hasNavigationBar = value;
            return this;
        }

        public PopupBuilder offsetX(int px) {
            info.offsetX = px;
            return this;
        }

        public PopupBuilder offsetY(int px) {
            info.offsetY = px;
            return this;
        }

        public PopupBuilder popupAnimation(PopupAnimationType type) {
            info.popupAnimation = type;
            return this;
        }

        public PopupBuilder atView(View anchor) {
            info.atView = anchor;
            return this;
        }

        public PopupBuilder autoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public PopupBuilder moveUpToKeyboard(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        /** Gives the popup these options and returns it; call show() on the result. */
        public <T extends BasePopupView> T asCustom(T popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, String confirmColor,
                                          ConfirmCallback confirmCallback, CancelCallback cancelCallback,
                                          boolean hideCancel) {
            return asCustom(new ConfirmPopupView(context)
                    .setTitleContent(title, content)
                    .setButtons(cancelText, confirmText, confirmColor, hideCancel)
                    .setListener(confirmCallback, cancelCallback));
        }

        /**
         * A menu at atView. bindLayoutId and bindItemLayoutId are accepted for call compatibility;
         * only 0 (the built-in look) is supported.
         */
        public AttachListPopupView asAttachList(String[] texts, String[] icons, ItemSelectCallback callback,
                                                int bindLayoutId, int bindItemLayoutId) {
            return asCustom(new AttachListPopupView(context)
                    .setData(texts, icons)
                    .setOnSelectListener(callback));
        }
    }
}
