/*
 * Robolectric run of the slot screen, built from ExampleSlotActivity. It advances the simulated
 * main looper before and after one click on the action text, so setup and the spin can finish. It
 * prints the title, button label, balance and each reel's middle row at both points, then saves a
 * screenshot.
 */
package com.lanvodor.common.base.activities.dismod;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvodor.run.ExampleSlotActivity;
import com.lanvodor.run.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's slot command: opens the example screen, prints the balance and the reels before and after one
 * spin, and saves the screen as target/slot-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SlotRun {

    @Test
    public void spin() throws Exception {
        BaseResultActivity activity = Robolectric.buildActivity(ExampleSlotActivity.class).setup().get();
        // Ten seconds of simulated clock let posted tasks and the setup's scrolling finish before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println(activity.titleText.getText() + ", button: " + activity.actionText.getText());
        System.out.println("Before: balance " + activity.amountText.getText() + ", reels " + reels(activity));
        // The click on the action text starts the spin; the next idle lets every reel stop.
        activity.actionText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("After:  balance " + activity.amountText.getText() + ", reels " + reels(activity));
        Screens.save(activity, "slot-screen");
    }

    /** The row in the middle of each reel: its value, or its icon's name. */
    private static List<String> reels(BaseResultActivity activity) {
        List<String> shown = new ArrayList<>();
        for (LockedRecyclerView reel : activity.getSlotViews()) {
            // The child under the reel's centre point is the row shown in the middle.
            View middle = reel.findChildViewUnder(reel.getWidth() / 2f, reel.getHeight() / 2f);
            SelectableItem item = ((SlotAdapter) reel.getAdapter()).getItemAt(reel.getChildAdapterPosition(middle));
            // Icon rows print their file name without folders or ".png", for example
            // "a/b/seven.png" prints "seven".
            shown.add(item.isKeyMode() ? item.getUrl().replaceAll(".*/|\\.png", "") : String.valueOf(item.getValue()));
        }
        return shown;
    }
}
