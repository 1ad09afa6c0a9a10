/*
 * Backs one slot reel with a RecyclerView adapter that reports 200 positions and maps each one
 * onto its item list by remainder, so a short list repeats down the reel. Subclasses only supply
 * the item view. bindItem then styles the cell, stripe and label from the shared SlotConfig and
 * shows either an icon or the item's value as text. SlotController finds the item under a reel's
 * stop position through getItemAt, which uses the same remainder.
 */
package com.lanvodor.common.base.activities.dismod;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvodor.common.utils.Dimens;

import java.util.List;

public abstract class SlotAdapter extends RecyclerView.Adapter {

	private final SlotConfig config;
	private final Context context;
	private List<SelectableItem> items;

	public SlotAdapter(Context context, List<SelectableItem> items, SlotConfig config) {
		this.context = context;
		this.items = items;
		this.config = config;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createHolder builds only ItemHolder instances; a subclass that
		// overrides it must keep returning one.
		bindPosition((ItemHolder) holder, position);
	}

	protected abstract View createItemView();

	public ItemHolder createHolder(ViewGroup parent, int viewType) {
		return new ItemHolder(createItemView());
	}

	public void bindPosition(ItemHolder holder, int position) {
		bindItem(holder, getItemAt(position), position);
	}


	public void bindItem(final ItemHolder holder, SelectableItem item, int position) {

		// Key-mode items show the icon and hide the text, and other items do the reverse; the
		// unused view is GONE, so it takes no space.
		holder.icon.setVisibility(item.isKeyMode() ? View.VISIBLE : View.GONE);
		holder.text.setVisibility(item.isKeyMode() ? View.GONE : View.VISIBLE);

		holder.frame.setVisibility(config.isStripeShown() ? View.VISIBLE : View.GONE);

		holder.frame.setBackgroundColor(config.getStripeColor());

		// The cast needs the stripe view to sit inside a LinearLayout; the configured height goes
		// through Dimens.dpToPx before it is set.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.frame.getLayoutParams();
		layoutParams.height = Dimens.dpToPx(config.getStripeHeight(), getContext());
		holder.frame.setLayoutParams(layoutParams);

		holder.itemView.setBackgroundColor(config.getCellColor());
		holder.text.setTextColor(config.getTextColor());

		if (config.getShape() == 0) {
			holder.text.setBackgroundColor(config.getAccentColor());
		} else {
			GradientDrawable bgDrawable = new GradientDrawable();
			bgDrawable.setShape(GradientDrawable.RECTANGLE);

			// Shape 2 is a pill: corner radius of half the measured height.
			int cornerRadius;
			// For example, a label measured at 48 px tall gets corners of 24 px; shape 1 takes the
			// radius straight from the config.
			if (config.getShape() == 2) {
				cornerRadius = holder.text.getMeasuredHeight() / 2;
			} else {
				cornerRadius = config.getCornerRadius();
			}
			// GradientDrawable reads eight values as x and y radius pairs for the four corners, so
			// all corners here share one radius.
			bgDrawable.setCornerRadii(new float[]
					{
							cornerRadius, cornerRadius,
							cornerRadius, cornerRadius,
							cornerRadius, cornerRadius,
							cornerRadius, cornerRadius,
					});
			bgDrawable.setColor(config.getAccentColor());
			holder.text.setBackground(bgDrawable);
		}

		// Cancels the icon load of the item that this holder showed before, so it can't land late.
		Glide.with(getContext()).clear(holder.icon);
		if (item.isKeyMode()) {
			if (item.isUrlMode()) {
				Glide.with(getContext()).load(item.getUrl()).into(new DrawableImageViewTarget(holder.icon) {

					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
						applyTint(resource, transition);
					}

					void applyTint(Drawable resource, Transition<? super Drawable> transition) {
						// Wrapping lets DrawableCompat tint the loaded image with the config's
						// text colour before it is shown.
						final Drawable tmp = DrawableCompat.wrap(resource);
						DrawableCompat.setTint(tmp, config.getTextColor());
						holder.icon.setImageDrawable(tmp);
					}
				});
			} else {
				// Without a URL, the item's position value is passed as a drawable resource id.
				holder.icon.setImageResource(item.getPosition());
			}
		} else {
			// Concatenation turns the value into its decimal text; an int given to setText
			// directly would be read as a string resource id.
			holder.text.setText(item.getValue() + "");
		}

	}

	public SelectableItem getItemAt(int position) {
		// Wraps by remainder: with 7 items, position 15 shows item 15 % 7 = 1. An empty list makes
		// the remainder divide by zero and throw.
		return getItems().get(position % getItems().size());
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getItemCount() {
		// Fixed whatever the item count is; SlotController picks its scroll targets inside this
		// range.
		return 200;
	}

	public List<SelectableItem> getItems() {
		return items;
	}

	static class ItemHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView text;
		ImageView frame;

		ItemHolder(View itemView) {
			super(itemView);
			// The view from createItemView must contain all three ids, or the matching field is
			// null and bindItem fails on it.
			icon = itemView.findViewById(R.id.ls_icon);
			text = itemView.findViewById(R.id.ls_text);
			frame = itemView.findViewById(R.id.ls_frame);
		}
	}
}
