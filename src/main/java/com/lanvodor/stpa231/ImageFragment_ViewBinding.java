/*
 * Connects ImageFragment's ivImage field to the iv_image view under a given root view, and clears
 * the field again on unbind.
 */
package com.lanvodor.stpa231;

import android.view.View;
import android.widget.ImageView;

import app.naturwllpapersin.phone.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  public ImageFragment_ViewBinding(final ImageFragment target, final View source) {
    this.target = target;

    // Throws if iv_image is missing or is not an ImageView; the description string names the field
    // in the error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    final ImageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
