/*
 * Shows a swipeable five-page gallery of wallpaper images with a dot indicator. The pager's
 * adapter builds one ImageFragment per page from a drawable id. The indicator is attached to the
 * pager once the adapter is in place.
 */
package com.lanvodor.stpa231;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import app.naturwllpapersin.phone.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.relex.circleindicator.CircleIndicator;

public class WallpaperActivity extends AppCompatActivity {

    @BindView(R.id.vp_images)
    ViewPager vpImages;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up vp_images and indicator
        // in it and throws if either is missing.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only the first time a page is needed, not on every swipe back to it.
        vpImages.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ImageFragment imageFragment;
                // Positions 0 to 4 map to wallpapers 1 to 5; for example, position 2 yields
                // wallpaper_3. The default case reuses wallpaper 1 and is reached only for
                // positions outside getCount.
                switch (position) {
                    case 0:
                        imageFragment = ImageFragment.newInstance(R.drawable.wallpaper_1_720x1280);
                        break;
                    case 1:
                        imageFragment = ImageFragment.newInstance(R.drawable.wallpaper_2_720x1280);
                        break;
                    case 2:
                        imageFragment = ImageFragment.newInstance(R.drawable.wallpaper_3_720x1280);
                        break;
                    case 3:
                        imageFragment = ImageFragment.newInstance(R.drawable.wallpaper_4_720x1280);
                        break;
                    case 4:
                        imageFragment = ImageFragment.newInstance(R.drawable.wallpaper_5_720x1280);
                        break;
                    default:
                        imageFragment = ImageFragment.newInstance(R.drawable.wallpaper_1_720x1280);
                        break;
                }
                return imageFragment;
            }

            @Override
            public int getCount() {
                // Must match the number of cases in getItem. Raising it without adding cases would
                // show wallpaper 1 on every new page.
                return 5;
            }
        });

        // Attached after setAdapter, so the indicator can take its dot count from the adapter.
        indicator.setViewPager(vpImages);
    }
}
