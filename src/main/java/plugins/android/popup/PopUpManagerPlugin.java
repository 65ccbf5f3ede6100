/*
 * Turns bridge actions sent from web content into native UI: confirm dialogs, a comment editor,
 * image previews, a home web popup, bottom list and grid sheets, and a navigation cover. execute
 * matches the action name, reads arguments from the JSON object, and hands building and showing
 * each popup to runOnUiThread. The popup's confirm, select or cancel callback then answers the
 * same CallbackContext with success or error. The home popup actions also post a message through
 * the web view's plugin manager, while the cover actions only post an OnCoverViewEvent on the
 * event bus and send no result.
 */
package plugins.android.popup;

import android.text.TextUtils;

import callback.CancelCallback;
import callback.ConfirmCallback;
import callback.ItemSelectCallback;

import bridge.sdk.ActivityInterface;
import bridge.sdk.BridgeWebView;
import bridge.sdk.CallbackContext;
import bridge.sdk.Plugin;
import bridge.sdk.R;

import com.fenlarel.kits.api.model.upload.UploadFileBean;
import com.fenlarel.kits.events.OnCoverViewEvent;
import com.fenlarel.kits.imagepreview.ImagePreviewFragment;
import com.fenlarel.wl.app.widgets.popup.BottomGridSheetPopupView;
import com.fenlarel.wl.app.widgets.popup.BottomListSheetPopupView;
import com.fenlarel.wl.app.widgets.popup.CommentEditTextBottomPopupStyle2;
import com.fenlarel.wl.app.widgets.popup.WebViewPopupView;

