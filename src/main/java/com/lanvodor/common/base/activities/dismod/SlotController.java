/*
 * Runs the slot reels and the coin balance. bind gives each reel its own shuffled copy of the
 * prizes, a SlotAdapter, a layout manager that scrolls targets to the centre and a scroll
 * listener, then scrolls every reel to position 100. onSpinPressed charges coins, sets a random
 * target on each reel and scrolls to it. When the last reel goes idle, evaluateSpin credits the
 * win after 200 ms. The spinning flag blocks presses until scoring ends, and bind must run before
 * onSpinPressed.
 */
package com.lanvodor.common.base.activities.dismod;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvodor.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SlotController {
	private BaseResultActivity view;
	private List<LockedRecyclerView> reels;
	private Context context;
	/**
	 * Cleared by the first paid spin, so the idle state after bind's opening scroll only clears
	 * spinning.
	 */
	private boolean firstRun = true;
	private boolean spinning = false;


	// Credits the sum of the selected values, plus a bonus when all reels match.
	private void evaluateSpin() {
		// Each reel's selected position goes through its adapter's remainder lookup, so the scored
		// item is the one the reel shows there.
		Observable.from(reels).map(slot -> ((SlotAdapter) slot.getAdapter()).getItemAt(slot.getSelectedPosition())).toList().doOnNext(items -> {
			int value = 0;
			for (int i = 0; i < items.size(); i++) {
				value += items.get(i).getValue();
			}
			CoinStore.getInstance(view.getContext()).addCoins(value);
			view.setAmountText(CoinStore.getInstance(view.getContext()).getCoinCount());
		}).map(items -> {
			SelectableItem item = items.get(0);
			boolean matches = true;
			// Compares every other item with the first one and stops at the first mismatch.
			for (int i = 1; i < items.size(); i++) {
				if (!item.matches(items.get(i))) {
					matches = false;
					break;
				}
			}
			return matches;
		}).subscribe(aBoolean -> {
			if (aBoolean) {
				// When all reels match, 200 × 2 = 400 coins are added on top of the summed values.
				CoinStore.getInstance(view.getContext()).addCoins(200 * 2);
			}
			// addCoins does not save: keep the credited win.
			CoinStore.getInstance(view.getContext()).save();
			view.setAmountText(CoinStore.getInstance(view.getContext()).getCoinCount());
		});
	}

	private boolean allReelsStopped() {
		for (LockedRecyclerView view : reels) {
			if (!view.isStopped())
				return false;
		}
		return true;
	}

	private RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(context) {
			@Override
			public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

				LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

					// Stops with the target item centred vertically.
					@Override
					public int calculateDyToMakeVisible(View view, int snapPreference) {
						int dy = super.calculateDyToMakeVisible(view, snapPreference);
						// For example, a 600 px reel and a 100 px item give (600 − 100) / 2 = 250
						// px taken off the end-snapped distance.
						int centred = dy - ((recyclerView.getMeasuredHeight() - view.getMeasuredHeight()) / 2);
						// A reel that does not scroll never goes idle and the spin is never scored,
						// so a reel already centred on its target still moves a pixel.
						return centred == 0 ? 1 : centred;
					}

					@Override
					protected int getVerticalSnapPreference() {
						// Snapping to the end is what the centring offset above
						// relies on.
						return SNAP_TO_END;
					}

				};

				scroller.setTargetPosition(position);

				startSmoothScroll(scroller);

			}

		};
	}

	// Random reel position, kept away from both ends of the list.
	private int randomTarget() {
		int position = (int) (Math.random() * 200f);
		// Math.random() × 200 gives 0..199; the values 0, 1 and 199 fall outside 2..198 and are
		// replaced by 66.
		if (position < 2 || position > 200 - 2)
			position = 66;
		return position;
	}

	public void bind(BaseResultActivity activity) {
		this.view = activity;
		this.context = activity.getContext();
		activity.setAmountText(CoinStore.getInstance(activity.getContext()).getCoinCount());
		List<SelectableItem> itemList = activity.getPrizes();
		reels = activity.getSlotViews();
		for (RecyclerView rv : reels) {
			// Each reel shuffles its own copy, so the reels get different orders and the
			// activity's list keeps its order.
			List<SelectableItem> itemsList = new ArrayList<>(itemList);
			Collections.shuffle(itemsList);
			rv.setAdapter(new SlotAdapter(context, itemsList, activity.getModel()) {
				@Override
				protected View createItemView() {
					return activity.createLoadingView();
				}
			});
			rv.setLayoutManager(createLayoutManager());
			rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						((LockedRecyclerView) recyclerView).setStopped(true);
						if (allReelsStopped()) {
							if (!firstRun) {
								Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
									evaluateSpin();
									spinning = false;
								});
							} else {
								spinning = false;
							}
						}
					}
				}
			});
		}
		spinning = true;
		Observable.from(reels).subscribe(reel -> reel.smoothScrollToPosition(100));
	}


	public void onSpinPressed() {
		if (spinning) {
			return;
		}
		// A spin needs a balance of at least 50 but costs 30.
		if (CoinStore.getInstance(view.getContext()).getCoinCount() >= 50) {
			spinning = true;
			CoinStore.getInstance(view.getContext()).spendCoins(30);
			view.setAmountText(CoinStore.getInstance(view.getContext()).getCoinCount());
			Observable.from(reels).subscribe(b -> {
				// Clearing the stopped flag first makes allReelsStopped wait for every reel in
				// this spin.
				b.setStopped(false);
				b.setSelectedPosition(randomTarget());
			});
			// Cleared before scrolling starts, so the idle state at the end of this spin gets
			// scored.
			firstRun = false;
			Observable.from(reels).subscribe(slot -> slot.smoothScrollToPosition(slot.getSelectedPosition()));
		} else {
			Logger.showToast("Монеты закончились, вы проиграли");
			// With too few coins, the balance is reset to 250 and the activity is reset.
			CoinStore.getInstance(view.getContext()).setCoins(250);
			view.reset();
			view.setAmountText(CoinStore.getInstance(view.getContext()).getCoinCount());
		}
	}
}
