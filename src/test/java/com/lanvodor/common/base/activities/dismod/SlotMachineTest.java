package com.lanvodor.common.base.activities.dismod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lanvodor.run.ExampleSlotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {

    /** Forgets the balance held in memory, as a new process would. */
    @Before
    public void newProcess() throws Exception {
        Field instance = CoinStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The item in the middle of the reel. */
    private static SelectableItem shown(LockedRecyclerView reel) {
        View middle = reel.findChildViewUnder(reel.getWidth() / 2f, reel.getHeight() / 2f);
        return ((SlotAdapter) reel.getAdapter()).getItemAt(reel.getChildAdapterPosition(middle));
    }

    @Test
    public void spinCostsThirtyThenCreditsTheShownValuesAndTheBalanceSurvivesARestart() throws Exception {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        settle();
        assertEquals("Lucky Reels", activity.titleText.getText().toString());
        assertEquals("250", activity.amountText.getText().toString());
        assertEquals(activity.getModel().getButtonLabel(), activity.actionText.getText().toString());

        activity.actionText.performClick();
        assertEquals("220", activity.amountText.getText().toString());
        settle();
        int expected = 220;
        SelectableItem first = shown(activity.getSlotViews().get(0));
        boolean match = true;
        for (LockedRecyclerView reel : activity.getSlotViews()) {
            expected += shown(reel).getValue();
            match &= first.matches(shown(reel));
        }
        expected += match ? 400 : 0;
        assertEquals(String.valueOf(expected), activity.amountText.getText().toString());
        newProcess();
        assertEquals(expected, CoinStore.getInstance(activity).getCoinCount());
    }

    @Test
    public void pressWithFewerThanFiftyCoinsShowsTheToastAndResetsTheBalance() {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        settle();
        CoinStore.getInstance(activity).setCoins(49);
        activity.actionText.performClick();
        assertEquals("Монеты закончились, вы проиграли", ShadowToast.getTextOfLatestToast());
        assertEquals("250", activity.amountText.getText().toString());
    }

    @Test
    public void overspendingThrowsAndKeepsTheBalance() {
        CoinStore coins = CoinStore.getInstance(RuntimeEnvironment.getApplication());
        assertThrows(IllegalStateException.class, () -> coins.spendCoins(251));
        assertEquals(250, coins.getCoinCount());
    }

    /** The same seed gives the same setup; every setup keeps the limits that the screen relies on. */
    @Test
    public void seededChoicesAndLimits() {
        List<List<Integer>> orders = Arrays.asList(Arrays.asList(0, 1, 2, 3), Arrays.asList(0, 3, 1, 2),
                Arrays.asList(3, 0, 1, 2), Arrays.asList(3, 2, 0, 1));
        for (long seed = 0; seed < 300; seed++) {
            SlotConfig config = new SlotConfig(seed);
            SlotConfig again = new SlotConfig(seed);
            assertEquals(config.getWords(), again.getWords());
            assertEquals(config.getSymbols(), again.getSymbols());
            assertEquals(config.getTextColor(), again.getTextColor());
            assertEquals(config.getButtonLabel(), again.getButtonLabel());
            assertTrue(orders.contains(config.getSequence()));
            assertTrue(config.getTurns() >= 3 && config.getTurns() <= 5);
            assertTrue(config.getTurns() == 5 ? config.getRepeats() == 70 : config.getRepeats() * config.getTurns() <= 330);
            assertTrue(config.getWords().size() >= 3 && config.getWords().size() <= 5);
            assertNotEquals(config.getAccentColor(), config.getTextColor());
            assertNotEquals(Color.parseColor("#FFD600"), config.getTextColor());
            assertNotEquals(config.getBackgroundColor(), config.getAccentColor());
            assertNotEquals(Color.TRANSPARENT, config.getCellColor());
        }
    }

    /** The first and last reels always show, with reels 1 to turns - 2 between them; sections follow the sequence. */
    @Test
    public void slotViewsAndSectionOrder() {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        for (int j = 0; j < 4; j++) {
            assertSame(activity.sections.get(j), activity.contentLayout.getChildAt(activity.getModel().getSequence().get(j)));
        }
        int[][] shown = {{0, 4}, {0, 4}, {0, 4}, {0, 1, 4}, {0, 1, 2, 4}, {0, 1, 2, 3, 4}};
        for (int turns = 1; turns <= 5; turns++) {
            activity.getModel().setTurns(turns);
            List<LockedRecyclerView> views = activity.getSlotViews();
            assertEquals(shown[turns].length, views.size());
            for (int i = 0; i < views.size(); i++) {
                assertSame(activity.slots.get(shown[turns][i]), views.get(i));
            }
        }
    }
}
