/*
 * Opens the game activity in combined-game mode with the camera permission granted, switches to
 * the cart tab, and tests the cart and its QR scan flow. scan() stands in for the camera: it
 * captures the scanner request, sets the scanner's static scannedText, runs
 * BarcodeCaptureActivity, and delivers its result back to the game. items() and total() read the
 * cart list and the points label. Writes are checked in the ShoppingCartTrack rows of the fake
 * backend.
 */
package com.alrira.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CompanyFlow;
import com.alrira.InAppGamificationActivity;
import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.model.StringsModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

/** The shopping-game cart (second tab of the combined game): its items, and items added by scanning their QR codes. */
public class MyCartFragmentTest extends AppTest {

    static InAppGamificationActivity openCart() {
        CompanyFlow.home();
        // The permission is granted on the application before the game is built, because the scan
        // step opens the camera scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The static flag must be set before setup(); in this mode the tab with id leaderboard
        // shows the cart.
        InAppGamificationActivity.isFromCombinedGame = true;
        InAppGamificationActivity game = Robolectric.buildActivity(InAppGamificationActivity.class).setup().get();
        game.findViewById(R.id.leaderboard).performClick();
        Wait.until("the cart's items", () -> items(game).size() == 3);
        return game;
    }

    /** The names of the cart's rows, each scrolled into view in turn. */
    static List<String> items(Activity game) {
        RecyclerView list = game.findViewById(R.id.points_list_iaps);
        List<String> names = new ArrayList<>();
        // Returns an empty list instead of failing while the cart is not shown yet, so callers can
        // poll until three names appear.
        if (list == null || !list.isShown() || list.getAdapter() == null) return names;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and stepped before reading, because only bound rows
            // have holders; a row still unbound is skipped, so the result can be shorter than the
            // item count.
            list.scrollToPosition(i);
            Wait.step();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) names.add(((TextView) row.itemView.findViewById(R.id.listname)).getText().toString());
        }
        return names;
    }

    static String total(Activity game) {
        return ((TextView) game.findViewById(R.id.total_points_label)).getText().toString();
    }

    /** Taps Scan; the scanner reads the text and its result comes back to the cart. */
    static void scan(InAppGamificationActivity game, String text) {
        game.findViewById(R.id.button_scan).performClick();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The text must be in the static field before setup(), which runs the scanner's creation
        // and sets its result.
        BarcodeCaptureActivity.scannedText = text;
        Activity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, request.intent).setup().get();
        // The original request intent pairs the scanner's result code and data with the game's
        // pending request.
        shadowOf(game).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedItemIsAddedToTheCartAndItsPointsCounted() {
        InAppGamificationActivity game = openCart();
        assertEquals(Arrays.asList("Robot keychain", "Enzyme sample kit", "Espresso voucher"), items(game));
        // The padding spaces make the match exact: " 0 " would not match a total of 10.
        assertTrue(total(game).contains(" 0 "));

        // Item 601 is worth 10 points; the total updates only after the message dialog is
        // dismissed.
        scan(game, "ShoppingCartItemId:601");
        Wait.until("the scan on the server", () -> TestBackend.get().store.find("ShoppingCartTrack", "ItemId", 601) != null);
        Wait.until("the scan's message", () -> AppFlow.latestDialogTexts().contains("You've scanned Robot keychain and earned 10 points."));
        CompanyFlow.waitForDialogWith(R.id.pos_btn).findViewById(R.id.pos_btn).performClick();
        Wait.until("the new total", () -> total(game).contains(" 10 "));
    }

    @Test
    public void aCodeThatIsNoItemOrAnItemAlreadyInTheCartAddsNothing() throws Exception {
        InAppGamificationActivity game = openCart();
        scan(game, "https://alrira.example/not-an-item");
        Wait.until("the invalid code alert", () -> AppFlow.latestDialogTexts().contains("This QR code is not valid for the game."));

        scan(game, "ShoppingCartItemId:999");
        Wait.until("the unknown item alert", () -> AppFlow.latestDialogTexts().contains("This QR code is not an item of the shopping game."));

        // A track row for item 602 is seeded so that item is already in the cart.
        TestBackend.get().store.insert("ShoppingCartTrack", new org.json.JSONObject().put("FKPersonId", "7001").put("ItemId", 602));
        scan(game, "ShoppingCartItemId:602");
        Wait.until("the already-in-cart alert", () -> AppFlow.latestDialogTexts().contains("Enzyme sample kit: "
                + StringsModel.getStrings().optString(StringsModel.alert_item_already_in_cart)));
        // Only the seeded row exists for person 7001, so the invalid code, unknown item 999 and
        // duplicate 602 each added nothing.
        assertEquals(1, TestBackend.get().store.where("ShoppingCartTrack", t -> t.optString("FKPersonId").equals("7001")).size());
    }
}
