/*
 * Tests the sticker-pack details screen. Each test opens it with the pack index, an option and a
 * preview path as extras. The tests check the pack's sticker grid, the lock or use label on the
 * button, closing, applying a pack from main, and the ad area. The splash built in @Before sets up
 * the unlock store that the screen reads. AdManager answers ad requests with placeholder views, so
 * the tests can check ads by their text.
 */
package com.galdenor.core.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    @Before
    public void openSplash() {
        // The splash sets up the sticker shop store, as it does when the app starts.
        Robolectric.buildActivity(LoadActivity.class).create();
    }

    /**
     * Opens the screen fully to resumed, then runs the main looper's pending tasks so that
     * messages posted during startup, such as the ad answer, have arrived.
     */
    private static DetailsActivity open(int ind, int opt, String path) {
        Intent intent = new Intent().putExtra("ind", ind).putExtra("opt", opt).putExtra("path", path);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /**
     * The button label is how the tests tell a locked pack (relock) from an unlocked one
     * (store_use).
     */
    private static String label(Activity details) {
        return ((Button) details.findViewById(R.id.detailsbtn)).getText().toString();
    }

    /** Waits for Glide to put a drawable into the preview and tells the resource it came from. */
    private static int previewResId(Activity details) throws InterruptedException {
        ImageView preview = details.findViewById(R.id.detailst);
        // Up to 200 rounds of 25 ms, about 5 s in all. Each round lets loading work run and then
        // delivers anything posted to the main looper. On timeout the drawable stays null and the
        // next line throws.
        for (int i = 0; i < 200 && preview.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric records which resource a drawable was made from, so the error placeholder
        // can be told apart from a loaded image.
        return shadowOf(preview.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void packScreenShowsPreviewStickersAndLockedLabel() throws Exception {
        // Pack 2 is expected to list three assets under stickers/2, with paths relative to the
        // assets root, and to start locked.
        DetailsActivity details = open(2, 0, "file:///android_asset/stickers/2/sticker_1.png");
        GridView grid = details.findViewById(R.id.detailstGrid);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("stickers/2/sticker_1.png", grid.getAdapter().getItem(0));
        assertEquals(details.getString(R.string.relock), label(details));
        // Opening a pack is expected to copy its index into the editor's static stickerIndex.
        assertEquals(2, EditImageActivity.stickerIndex);
        assertNotEquals(R.drawable.mis_default_error, previewResId(details));
    }

    @Test
    public void packWithoutAssetsAndUnloadablePreviewShowsEmptyGridAndErrorImage() throws Exception {
        // Pack 9 has no asset folder and the preview file does not exist, so the grid is empty and
        // the preview falls back to mis_default_error.
        DetailsActivity details = open(9, 0, "/no/such/preview.png");
        assertEquals(0, ((GridView) details.findViewById(R.id.detailstGrid)).getAdapter().getCount());
        assertEquals(R.drawable.mis_default_error, previewResId(details));
    }

    @Test
    public void backButtonAndOptionsItemClose() {
        // A null path still opens the screen; this test does not look at the preview.
        DetailsActivity details = open(1, 0, null);
        details.findViewById(R.id.btn_back).performClick();
        assertTrue(details.isFinishing());
        // A second instance is needed because the first one is already finishing.
        details = open(1, 0, null);
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
        // Closing sets no result, so the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
    }

    @Test
    public void lockedPackUnlocksAndStaysUnlockedAlone() {
        DetailsActivity details = open(1, 0, null);
        // On a locked pack one click unlocks it, switches the label and does not close the screen.
        // Reopened, pack 1 reads the unlock back from the store, while pack 2 stays locked, so
        // each index is unlocked on its own.
        details.findViewById(R.id.detailsbtn).performClick();
        assertEquals(details.getString(R.string.store_use), label(details));
        assertFalse(details.isFinishing());
        assertEquals(details.getString(R.string.store_use), label(open(1, 0, null)));
        assertEquals(details.getString(R.string.relock), label(open(2, 0, null)));
    }

    @Test
    public void applyingUnlockedPackOpensSelectorFromMainAndClosesStoreAndEditor() {
        // Creating main, store and editor fills their static current fields. Through these the
        // details screen is expected to reach them. create() alone is enough for the store and the
        // editor.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).create().get();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class).create().get();
        DetailsActivity details = open(1, 0, null);
        // The first click unlocks pack 1; the grid item click below then applies it.
        details.findViewById(R.id.detailsbtn).performClick();
        // Set beforehand so the test can check that applying clears it.
        MainActivity.isActive = true;
        GridView grid = details.findViewById(R.id.detailstGrid);
        // A null view at position 0 is enough to fire the grid's item click listener.
        grid.performItemClick(null, 0, 0);
        assertFalse(MainActivity.isActive);
        // The picker is expected to be started for result from main, not from details, with
        // request code 987, as an ACTION_PICK intent, the way ImageSelector.start builds it.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(987, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertTrue(store.isFinishing() && editor.isFinishing() && details.isFinishing());
    }

    @Test
    public void applyingUnlockedPackWithOtherOptionOnlyCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailsActivity details = open(1, 1, null);
        // With option 1 the first click unlocks and the second applies. Applying then only closes
        // the screen, and main records no start for result.
        details.findViewById(R.id.detailsbtn).performClick();
        details.findViewById(R.id.detailsbtn).performClick();
        assertTrue(details.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void resumeShowsPlacement7NativeAdInA220dpBox() {
        // On resume the ad container is expected to be visible and to hold one box. The box is 220
        // dp high and holds the text placeholder of the native ad. AdViews writes a NativeAd as
        // its placement id in a TextView.
        DetailsActivity details = open(1, 0, null);
        ViewGroup ads = details.findViewById(R.id.detailadMainView);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(1, ads.getChildCount());
        ViewGroup box = (ViewGroup) ads.getChildAt(0);
        // Rounded as in Dimens.dpToPx; at density 1.5 this would be 330 px.
        assertEquals(Math.round(220 * details.getResources().getDisplayMetrics().density), box.getLayoutParams().height);
        assertEquals("YOUR_FB_PLACEMENT_ID_8", ((TextView) box.getChildAt(0)).getText().toString());
    }

    @Test
    public void adCallbackShowsEachKindAndReloadsOnMessages2And3() throws Exception {
        DetailsActivity details = open(1, 0, null);
        // The callback is private, so it is read by reflection and fed messages directly.
        Field field = DetailsActivity.class.getDeclaredField("adCallback");
        field.setAccessible(true);
        Handler.Callback callback = (Handler.Callback) field.get(details);
        ViewGroup ads = details.findViewById(R.id.detailadMainView);

        // Built as AdManager.loadAd builds its message: what 1, arg1 the ad type, arg2 the
        // showType, obj the ad. A type 2 banner is expected to go into the box as the view itself.
        callback.handleMessage(Message.obtain(null, 1, 2, 2, new AdView(details, "banner")));
        assertTrue(((ViewGroup) ads.getChildAt(0)).getChildAt(0) instanceof AdView);
        // Type 3 with showType 1 is shown as text, and the earlier box is replaced rather than
        // added to.
        callback.handleMessage(Message.obtain(null, 1, 3, 1, "other"));
        assertEquals("other", ((TextView) ((ViewGroup) ads.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(1, ads.getChildCount());
        for (int what = 2; what <= 3; what++) {
            // Type 3 with showType 2 shows nothing and leaves the container hidden.
            callback.handleMessage(Message.obtain(null, 1, 3, 2, "none"));
            assertEquals(0, ads.getChildCount());
            assertEquals(View.GONE, ads.getVisibility());
            // A message with only what set is enough for what 2 and what 3. Each is expected to
            // make the screen request its ad again, and idling the looper delivers the answer that
            // refills the empty, hidden container.
            callback.handleMessage(Message.obtain(null, what));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ads.getChildCount());
        }
    }
}
