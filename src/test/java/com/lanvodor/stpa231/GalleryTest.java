/*
 * Checks the wallpaper gallery. The pager has five pages, each showing its own drawable, and the
 * indicator dots follow the current page, whether it is set in code or reached by a swipe.
 */
package com.lanvodor.stpa231;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.naturwllpapersin.phone.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void fivePagesEachWithItsWallpaperAndTheIndicatorFollows() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        int[] wallpapers = {R.drawable.wallpaper_1_720x1280, R.drawable.wallpaper_2_720x1280,
                R.drawable.wallpaper_3_720x1280, R.drawable.wallpaper_4_720x1280, R.drawable.wallpaper_5_720x1280};
        assertEquals(5, activity.vpImages.getAdapter().getCount());
        assertEquals(5, activity.indicator.getChildCount());
        // Pages are walked from last to first so the loop ends on page 0, which the drag below
        // starts from. instantiateItem returns the fragment the adapter holds for that page.
        for (int page = 4; page >= 0; page--) {
            activity.vpImages.setCurrentItem(page, false);
            ImageFragment fragment = (ImageFragment) activity.vpImages.getAdapter().instantiateItem(activity.vpImages, page);
            // getCreatedFromResId names the resource the drawable was decoded from, so it matches
            // only the expected wallpaper id.
            assertEquals(wallpapers[page], shadowOf(fragment.ivImage.getDrawable()).getCreatedFromResId());
            assertIndicatorAt(activity, page);
        }
        // A swipe to the left shows the next page.
        activity.vpImages.beginFakeDrag();
        // A negative offset drags the content leftward by 70% of the pager's width. Starting from
        // page 0, the pager should settle on page 1.
        activity.vpImages.fakeDragBy(-activity.vpImages.getWidth() * 0.7f);
        activity.vpImages.endFakeDrag();
        // Idling runs the settle and page-change callbacks before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.vpImages.getCurrentItem());
        assertIndicatorAt(activity, 1);
    }

    private static void assertIndicatorAt(WallpaperActivity activity, int page) {
        // Indicator changes may be posted to the main looper, so it is idled before the alphas are
        // read. The current dot must be exactly 1 and every other dot exactly 0.5, since the delta
        // is 0.
        shadowOf(Looper.getMainLooper()).idle();
        for (int dot = 0; dot < 5; dot++) {
            assertEquals(dot == page ? 1f : 0.5f, activity.indicator.getChildAt(dot).getAlpha(), 0f);
        }
    }
}
