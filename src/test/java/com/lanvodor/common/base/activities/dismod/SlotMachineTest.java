/*
 * Robolectric tests of the slot screen, built from ExampleSlotActivity. They cover the spin cost
 * and payout and the persisted coin balance, where a reel stops, and icon binding when a holder is
 * reused. They also cover the low-balance reset, overspend refusal, the seeded setup's limits and
 * the order of sections and visible reels. Each test starts with the CoinStore singleton cleared,
 * and settle advances the simulated main looper so spins and layout finish before assertions.
 */
package com.lanvodor.common.base.activities.dismod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanvodor.run.ExampleSlotActivity;
import com.lanvodor.stpa231.AppTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {

    /** Forgets the balance held in memory, as a new process would. */
    @Before
    public void newProcess() throws Exception {
        // The static field is private, so reflection clears it. The first test calls this again to
        // show that its balance was read back from storage.
        Field instance = CoinStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Advances the main looper's clock by ten seconds and runs everything due; the tests assume
     * each spin ends within that time.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The row in the middle of the reel. */
    private static int middle(LockedRecyclerView reel) {
        // The adapter position of the row whose view covers the reel's centre point.
        return reel.getChildAdapterPosition(reel.findChildViewUnder(reel.getWidth() / 2f, reel.getHeight() / 2f));
    }

    /** The item in the middle of the reel. */
    private static SelectableItem shown(LockedRecyclerView reel) {
        return ((SlotAdapter) reel.getAdapter()).getItemAt(middle(reel));
    }

    @Test
    public void spinCostsThirtyThenCreditsTheShownValuesAndTheBalanceSurvivesARestart() throws Exception {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        settle();
        assertEquals("Lucky Reels", activity.titleText.getText().toString());
        // A fresh store starts at 250 coins.
        assertEquals("250", activity.amountText.getText().toString());
        assertEquals(activity.getModel().getButtonLabel(), activity.actionText.getText().toString());

        activity.actionText.performClick();
        // The click takes 30 coins at once, before any reel has moved: 250 - 30 = 220.
        assertEquals("220", activity.amountText.getText().toString());
        settle();
        // Each reel adds its middle row's value, and icon rows add 0. Another 400 is added when
        // every middle row matches the first. For example, values 5, 5 and 5 give 220 + 15 + 400 =
        // 635.
        int expected = 220;
        SelectableItem first = shown(activity.getSlotViews().get(0));
        boolean match = true;
        for (LockedRecyclerView reel : activity.getSlotViews()) {
            expected += shown(reel).getValue();
            match &= first.matches(shown(reel));
        }
        expected += match ? 400 : 0;
        assertEquals(String.valueOf(expected), activity.amountText.getText().toString());
        // Clearing the singleton again shows that the credited balance was persisted, not just
        // held in memory.
        newProcess();
        assertEquals(expected, CoinStore.getInstance(activity).getCoinCount());
    }

    /** A reel spun to a visible row, at its bottom edge or already in the middle, stops with that row in the middle. */
    @Test
    public void reelStopsWithItsVisibleTargetInTheMiddle() {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        settle();
        LockedRecyclerView reel = activity.getSlotViews().get(0);
        // Row height is taken from the first laid-out child, so all rows are assumed to be the
        // same height.
        int row = reel.getChildAt(0).getHeight();
        ((LinearLayoutManager) reel.getLayoutManager()).scrollToPositionWithOffset(50, reel.getHeight() - 2 * row);
        settle();
        // On the second pass row 51 is already in the middle, which covers a spin that needs no
        // scrolling.
        for (int spin = 0; spin < 2; spin++) {
            // The flag is cleared first, so the assertion sees the reel set it again when it
            // stops.
            reel.setStopped(false);
            reel.smoothScrollToPosition(51);
            settle();
            assertTrue(reel.isStopped());
            assertEquals(51, middle(reel));
        }
    }

    /** A holder rebound while its old icon still loads keeps the icon of its new item. */
    @Test
    public void reboundHolderKeepsTheIconOfItsNewItem() throws Exception {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        LockedRecyclerView reel = activity.getSlotViews().get(0);
        SlotAdapter adapter = (SlotAdapter) reel.getAdapter();
        // Two drawable files read by path from disk; the relative paths resolve only when the test
        // runs from the project root.
        SelectableItem late = new SelectableItem(new File("src/main/res/drawable-nodpi/bg.png").getAbsolutePath());
        SelectableItem ready = new SelectableItem(new File("src/main/res/drawable-nodpi/wallpaper_1_720x1280.png").getAbsolutePath());
        // Four holders that the reel does not own; each one is measured and laid out on its own.
        SlotAdapter.ItemHolder shown = iconRow(adapter, reel), witness = iconRow(adapter, reel), rebound = iconRow(adapter, reel);
        SlotAdapter.ItemHolder toText = iconRow(adapter, reel);
        adapter.bindItem(shown, ready, 0);
        // Waits until shown's icon has been set, so ready's load has finished.
        AppTests.await(() -> shown.icon.getDrawable() != null);
        for (SlotAdapter.ItemHolder holder : Arrays.asList(witness, rebound, toText)) {
            // witness, rebound and toText all start loading late.
            adapter.bindItem(holder, late, 0);
        }
        // Held in memory by the first holder, so it is shown at once.
        adapter.bindItem(rebound, ready, 0);
        // toText becomes a value row, which must drop its pending icon.
        adapter.bindItem(toText, new SelectableItem(5), 0);
        // Once witness has its icon, the late loads have completed, so any stale result would
        // already have reached rebound or toText.
        AppTests.await(() -> witness.icon.getDrawable() != null);
        // The same Bitmap object shows that rebound kept ready's icon and not late's.
        assertSame(((BitmapDrawable) shown.icon.getDrawable()).getBitmap(), ((BitmapDrawable) rebound.icon.getDrawable()).getBitmap());
        // A value row ends with no icon at all.
        assertNull(toText.icon.getDrawable());
    }

    /** A new holder laid out as a reel row that shows an icon. */
    private static SlotAdapter.ItemHolder iconRow(SlotAdapter adapter, LockedRecyclerView reel) {
        // View type 0 is passed directly, and the text view is hidden as it is in an icon row.
        SlotAdapter.ItemHolder holder = adapter.createHolder(reel, 0);
        holder.text.setVisibility(View.GONE);
        // Measured at the reel's exact width with unbounded height, so the row takes its natural
        // height.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(reel.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        return holder;
    }

    @Test
    public void pressWithFewerThanFiftyCoinsShowsTheToastAndResetsTheBalance() {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        settle();
        // One coin below the fifty that a press needs, even though a spin itself costs 30.
        CoinStore.getInstance(activity).setCoins(49);
        activity.actionText.performClick();
        // The toast text must match exactly, including its Russian wording.
        assertEquals("Монеты закончились, вы проиграли", ShadowToast.getTextOfLatestToast());
        // Instead of spinning, the press resets the balance to the starting 250.
        assertEquals("250", activity.amountText.getText().toString());
    }

    @Test
    public void overspendingThrowsAndKeepsTheBalance() {
        CoinStore coins = CoinStore.getInstance(RuntimeEnvironment.getApplication());
        // 251 is one more than a fresh store's 250, so the spend must throw and leave the count
        // unchanged.
        assertThrows(IllegalStateException.class, () -> coins.spendCoins(251));
        assertEquals(250, coins.getCoinCount());
    }

    /** The same seed gives the same setup; every setup keeps the limits that the screen relies on. */
    @Test
    public void seededChoicesAndLimits() {
        // The only four section orders that a setup may choose.
        List<List<Integer>> orders = Arrays.asList(Arrays.asList(0, 1, 2, 3), Arrays.asList(0, 3, 1, 2),
                Arrays.asList(3, 0, 1, 2), Arrays.asList(3, 2, 0, 1));
        // Each of 300 seeds is built twice, so every compared choice must depend only on the seed.
        for (long seed = 0; seed < 300; seed++) {
            SlotConfig config = new SlotConfig(seed);
            SlotConfig again = new SlotConfig(seed);
            assertEquals(config.getItemImages(), again.getItemImages());
            assertEquals(config.getGravities(), again.getGravities());
            assertEquals(config.getTextColor(), again.getTextColor());
            assertEquals(config.getButtonLabel(), again.getButtonLabel());
            assertTrue(orders.contains(config.getSequence()));
            assertTrue(config.getSlotCount() >= 3 && config.getSlotCount() <= 5);
            // Five reels fix the width at 70. Fewer reels must fit in 330 together, for example 3
            // × 110 = 330 passes.
            assertTrue(config.getSlotCount() == 5 ? config.getSlotWidth() == 70 : config.getSlotWidth() * config.getSlotCount() <= 330);
            assertTrue(config.getItemImages().size() >= 3 && config.getItemImages().size() <= 5);
            assertNotEquals(config.getAccentColor(), config.getTextColor());
            assertNotEquals(Color.parseColor("#FFD600"), config.getTextColor());
            assertNotEquals(config.getBackgroundColor(), config.getAccentColor());
            assertNotEquals(Color.TRANSPARENT, config.getCellColor());
        }
    }

    /** The first and last reels always show, with reels 1 to count - 2 between them; sections follow the sequence. */
    @Test
    public void slotViewsAndSectionOrder() {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        for (int j = 0; j < 4; j++) {
            // Section j must be the content child at index sequence.get(j), so the sequence maps
            // each section to its position on screen.
            assertSame(activity.sections.get(j), activity.contentLayout.getChildAt(activity.getModel().getSequence().get(j)));
        }
        // Expected reel indexes for each count, with index 0 unused. Counts 1 and 2 still show
        // reels 0 and 4, and count 3 adds reel 1.
        int[][] shown = {{0, 4}, {0, 4}, {0, 4}, {0, 1, 4}, {0, 1, 2, 4}, {0, 1, 2, 3, 4}};
        for (int count = 1; count <= 5; count++) {
            // getSlotViews must follow the model's new count at once, without a new layout.
            activity.getModel().setSlotCount(count);
            List<LockedRecyclerView> views = activity.getSlotViews();
            assertEquals(shown[count].length, views.size());
            for (int i = 0; i < views.size(); i++) {
                assertSame(activity.slots.get(shown[count][i]), views.get(i));
            }
        }
    }
}
