/*
 * Creates the WeChat callback activity from an intent naming the wxapi class and feeds it SDK
 * response objects directly through onResp. A listener registered on WeChatHelper.instance
 * collects each card list it receives. Only a successful card choice with a non-empty list reaches
 * the listener, and every response tested closes the activity.
 */
package mirelor.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.WeChatHelper;

/** WeChat's answers as its SDK hands them to the callback screen (declared as .wxapi.WXEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity open() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.fenlarel.wl.app.wxapi.WXEntryActivity");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void chosenCardsReachTheHelperAndTheScreenCloses() {
        List<String> chosen = new ArrayList<>();
        WeChatHelper.instance.setOnCardsChosenListener(chosen::add);
        WXEntryActivity entry = open();
        ChooseCardFromWXCardPackage.Resp resp = new ChooseCardFromWXCardPackage.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The card list is a JSON string and must reach the listener unchanged.
        resp.cardItemList = "[{\"card_id\":\"c1\",\"encrypt_code\":\"x\"}]";
        entry.onResp(resp);
        assertEquals(List.of(resp.cardItemList), chosen);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anythingElseOnlyFinishes() {
        List<String> chosen = new ArrayList<>();
        WeChatHelper.instance.setOnCardsChosenListener(chosen::add);

        WXEntryActivity empty = open();
        ChooseCardFromWXCardPackage.Resp none = new ChooseCardFromWXCardPackage.Resp();
        none.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK with an empty array passes nothing on.
        none.cardItemList = "[]";
        empty.onResp(none);
        assertTrue(empty.isFinishing());

        WXEntryActivity cancelled = open();
        ChooseCardFromWXCardPackage.Resp cancel = new ChooseCardFromWXCardPackage.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled choice is dropped even though it carries a card.
        cancel.cardItemList = "[{\"card_id\":\"c2\"}]";
        cancelled.onResp(cancel);
        assertTrue(cancelled.isFinishing());

        WXEntryActivity other = open();
        // A login response is not a card choice, so the activity only finishes.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        other.onResp(auth);
        assertTrue(other.isFinishing());

        // One shared list across all three responses shows that none of them reached the listener.
        assertTrue(chosen.isEmpty());
    }
}
