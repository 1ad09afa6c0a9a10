/*
 * Links WallpaperActivity's vpImages and indicator fields to their views under a root view, and
 * sets them back to null on unbind.
 */
package com.lanvodor.stpa231;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.naturwllpapersin.phone.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class WallpaperActivity_ViewBinding implements Unbinder {
  private WallpaperActivity target;

  public WallpaperActivity_ViewBinding(final WallpaperActivity target, final View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. Because vpImages is
    // bound first, a failure on indicator leaves vpImages already set.
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    final WallpaperActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImages = null;
    target.indicator = null;
  }
}