import eventbus.EventBusUtils;
import preview.PhotoPreviewHelper;
import theme.ThemeManager;
import popup.PopupFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopUpManagerPlugin extends Plugin {

    private static final String TAG = "BRIDGE-POPUP";

    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException {
        // The alert text is required and is read with getString before runOnUiThread, so a missing
        // alert key throws JSONException out of execute before any dialog is built; every other
        // key here is optional.
        if ("showAlert".equals(action)) {
            final String defaultColor = ThemeManager.getInstance().getThemeColorString();
            final String title = args.optString("title");
            final String msg = args.getString("alert");
            final String btnConfirmStr = args.optString("comfirm");
            // optString gives an empty string for an absent key, so valueOrDefault falls back to
            // the theme color; e.g. no confirmColor with a theme color of #FF0000 gives #FF0000.
            final String confirmColor = valueOrDefault(args.optString("confirmColor"), defaultColor);
            final String btnCancelStr = args.optString("cancel");
            // Defaults to true, so the cancel button stays hidden unless the caller passes
            // isHideCancel false.
            final boolean isHideCancel = args.optBoolean("isHideCancel", true);
            runOnUiThread(() -> {
                new PopupFactory.PopupBuilder(getFragmentActivity())
                        .dismissOnTouchOutside(true)
                        .asConfirm(title, msg, btnCancelStr, btnConfirmStr, confirmColor, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirm answers success with no payload and cancel answers error
                                // with the literal cancel, which is how the caller tells the two
                                // buttons apart.
                                if (callbackContext != null) callbackContext.success();
                            }
                        }, new CancelCallback() {
                            @Override
                            public void onCancel() {
                                if (callbackContext != null) callbackContext.error("cancel");
                            }
                        }, isHideCancel) //隐藏取消按钮
                        .show();
            });
            return true;
        } else if ("editComment".equals(action)) {
            final String hint = args.optString("hint");
            final String btnConfirmStr = args.optString("confirm");
            final String toast = args.optString("toast");
            // Defaults when keys are absent: maxLength 100, showLimitLength 90 for setWordLimit,
            // and maxSelectImageNum 0 for setMaxSelectNum.
            final int maxLength = args.optInt("maxLength", 100);
            final int showLimitLength = args.optInt("showLimitLength", 90);
            final int maxSelectImageNum = args.optInt("maxSelectImageNum", 0);
            runOnUiThread(() -> {
                new PopupFactory.PopupBuilder(getFragmentActivity())
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .asCustom(new CommentEditTextBottomPopupStyle2(getFragmentActivity(), (content, photoList) -> {
                            // The result is {content, photo_list}, and photo_list is added only
                            // when at least one photo exists, so a comment without images yields
                            // just {content}. A failure while filling the object is only printed,
                            // and whatever was already put is still sent as success.
                            JSONObject resultObj = new JSONObject();
                            try {
                                resultObj.put("content", content);
                                if (photoList != null && !photoList.isEmpty()) {
                                    JSONArray jsonArray = new JSONArray();
                                    for (UploadFileBean fileBean : photoList) {
                                        jsonArray.put(fileBean.toJSONObject());
                                    }
                                    resultObj.put("photo_list", jsonArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (callbackContext != null) callbackContext.success(resultObj);
                        })
                                .setHint(hint)
                                .setConfirmText(btnConfirmStr)
                                .setMaxLength(maxLength)
                                .setEmptyMessage(toast)
                                .setWordLimit(showLimitLength)
                                .setMaxSelectNum(maxSelectImageNum))
                        .show();
            });
            return true;
        } else if ("lookOverImage".equals(action)) {
            runOnUiThread(() -> {
                // Arguments are read inside the UI lambda, so nothing in this action can throw out
                // of execute. With photo_list present, the preview starts at startPreviewIndex
                // (default 0) and the boolean from showPreview picks success or the parameter
                // error. Without it, the whole args object goes to PhotoPreviewHelper and no
                // result is sent from here.
                JSONArray jsonArray = args.optJSONArray("photo_list");
                if (jsonArray != null) {
                    int startPreviewIndex = args.optInt("startPreviewIndex", 0);
                    List<String> photos = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every index adds one entry, with the empty string as fallback, so list
                        // positions match the array's and startPreviewIndex refers to the same
                        // image.
                        photos.add(jsonArray.optString(i, ""));
                    }
                    boolean previewSuc = ImagePreviewFragment.showPreview(getFragmentActivity(), startPreviewIndex, photos);
                    if (callbackContext != null) {
                        if (previewSuc) {
                            callbackContext.success();
                        } else {
                            callbackContext.error("请查看参数是否正确!");
                        }
                    }
                } else {
                    PhotoPreviewHelper.previewFromJson(args, getContext());
                }
            });
            return true;
        } else if ("showHomePopUp".equals(action)) {
            runOnUiThread(() -> {
                String url = args.optString("url");
                // A non-empty url shows a web popup and sends no callback result; an absent or
                // empty url instead broadcasts showHomePopUp through the plugin manager and
                // answers success at once.
                if (!TextUtils.isEmpty(url)) {
                    WebViewPopupView.create(getContext(), url).showHomePopup();
                } else {
                    webView.getPluginManager().postMessage("showHomePopUp", null);
                    if (callbackContext != null) callbackContext.success();
                }
            });
            return true;
        } else if ("closeHomePopUp".equals(action)) {
            runOnUiThread(() -> {
                // Dismisses through WebViewPopupView, then broadcasts closeHomePopUp and reports
                // success without checking whether anything was dismissed.
                WebViewPopupView.dismissCurrent();
                webView.getPluginManager().postMessage("closeHomePopUp", null);
                if (callbackContext != null) callbackContext.success();
            });
            return true;
        } else if ("listPopup".equals(action)) {
            final String cancelText = args.optString("cancel");
            final String cancelColor = args.optString("cancelColor");
            // getJSONArray throws JSONException out of execute when list is absent, before any
            // popup is built.
            final JSONArray list = args.getJSONArray("list");
            final String[] strings = toStringArray(list);
            runOnUiThread(() -> {
                new PopupFactory.PopupBuilder(getFragmentActivity())
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .offsetY(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10dp))
                        .asCustom(new BottomListSheetPopupView(getFragmentActivity(), new ItemSelectCallback() {
                            @Override
                            public void onSelect(int itemIndex, String text) {
                                // The selected position goes back as the success payload, so the
                                // caller maps it onto its own list.
                                if (callbackContext != null) callbackContext.success(itemIndex);
                            }
                        })
                                .setTitleAndOptions(cancelText, strings)
                                .setTextColor(cancelColor)
                                .setCancelListener(new CancelCallback() {
                                    @Override
                                    public void onCancel() {
                                        if (callbackContext != null) callbackContext.error("cancel");
                                    }
                                }) // 设置取消回调
                        ).show();
            });
            return true;
        } else if ("gridPopup".equals(action)) {
            final String actionText = args.optString("action");
            final String actionColor = args.optString("actionColor");
            // list is required here too; spanCount defaults to 3, and the raw array goes to
            // setItemsFromJson without the string conversion listPopup uses.
            final JSONArray list = args.getJSONArray("list");
            final int spanCount = args.optInt("spanCount", 3);
            runOnUiThread(() -> new PopupFactory.PopupBuilder(getFragmentActivity())
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .offsetY(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10dp))
                    .asCustom(new BottomGridSheetPopupView(getFragmentActivity(), new ItemSelectCallback() {
                        @Override
                        public void onSelect(int itemIndex, String text) {
                            if (callbackContext != null) callbackContext.success(itemIndex);
                        }
                    })
                            .setItemsFromJson(list)
                            .setSpanCount(spanCount)
                            .setActionText(actionText, actionColor)
                            .setCancelListener(new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    if (callbackContext != null) callbackContext.error("cancel");
                                }
                            })
                    ).show());
            return true;
        } else if ("showNavTabCover".equals(action)) {
            final String coverColor = args.optString("color");
            // alpha defaults to 0 and showNavCover to true; both cover actions run on the calling
            // thread and never use callbackContext.
            final double alpha = args.optDouble("alpha", 0);
            final boolean isShowNavCover = args.optBoolean("showNavCover", true);
            // An absent or empty color posts nothing, yet the action still returns true.
            if (!TextUtils.isEmpty(coverColor)) {
                EventBusUtils.post(new OnCoverViewEvent(true, isShowNavCover, coverColor, alpha));
            }
            return true;
        } else if ("hideNavTabCover".equals(action)) {
            EventBusUtils.post(new OnCoverViewEvent());
            return true;
        }
        // Unmatched action names return false without touching the callback.
        return false;
    }

    /**
     * Returns str unless it is null or empty; e.g. valueOrDefault("", "#333") gives #333 while
     * valueOrDefault("#fff", "#333") keeps #fff.
     */
    private static String valueOrDefault(String str, String dft) {
        return str != null && !str.isEmpty() ? str : dft;
    }

    /**
     * The array length equals the JSON array length, so indices selected in the sheet match
     * positions in the caller's list. An entry that getString rejects is left null instead of
     * failing the action.
     */
    private static String[] toStringArray(JSONArray jsonArray) {
        String[] list = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                list[i] = jsonArray.getString(i);
            } catch (Exception ignore) {
            }
        }
        return list;
    }

    @Override
    public void initialize(ActivityInterface ctx, BridgeWebView webView) {
        super.initialize(ctx, webView);
    }
}
