/*
 * Builds a random look for the slot screen from one seed. generate draws every colour, size,
 * shape, label, image and layout value from a single seeded Random, so one seed always yields the
 * same config. Values come from fixed option lists; some are tied together by a shared index, and
 * others are kept apart by redrawing until a value differs. The results sit in plain fields behind
 * getters and setters, and SlotAdapter reads the stripe, cell, text, accent, shape and corner
 * values when it binds a cell.
 */
package com.lanvodor.common.base.activities.dismod;

import static android.graphics.Color.parseColor;

import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class SlotConfig {

	/**
	 * Recorded by generate so getSeed can hand it to new SlotConfig(seed), which rebuilds the same
	 * values.
	 */
	private long seed;

	private String buttonLabel;
	private String titleWord;
	private String nounWord;
	private String unitLabel;
	private String currencyImage;
	/**
	 * Item image URLs drawn with replacement, so one image can appear more than once.
	 */
	private List<String> itemImages;

	private List<Integer> sequence;
	private List<Integer> gravities;
	/**
	 * Four sizes, each drawn from 15, 20, 25 and 30 with replacement.
	 */
	private List<Integer> textSizes;

	private int backgroundColor;
	private int textColor;
	private int stripeColor;
	private int cellColor;
	private int accentColor;

	private boolean outlined;
	private boolean autoSpin;
	private boolean stripeShown;

	/**
	 * Read by SlotAdapter: 0 fills the label with the accent colour, 1 rounds it by cornerRadius,
	 * and 2 rounds it by half its measured height.
	 */
	private int shape;
	private int cornerRadius;
	/**
	 * In dp; SlotAdapter converts it before setting the stripe's height.
	 */
	private int stripeHeight;
	private int slotCount;
	private int slotWidth;
	private int slotHeight;
	private int buttonColor;
	private int buttonTextColor;
	private int titleTextColor;
	private int amountTextColor;
	private int amountBackgroundColor;
	private int titleBackgroundColor;

	/**
	 * Replaced on each generate call. Every helper below draws from it, so the draws happen in
	 * call order.
	 */
	private Random random;

	public SlotConfig() {
		// The seed itself comes from an unseeded Random and lies in 0..9998.
		this(new Random().nextInt(9999));
	}

	public SlotConfig(long seed) {
		// Fills every field through generate, so a new config is complete at once.
		generate(seed);
	}

	public void generate(long seed) {
		// Each call restarts the generator from the seed and overwrites every field. The order of
		// the draws below therefore fixes what a seed produces: adding, removing or moving a draw
		// changes every value after it.
		setSeed(seed);
		random = new Random(seed);

		// Each OptionSource builds its list anew on every options() call; the picks only read from
		// it.
		OptionSource<Integer> backgrounds = () -> Arrays.asList(
				parseColor("#000000"),
				parseColor("#FFCDD2"),
				parseColor("#F8BBD0"),
				parseColor("#C5CAE9"),
				parseColor("#FFCCBC")
		);

		OptionSource<Integer> cells = () -> Arrays.asList(
				parseColor("#00000000"),
				parseColor("#F44336"),
				parseColor("#E91E63"),
				parseColor("#3F51B5"),
				parseColor("#FF5722"));

		// The first two accent entries are equal, so a uniform draw lands on that value two times
		// in five.
		OptionSource<Integer> accents = () -> Arrays.asList(
				parseColor("#00B8D4"),
				parseColor("#00B8D4"),
				parseColor("#6200EA"),
				parseColor("#FFD600"),
				parseColor("#D500F9"));

		// Has one entry, so picks from it always return that entry, yet each pick still calls
		// nextInt and moves the generator on.
		OptionSource<Integer> texts = () -> Arrays.asList(
				parseColor("#FFFFFF")
		);

		OptionSource<Integer> shapes = () -> Arrays.asList(
				0, 1, 2
		);

		List<String> images = Arrays.asList(

				"https://raw.githubusercontent.com/google/material-design-icons/master/toggle/drawable-xxhdpi/ic_star_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/toggle/drawable-xxhdpi/ic_star_border_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/social/drawable-xxhdpi/ic_whatshot_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/social/drawable-xxhdpi/ic_mood_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/social/drawable-xxhdpi/ic_cake_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/places/drawable-xxhdpi/ic_ac_unit_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/places/drawable-xxhdpi/ic_casino_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/navigation/drawable-xxhdpi/ic_cancel_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/maps/drawable-xxhdpi/ic_local_florist_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/image/drawable-xxhdpi/ic_music_note_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/image/drawable-xxhdpi/ic_filter_vintage_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/file/drawable-xxhdpi/ic_cloud_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/editor/drawable-xxhdpi/ic_bubble_chart_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/device/drawable-xxhdpi/ic_brightness_high_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/content/drawable-xxhdpi/ic_gesture_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/content/drawable-xxhdpi/ic_report_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/communication/drawable-xxhdpi/ic_call_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/av/drawable-xxhdpi/ic_videocam_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_visibility_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_store_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_thumb_up_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_android_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_stars_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_pan_tool_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_lock_outline_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_lightbulb_outline_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_language_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_fingerprint_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_favorite_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_favorite_border_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_card_giftcard_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_change_history_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_done_black_48dp.png"

		);

		List<String> currencyImages = Arrays.asList(

				"https://raw.githubusercontent.com/google/material-design-icons/master/editor/drawable-xxhdpi/ic_monetization_on_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/editor/drawable-xxhdpi/ic_attach_money_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_euro_symbol_black_48dp.png",
				"https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_copyright_black_48dp.png"
		);

		OptionSource<String> itemSource = () -> images;

		// Holds 0..3 in one of four orders. The gravities are four draws from these three, so repeats
		// are possible.
		setSequence(randomPermutation());
		setGravities(pickMany(4, () -> Arrays.asList(Gravity.CENTER_HORIZONTAL, Gravity.LEFT, Gravity.RIGHT)));

		// One index is drawn and shared, so the title and screen backgrounds come from the same slot of
		// their lists. This needs cells and backgrounds to have the same length; both have five
		// entries.
		int cellIndex = randomIndex(cells.options().size());
		// The amount background and the button colour share this index, so they always hold the
		// same accent entry.
		int accentIndex = randomIndex(accents.options().size());

		// getAt reads an index drawn above, so these lookups take no further draws; only the two
		// randomIndex calls did.
		setTitleBackgroundColor(getAt(cellIndex, cells));
		setAmountBackgroundColor(getAt(accentIndex, accents));
		setButtonColor(getAt(accentIndex, accents));
		// All three text colours get the single texts entry, but the three calls still consume
		// three draws.
		setTitleTextColor(pickRandom(texts));
		setAmountTextColor(pickRandom(texts));
		setButtonTextColor(pickRandom(texts));
		setBackgroundColor(getAt(cellIndex, backgrounds));
		setTextSizes(pickMany(4, () -> Arrays.asList(15, 20, 25, 30)));
		setSlotHeight(pickRandom(() -> Arrays.asList(100, 125, 150, 200)));
		// Redraws while the pick equals the first cells entry, so the cell colour is one of the
		// other four.
		setCellColor(pickDifferent(parseColor("#00000000"), cells));
		// The accent is drawn from the background list and redrawn until it differs from the
		// background chosen at cellIndex.
		setAccentColor(pickDifferent(getBackgroundColor(), backgrounds));
		setShape(pickRandom(shapes));

		OptionSource<Integer> slotWidths = () -> Arrays.asList(70, 80, 90, 100);
		// Redraws until slot width × slot count ≤ 330. With a count in {3, 4, 5}, every width passes
		// for 3 slots (100 × 3 = 300). For 4 slots, only 70 or 80 pass (80 × 4 = 320, 90 × 4 =
		// 360). Five slots never pass (70 × 5 = 350).
		do {
			setSlotWidth(pickRandom(slotWidths));
			setSlotCount(3 + randomIndex(3));
		} while (getSlotWidth() * getSlotCount() > 330);

		// True when the draw is 1, so the stripe shows half the time.
		setStripeShown(randomIndex(2) > 0);
		setStripeHeight(pickRandom(() -> Arrays.asList(1, 2, 5, 10)));
		setStripeColor(pickRandom(accents));
		// SlotAdapter uses this radius only when the shape is 1.
		setCornerRadius(pickRandom(() -> Arrays.asList(0, 4, 16, 32)));
		setButtonLabel(pickRandom(() -> Arrays.asList("Spin", "Rotate", "Start", "Go", "Go!", "Test your luck")));

		setTitleWord(pickRandom(() -> Arrays.asList("Beautiful", "Genious", "Ultimate", "Super", "Magical")));
		setNounWord(pickRandom(() -> Arrays.asList("Casino", "Slots", "Slot Machine")));
		// Half of the eight entries are null, so the unit label is null with probability one half.
		setUnitLabel(pickRandom(() -> Arrays.asList(null, null, null, null, "points", "coins", "dollars", "score")));

		// This is a plain list, so randomItem draws from it directly instead of through an
		// OptionSource.
		setCurrencyImage(randomItem(currencyImages));

		// Three to five picks: the count is drawn first, then each image takes one draw.
		setItemImages(pickRandoms(3 + randomIndex(3), itemSource));
		// Text colour comes from the accent list and is redrawn while it equals the accent colour
		// or the fourth accent entry.
		setTextColor(pickExcluding(accents, getAccentColor(), parseColor("#FFD600")));
		// True on a draw of 0, whereas stripeShown is true on a draw of 1; each takes its own
		// draw.
		setAutoSpin(randomIndex(2) == 0);
		setOutlined(randomIndex(2) == 0);

		if (getSlotCount() == 5) {
			setSlotWidth(slotWidths.options().get(0));
		}
	}

	/**
	 * Calls options() once and draws a uniform index; a five-entry list consumes one nextInt(5).
	 */
	private <T> T pickRandom(OptionSource<T> source) {
		List<T> options = source.options();
		return options.get(randomIndex(options.size()));
	}

	private <T> T pickExcluding(OptionSource<T> source, T... exclude) {
		// Rejects a source with fewer than two entries before the redraw loop below. For example,
		// accents has five entries, and excluding two values still leaves others that end the
		// loop.
		if (source.options().size() < 2) {
			throw new IllegalStateException("infinite loop");
		}
		T picked = pickRandom(source);
		while (contains(picked, exclude)) {
			picked = pickRandom(source);
		}
		return picked;
	}

	/**
	 * Works like pickExcluding with one excluded value, but compares with Objects.equals, so a
	 * null on either side compares without throwing.
	 */
	private <T> T pickDifferent(T first, OptionSource<T> second) {
		if (second.options().size() < 2) {
			throw new IllegalStateException("infinite loop");
		}
		T picked = pickRandom(second);
		while (Objects.equals(picked, first)) {
			picked = pickRandom(second);
		}
		return picked;
	}

	private <T> List<T> pickMany(int count, OptionSource<T> source) {
		// Draws with replacement. options() runs twice per draw, but only randomIndex touches the
		// generator, so each entry costs one draw.
		List<T> result = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			result.add(source.options().get(randomIndex(source.options().size())));
		}
		return result;
	}

	private <T> boolean contains(T object, T[] list) {
		for (int k = 0; k < list.length; k++) {
			// equals is called on the picked value, so that value must be non-null; boxed Integers
			// compare by value here, not by identity.
			if (object.equals(list[k])) {
				return true;
			}
		}
		return false;
	}

	private <T> List<T> pickRandoms(int count, OptionSource<T> source) {
		// Does the same as pickMany, but through pickRandom; count must not be negative, or the
		// ArrayList capacity throws.
		List<T> result = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			result.add(pickRandom(source));
		}
		return result;
	}

	private int randomIndex(int size) {
		// Returns 0..size-1; Random.nextInt throws for a size of 0 or less.
		return random.nextInt(size);
	}

	private <T> T getAt(int index, OptionSource<T> source) {
		// The index must be below the source's size; a larger one makes List.get throw.
		return source.options().get(index);
	}

	private <T> T randomItem(List<T> items) {
		return items.get(randomIndex(items.size()));
	}

	// One of four fixed orderings of 0..3, chosen by two coin flips.
	private List<Integer> randomPermutation() {
		List<Integer> items = new ArrayList<>(4);
		// The first flip chooses whether 0 or 3 leads and the second orders the rest: true then
		// false gives 0, 3, 1, 2.
		if (coinFlip()) {
			items.add(0);
			if (coinFlip()) {
				items.add(1);
				items.add(2);
				items.add(3);
			} else {
				items.add(3);
				items.add(1);
				items.add(2);
			}
		} else {
			items.add(3);
			if (coinFlip()) {
				items.add(0);
				items.add(1);
				items.add(2);
			} else {
				items.add(2);
				items.add(0);
				items.add(1);
			}
		}
		return items;
	}

	private boolean coinFlip() {
		// True when nextInt(2) returns 1.
		return randomIndex(2) > 0;
	}

	public void setSequence(List<Integer> sequence) {
		this.sequence = sequence;
	}

	public void setGravities(List<Integer> gravities) {
		this.gravities = gravities;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public String getTitleWord() {
		return titleWord;
	}

	public String getNounWord() {
		return nounWord;
	}

	public int getAccentColor() {
		return accentColor;
	}

	public String getUnitLabel() {
		return unitLabel;
	}

	public String getCurrencyImage() {
		return currencyImage;
	}

	public List<String> getItemImages() {
		return itemImages;
	}

	public int getTextColor() {
		return textColor;
	}

	public boolean isOutlined() {
		return outlined;
	}

	public int getSlotCount() {
		return slotCount;
	}


	public void setButtonLabel(String buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

	public void setTitleWord(String titleWord) {
		this.titleWord = titleWord;
	}

	public void setNounWord(String nounWord) {
		this.nounWord = nounWord;
	}

	public void setUnitLabel(String unitLabel) {
		this.unitLabel = unitLabel;
	}

	public void setStripeShown(boolean stripeShown) {
		this.stripeShown = stripeShown;
	}

	public void setCurrencyImage(String currencyImage) {
		this.currencyImage = currencyImage;
	}


	public void setAutoSpin(boolean autoSpin) {
		this.autoSpin = autoSpin;
	}

	public void setOutlined(boolean outlined) {
		this.outlined = outlined;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
	}

	public void setButtonTextColor(int buttonTextColor) {
		this.buttonTextColor = buttonTextColor;
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public void setTitleBackgroundColor(int titleBackgroundColor) {
		this.titleBackgroundColor = titleBackgroundColor;
	}

	public void setAmountTextColor(int amountTextColor) {
		this.amountTextColor = amountTextColor;
	}

	public void setAmountBackgroundColor(int amountBackgroundColor) {
		this.amountBackgroundColor = amountBackgroundColor;
	}

	public void setSlotWidth(int slotWidth) {
		this.slotWidth = slotWidth;
	}

	public void setSlotHeight(int slotHeight) {
		this.slotHeight = slotHeight;
	}

	public void setStripeHeight(int stripeHeight) {
		this.stripeHeight = stripeHeight;
	}

	public void setStripeColor(int stripeColor) {
		this.stripeColor = stripeColor;
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public void setCellColor(int cellColor) {
		this.cellColor = cellColor;
	}

	public void setAccentColor(int accentColor) {
		this.accentColor = accentColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setSlotCount(int slotCount) {
		this.slotCount = slotCount;
	}

	public long getSeed() {
		return seed;
	}

	public List<Integer> getSequence() {
		return sequence;
	}

	public List<Integer> getGravities() {
		return gravities;
	}

	public List<Integer> getTextSizes() {
		return textSizes;
	}

	public int getShape() {
		return shape;
	}


	public void setTextSizes(List<Integer> textSizes) {
		this.textSizes = textSizes;
	}

	public int getButtonColor() {
		return buttonColor;
	}

	public int getButtonTextColor() {
		return buttonTextColor;
	}

	public int getTitleTextColor() {
		return titleTextColor;
	}

	public int getTitleBackgroundColor() {
		return titleBackgroundColor;
	}

	public int getAmountTextColor() {
		return amountTextColor;
	}

	public int getAmountBackgroundColor() {
		return amountBackgroundColor;
	}

	public int getSlotWidth() {
		return slotWidth;
	}

	public int getSlotHeight() {
		return slotHeight;
	}

	public boolean isStripeShown() {
		return stripeShown;
	}

	public int getStripeHeight() {
		return stripeHeight;
	}

	public int getStripeColor() {
		return stripeColor;
	}

	public int getCornerRadius() {
		return cornerRadius;
	}

	public int getCellColor() {
		return cellColor;
	}

	public String getButtonLabel() {
		return buttonLabel;
	}

	public void setItemImages(List<String> itemImages) {
		this.itemImages = itemImages;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}

	// Supplies the candidate values for a random pick.
	private interface OptionSource<T> {

		List<T> options();

	}

}
