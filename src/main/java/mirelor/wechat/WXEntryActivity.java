/*
 * Receives WeChat SDK callbacks: each incoming intent, whether at creation or when the activity is
 * reused, goes to the shared WeChatHelper.api, which dispatches to onReq or onResp here. Requests
 * are only logged. A successful card-chooser response with a nonempty list goes to
 * WeChatHelper.instance. The activity finishes after either callback.
 */
package mirelor.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import social.WeChatHelper;

import logging.Logger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String LOGGER_NAME = "wechatApi";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            WeChatHelper.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            // If dispatching throws, no callback will finish the activity, so it closes here.
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer one.
        setIntent(intent);
        WeChatHelper.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.tag(LOGGER_NAME).log("onReq: %s", req.getType());
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.tag(LOGGER_NAME).log("onResp: %s", resp.getType());
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.getType() == ConstantsAPI.COMMAND_CHOOSE_CARD_FROM_EX_CARD_PACKAGE) {
            // The cast relies on the command-type check above.
            ChooseCardFromWXCardPackage.Resp chooseCardResp = (ChooseCardFromWXCardPackage.Resp) resp;
            // A card list that is exactly the empty JSON array "[]" means no cards were chosen, so
            // nothing is forwarded.
            if (chooseCardResp.checkArgs() && !"[]".equals(chooseCardResp.cardItemList)) {
                WeChatHelper.instance.onCardsChosen(chooseCardResp.cardItemList);
            }
        }
        finish();
    }
}
