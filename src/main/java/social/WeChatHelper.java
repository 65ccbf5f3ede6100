package social;

import com.fenlarel.wl.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import appcontext.AppContext;

/**
 * The app's WeChat link: the SDK handle the WeChat callback screen reads intents with, and the
 * hand-over of the cards chosen from the WeChat card package to whoever asked for them.
 */
public final class WeChatHelper {
    public static final WeChatHelper instance = new WeChatHelper();
    public static final IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getContext(),
            AppContext.getContext().getString(R.string.wechat_app_id), true);

    /** Receives the card list JSON WeChat returns. */
    public interface OnCardsChosenListener {
        void onCardsChosen(String cardItemList);
    }

    private OnCardsChosenListener cardsListener;
    private String lastCardItemList;

    private WeChatHelper() {
    }

    /** The listener gets the next choice once; null stops listening. */
    public synchronized void setOnCardsChosenListener(OnCardsChosenListener listener) {
        cardsListener = listener;
    }

    public synchronized void onCardsChosen(String cardItemList) {
        lastCardItemList = cardItemList;
        OnCardsChosenListener listener = cardsListener;
        cardsListener = null;
        if (listener != null) {
            listener.onCardsChosen(cardItemList);
        }
    }

    /** The card list of the latest choice, or null. */
    public synchronized String getLastCardItemList() {
        return lastCardItemList;
    }
}
