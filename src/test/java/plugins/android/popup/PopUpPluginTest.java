/*
 * Drives the popup bridge plugin under Robolectric by sending actions through BridgeHost.exec with
 * a callback id and a JSON argument string. Each test finds the popup the action put on the
 * activity's decor view, taps its views, and compares host.lastJs() with the callback script that
 * BridgeHost.answer builds for the expected success or failure and data. Main-looper tasks are run
 * by settle so that shown, dismissed and posted work is visible before assertions. Cover actions
 * are checked through events caught on the event bus, and the comment box through a real gallery
 * result and an upload round trip.
 */
package plugins.android.popup;

import static com.fenlarel.wl.app.AppTestSupport.server;
import static com.fenlarel.wl.app.AppTestSupport.waitFor;
import static com.fenlarel.wl.app.AppTestSupport.waitForAnswers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarel.kits.events.OnCoverViewEvent;
import com.fenlarel.kits.imagepreview.ImagePreviewFragment;
import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.widgets.popup.BottomGridSheetPopupView;
import com.fenlarel.wl.app.widgets.popup.BottomListSheetPopupView;
import com.fenlarel.wl.app.widgets.popup.CommentGridImageAdapter;
import com.fenlarel.wl.app.widgets.popup.CommentEditTextBottomPopupStyle2;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eventbus.EventBusUtils;
import plugins.android.BridgeHost;
import storage.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class PopUpPluginTest {
    /**
     * Made anew for each test in setUp; its activity hosts the popups and its lastJs() is matched
     * against expected callback scripts.
     */
    private BridgeHost host;

    @Before
    public void setUp() {
        // Called before the host is made; the grid test later builds a web icon URL from its
        // baseUrl().
        server();
        host = new BridgeHost();
    }

    /**
     * Runs main-looper tasks due within the next 600 ms of shadow time, so delayed show and
     * dismiss work has happened before views are read.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Settles, then returns the first direct child of the decor view that is an instance of type,
     * or null when none is attached.
     */
    @SuppressWarnings("unchecked")
    private <T extends BasePopupView> T popup(Class<T> type) {
        settle();
        ViewGroup decor = (ViewGroup) host.activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return (T) decor.getChildAt(i);
        }
        return null;
    }

    /**
     * Measures the list at an exact 1080 px width with unbounded height and lays it out by hand,
     * since findViewHolderForAdapterPosition only finds rows of a laid-out RecyclerView; then
     * clicks the row and settles.
     */
    private void tapRow(BasePopupView popup, int index) {
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertTrue(list.findViewHolderForAdapterPosition(index).itemView.performClick());
        settle();
    }

    /**
     * Produces a JSON string literal, so the word cancel becomes "cancel" with its double quotes,
     * as failure messages appear in answers.
     */
    private String quoted(String text) {
        return JSONObject.quote(text);
    }

    @Test
    public void showAlertAnswersConfirmAndCancel() {
        // The comfirm value, spelled as the plugin reads it, becomes the label of the OK button
        // checked below.
        host.exec(BridgeHost.POPUP, "showAlert", "a1", "{\"title\":\"Leave?\",\"alert\":\"Unsaved\",\"comfirm\":\"Yes\",\"isHideCancel\":false}");
        BasePopupView alert = popup(com.fenlarel.kits.widgets.xpopup.impl.ConfirmPopupView.class);
        assertEquals("Yes", ((TextView) alert.findViewById(com.fenlarel.kits.R.id.popup_confirm_ok)).getText().toString());
        alert.findViewById(com.fenlarel.kits.R.id.popup_confirm_ok).performClick();
        // OK answers success with null data.
        assertTrue(waitFor(() -> BridgeHost.answer("a1", true, "null").equals(host.lastJs())));

        host.exec(BridgeHost.POPUP, "showAlert", "a2", "{\"alert\":\"Unsaved\",\"isHideCancel\":false}");
        popup(com.fenlarel.kits.widgets.xpopup.impl.ConfirmPopupView.class)
                .findViewById(com.fenlarel.kits.R.id.popup_confirm_cancel).performClick();
        // The cancel button answers failure carrying the quoted word cancel.
        assertTrue(waitFor(() -> BridgeHost.answer("a2", false, quoted("cancel")).equals(host.lastJs())));

        // "alert" is required: refused at once, nothing shown
        host.exec(BridgeHost.POPUP, "showAlert", "a3", "{\"title\":\"x\"}");
        // Only the failure prefix for a3 is checked, so the refusal message text is not pinned
        // down.
        assertTrue(host.lastJs().startsWith("window.bridge && bridge.callbackFromNative('a3', false,"));
    }

    @Test
    public void listPopupAnswersTheTappedIndexAndCancel() {
        // cancelColor #FF0000 parses to Color.RED for the cancel label.
        host.exec(BridgeHost.POPUP, "listPopup", "l1", "{\"list\":[\"Copy\",\"Share\",\"Delete\"],\"cancel\":\"Close\",\"cancelColor\":\"#FF0000\"}");
        BottomListSheetPopupView sheet = popup(BottomListSheetPopupView.class);
        TextView action = sheet.findViewById(R.id.action);
        assertEquals("Close", action.getText().toString());
        assertEquals(Color.RED, action.getCurrentTextColor());
        // Row 2 is Delete, so the answer carries the index 2, and the sheet is dismissed
        // afterwards.
        tapRow(sheet, 2);
        assertTrue(waitFor(() -> BridgeHost.answer("l1", true, "2").equals(host.lastJs())));
        assertFalse(sheet.isShow());

        // red is a colour name rather than hex, and the test expects the label colour to stay at
        // its default.
        host.exec(BridgeHost.POPUP, "listPopup", "l2", "{\"list\":[\"Copy\"],\"cancelColor\":\"red\"}");
        sheet = popup(BottomListSheetPopupView.class);
        assertTrue("a colour that is not #RRGGBB/#AARRGGBB is ignored",
                Color.RED != ((TextView) sheet.findViewById(R.id.action)).getCurrentTextColor());
        sheet.findViewById(R.id.action).performClick();
        assertTrue(waitFor(() -> BridgeHost.answer("l2", false, quoted("cancel")).equals(host.lastJs())));

        host.exec(BridgeHost.POPUP, "listPopup", "l3", "{\"cancel\":\"Close\"}");
        assertTrue("a missing list is refused", host.lastJs().contains("'l3', false"));
    }

    @Test
    public void gridPopupAnswersTheTappedIndexAndTheAction() {
        // The list mixes objects with the number 7; only the two objects become cells, so after
        // skipping, index 1 is Mail.
        host.exec(BridgeHost.POPUP, "gridPopup", "g1",
                "{\"list\":[{\"icon\":\"local\",\"name\":\"WeChat\"},7,{\"name\":\"Mail\"}],\"action\":\"Cancel\",\"spanCount\":4}");
        BottomGridSheetPopupView grid = popup(BottomGridSheetPopupView.class);
        assertEquals("entries that are not objects are skipped", 2, grid.items.size());
        tapRow(grid, 1);
        assertTrue(waitFor(() -> BridgeHost.answer("g1", true, "1").equals(host.lastJs())));

        host.exec(BridgeHost.POPUP, "gridPopup", "g2", "{\"list\":[{\"name\":\"Mail\"}],\"actionColor\":\"#80112233\"}");
        grid = popup(BottomGridSheetPopupView.class);
        // #80112233 is read as ARGB, so the 0x80 alpha byte stays in the colour int.
        assertEquals(0x80112233, ((TextView) grid.findViewById(R.id.action)).getCurrentTextColor());
        grid.findViewById(R.id.action).performClick();
        assertTrue(waitFor(() -> BridgeHost.answer("g2", false, quoted("cancel")).equals(host.lastJs())));

        // a cell that showed a web icon and is reused for an entry without one shows no picture
        host.exec(BridgeHost.POPUP, "gridPopup", "g3",
                "{\"list\":[{\"icon\":\"" + server().baseUrl() + "/static/icon.png\",\"name\":\"Web\"},{\"name\":\"Mail\"}]}");
        grid = popup(BottomGridSheetPopupView.class);
        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        // One holder is created and bound by hand instead of by scrolling, so the same cell is
        // bound first to the web-icon entry and then to Mail.
        RecyclerView.ViewHolder cell = cells.getAdapter().createViewHolder(cells, 0);
        ImageView image = cell.itemView.findViewById(R.id.image);
        cells.getAdapter().bindViewHolder(cell, 0);
        // The web icon loads from the test server after binding, so the test waits until a bitmap
        // is set.
        assertTrue(waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
        cells.getAdapter().bindViewHolder(cell, 1);
        settle();
        // Rebinding to an entry without an icon must leave no bitmap from the earlier entry in the
        // reused cell.
        assertFalse(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void editCommentUploadsPickedImagesAndRefusesEmptyText() throws Exception {
        // A token is put in the login store before the comment box can upload any picked picture.
        KeyValueStore.of("login").put("UUA_token", "token-for-tests").apply();
        // maxLength 20 gives the counter its /20 part; the toast text is what an empty submit
        // shows.
        host.exec(BridgeHost.POPUP, "editComment", "c1",
                "{\"hint\":\"Say thanks\",\"toast\":\"Write something\",\"maxLength\":20,\"showLimitLength\":5,\"maxSelectImageNum\":2}");
        CommentEditTextBottomPopupStyle2 box = popup(CommentEditTextBottomPopupStyle2.class);
        EditText input = box.findViewById(R.id.edit_input_view);
        assertEquals("Say thanks", input.getHint().toString());

        box.findViewById(R.id.edit_confirm_view).performClick();
        assertEquals("Write something", ShadowToast.getTextOfLatestToast());
        assertTrue("empty text keeps the box open", box.isShow());

        // pick one picture in the device's gallery
        box.findViewById(R.id.picture_view).performClick();
        settle();
        // The picture button starts a gallery request for a result, which is answered below with a
        // file URI.
        Intent gallery = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Six bytes starting with the JPEG start-of-image marker; the same size and bytes are
        // checked after the upload round trip.
        File picture = new File(host.activity.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        shadowOf(host.activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        RecyclerView images = box.findViewById(R.id.recycler_view);
        assertEquals(1, images.getAdapter().getItemCount());

        // Ten characters against maxLength 20 give the counter 10/20.
        input.setText("Great work");
        TextView counter = box.findViewById(R.id.comment_word_limit_view);
        assertEquals("10/20", counter.getText().toString());
        // Confirm is clicked again on every poll until c1 succeeds, as early clicks may come
        // before the picture's upload has finished.
        assertTrue(waitFor(() -> {
            box.findViewById(R.id.edit_confirm_view).performClick();
            return host.lastJs() != null && host.lastJs().contains("'c1', true");
        }));
        String js = host.lastJs();
        // The answer's data is cut from the first { to the last } of the script and parsed as a
        // JSON object.
        JSONObject result = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        assertEquals("Great work", result.getString("content"));
        JSONArray photos = result.getJSONArray("photo_list");
        assertEquals(1, photos.length());
        assertEquals(6, photos.getJSONObject(0).getLong("fileSize"));
        assertTrue(photos.getJSONObject(0).getString("fileName").endsWith(".jpg"));
        // the page loads the picture from the URL the upload answered
        URLConnection image = new URL(photos.getJSONObject(0).getString("fileUrl")).openConnection();
        assertEquals("image/jpeg", image.getContentType());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4}, image.getInputStream().readAllBytes());
    }

    @Test
    public void picturesPickedTogetherAreEachKeptThoughTheirRowIsReused() throws Exception {
        KeyValueStore.of("login").put("UUA_token", "token-for-tests").apply();
        CommentGridImageAdapter grid = new CommentGridImageAdapter(host.activity, 9, null);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"IMG_1.jpg", "IMG_2.jpg"}) {
            File picture = new File(host.activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
            }
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setRealPath(picture.getPath());
            media.setFileName(name);
            picked.add(media);
        }
        grid.addMedia(picked);
        // one row bound to the first picture, then reused for the second before the uploads answer
        CommentGridImageAdapter.ViewHolder row = grid.createViewHolder(new FrameLayout(host.activity), 0);
        grid.bindViewHolder(row, 0);
        grid.bindViewHolder(row, 1);
        // Both pictures must end uploaded and all server answers handled, giving two uploaded
        // files rather than only the one the row last showed.
        assertTrue(waitFor(grid::isAllUploaded));
        assertTrue(waitForAnswers());
        assertEquals(2, grid.getUploadedFiles().size());
    }

    @Test
    public void lookOverImagePreviewsAListAndRefusesABadIndex() {
        // Index 1 lies within the two-entry list, so the action succeeds and a preview fragment is
        // added under ImagePreviewFragment.TAG.
        host.exec(BridgeHost.POPUP, "lookOverImage", "p1", "{\"photo_list\":[\"https://example.org/a.png\",\"https://example.org/b.png\"],\"startPreviewIndex\":1}");
        assertTrue(waitFor(() -> BridgeHost.answer("p1", true, "null").equals(host.lastJs())));
        assertNotNull(host.activity.getSupportFragmentManager().findFragmentByTag(ImagePreviewFragment.TAG));

        // Index 3 with a one-entry list is out of range, so the action answers failure with the
        // plugin's parameter message.
        host.exec(BridgeHost.POPUP, "lookOverImage", "p2", "{\"photo_list\":[\"https://example.org/a.png\"],\"startPreviewIndex\":3}");
        assertTrue(waitFor(() -> BridgeHost.answer("p2", false, quoted("请查看参数是否正确!")).equals(host.lastJs())));
    }

    /**
     * Event bus subscriber that stores every OnCoverViewEvent posted while it is registered, in
     * arrival order.
     */
    public static class CoverCatcher {
        final List<OnCoverViewEvent> events = new ArrayList<>();

        @Subscribe
        public void onCover(OnCoverViewEvent event) {
            events.add(event);
        }
    }

    @Test
    public void homePopupMessagesAndNavCoverEvents() {
        CoverCatcher subscriber = new CoverCatcher();
        List<OnCoverViewEvent> covers = subscriber.events;
        EventBusUtils.register(subscriber);
        try {
            // Showing and closing the home popup each answer success with null data.
            host.exec(BridgeHost.POPUP, "showHomePopUp", "h1", "{}");
            assertTrue(waitFor(() -> BridgeHost.answer("h1", true, "null").equals(host.lastJs())));
            host.exec(BridgeHost.POPUP, "closeHomePopUp", "h2", "{}");
            assertTrue(waitFor(() -> BridgeHost.answer("h2", true, "null").equals(host.lastJs())));

            // n1 has a colour and posts a shown cover; n2 has none and posts nothing; n3 posts a
            // hidden cover, which gives the two events counted below.
            host.exec(BridgeHost.POPUP, "showNavTabCover", "n1", "{\"color\":\"#000000\",\"alpha\":0.4}");
            host.exec(BridgeHost.POPUP, "showNavTabCover", "n2", "{\"alpha\":0.4}");
            host.exec(BridgeHost.POPUP, "hideNavTabCover", "n3", "{}");
            settle();
            assertEquals("an empty colour posts nothing", 2, covers.size());
            assertTrue(covers.get(0).show);
            assertEquals("#000000", covers.get(0).color);
            assertEquals(0.4, covers.get(0).alpha, 1e-9);
            assertFalse(covers.get(1).show);
            // With no cover action answering, the last script is still h2's answer, so no callback
            // id starting with n can appear in it.
            assertFalse("the cover actions never answer", host.lastJs().contains("'n"));
        } finally {
            // Unregistered in finally so a failed assertion does not leave this subscriber on the
            // bus for later tests.
            EventBusUtils.unregister(subscriber);
        }
    }
}
