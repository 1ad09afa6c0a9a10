/*
 * Builds a slot-machine style screen entirely in code, with no layout resource. onCreate creates a
 * vertical root and a SlotController, then buildViews creates four sections (title, amount row,
 * slot row with shade overlays, action button) and records them in `sections`. bindState then
 * applies a SlotConfig built from getInitialAmount: it styles each section from the model, shows
 * the slots chosen by getSlotViews, reorders the sections by the model's sequence, rebuilds the
 * prizes and binds the presenter. getSlotViews, setAmountText and createLoadingView read the
 * model, so they rely on bindState having run first.
 */
package com.lanvodor.common.base.activities.dismod;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvodor.common.utils.Dimens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public abstract class BaseResultActivity extends AppCompatActivity {

    /**
     * When this returns null, bindState builds the title from the model's title word and noun word
     * joined by a space.
     */
    protected abstract String getTitleOverride();

    /**
     * When true, setAmountText ignores its argument and shows the model's seed instead.
     */
    protected abstract boolean isAmountFromModel();

    /**
     * Used once, in onCreate, to construct the first SlotConfig passed to bindState.
     */
    protected abstract long getInitialAmount();

    LinearLayout contentLayout;
    LinearLayout amountRow;
    FrameLayout amountContainer;
    TextView amountText;
    TextView actionText;
    FrameLayout buttonContainer;
    /**
     * Filled by buildViews in the order title, amount, slots, button, so index j here is the
     * section that the model's sequence entry j positions in bindState.
     */
    List<View> sections = new ArrayList<>();
    TextView labelText;
    ImageView iconView;
    TextView titleText;

    /**
     * Null until bindState runs; everything that reads the model depends on that order.
     */
    private SlotConfig model;
    private SlotController presenter;

    /**
     * Replaced on every bindState call with images from the model followed by the default prizes.
     */
    private List<SelectableItem> prizes;

    public Context getContext() {
        return this;
    }

    FrameLayout slotsContainer;
    LinearLayout slotRow;
    ImageView topShade;
    ImageView bottomShade;

    /**
     * Always holds the five reels created in buildViews; getSlotViews picks which of them are
     * shown.
     */
    List<LockedRecyclerView> slots = new ArrayList<>();

    /**
     * Each image URL becomes a SelectableItem, and the default prizes follow them. For example, two
     * images give five items: the two images, then 5, 10 and 100.
     */
    protected List<SelectableItem> buildPrizes(final List<String> images) {
        // With no scheduler, the chain runs on the calling thread and toList emits one list, so
        // toBlocking().first() returns it at once. An empty image list still yields the three
        // default prizes.
        return Observable.from(images)
                .map(SelectableItem::new)
                .toList()
                .map(prizes -> {
                    prizes.addAll(defaultPrizes());
                    return prizes;
                })
                .toBlocking()
                .first();
    }

    /**
     * Arrays.asList gives a fixed-size list, so buildPrizes copies these items into its own list
     * instead of adding to this one.
     */
    protected List<SelectableItem> defaultPrizes() {
        return Arrays.asList(
                new SelectableItem(5),
                new SelectableItem(10),
                new SelectableItem(100)
        );
    }

    public List<SelectableItem> getPrizes() {
        return prizes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The root must exist before buildViews adds sections to it, and the presenter must exist
        // before bindState, which ends with presenter.bind(this).
        super.onCreate(savedInstanceState);
        // Create root view
        this.contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(contentLayout);
        // Create presenter
        this.presenter = new SlotController();
        // Make views
        buildViews();
        // Bind view data
        bindState(new SlotConfig(getInitialAmount()));
    }

    private void buildViews() {

        titleText = new TextView(this);
        final int smallPad = Dimens.toPx(8, this);
        final int pad = Dimens.toPx(16, this);
        final int largePad = Dimens.toPx(32, this);

        titleText.setPadding(pad, pad, pad, pad);
        // This one params object is set on both titleText and amountContainer, so changing it
        // changes both views.
        final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(layoutParams);
        contentLayout.addView(titleText);
        sections.add(titleText);

        amountContainer = new FrameLayout(this);
        amountContainer.setLayoutParams(layoutParams);
        amountContainer.setPadding(pad, pad, pad, pad);
        amountRow = new LinearLayout(this);
        amountText = new TextView(this);
        amountText.setOnClickListener(v -> {
        });
        labelText = new TextView(this);
        labelText.setTextColor(Color.WHITE);
        labelText.setPadding(smallPad, 0, 0, 0);
        iconView = new ImageView(this);
        // bindState later replaces these params with a square size derived from the amount text
        // size.
        final LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLp.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iconLp);
        iconView.setPadding(Dimens.toPx(6, this), 0, 0, 0);
        amountRow.addView(amountText);
        amountRow.addView(labelText);
        amountRow.addView(iconView);
        amountContainer.addView(amountRow);
        contentLayout.addView(amountContainer);
        sections.add(amountContainer);

        slotsContainer = new FrameLayout(this);
        slotsContainer.setPadding(0, largePad, 0, largePad);
        final LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLayoutParams.gravity = Gravity.CENTER;
        slotsContainer.setLayoutParams(topLayoutParams);
        slotRow = new LinearLayout(this);
        slotRow.setPadding(smallPad, smallPad, smallPad, smallPad);
        final FrameLayout.LayoutParams slotsRowLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slotsRowLayoutParams.gravity = Gravity.CENTER;
        slotRow.setLayoutParams(slotsRowLayoutParams);
        // Only slots 1 to 4 get explicit params with an 8 dp left margin. Slot 0 gets default
        // params from LinearLayout.addView, which are still LinearLayout.LayoutParams, so the cast
        // in bindState works for every slot.
        for (int i = 0; i < 5; i++) {
            LockedRecyclerView slot = new LockedRecyclerView(this);
            if (i != 0) {
                final LinearLayout.LayoutParams slotLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                slotLp.setMargins(Dimens.toPx(8, this), 0, 0, 0);
                slot.setLayoutParams(slotLp);
            }
            this.slots.add(slot);
            slotRow.addView(slot);
        }
        bottomShade = new ImageView(this);
        // The 50 px height is provisional; bindState's layout listener resizes both shades from
        // the measured slot height.
        final FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
        bottomLp.setMargins(0, 0, 0, 0);
        bottomLp.gravity = Gravity.BOTTOM;
        bottomShade.setLayoutParams(bottomLp);
        topShade = new ImageView(this);
        final FrameLayout.LayoutParams topShadeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
        topShadeLp.gravity = Gravity.TOP;
        topShadeLp.setMargins(0, 0, 0, 0);
        topShade.setLayoutParams(topShadeLp);
        // Both shades use the same two colors in mirrored directions, so the second color sits at
        // the outer edge of each shade: at the top of the top shade and at the bottom of the
        // bottom shade.
        final GradientDrawable topShadeDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x000000FF, 0xFF000000});
        final GradientDrawable bottomShadeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x000000FF, 0xFF000000});
        topShade.setBackground(topShadeDrawable);
        bottomShade.setBackground(bottomShadeDrawable);
        // FrameLayout draws children in the order they are added, so adding slotRow first keeps
        // both shades on top of the reels.
        slotsContainer.addView(slotRow);
        slotsContainer.addView(topShade);
        slotsContainer.addView(bottomShade);
        contentLayout.addView(slotsContainer);
        sections.add(slotsContainer);

        buttonContainer = new FrameLayout(this);
        buttonContainer.setPadding(pad, pad, pad, pad);
        // With weight 1 in the vertical root, the button section takes whatever height the other
        // sections leave.
        final LinearLayout.LayoutParams buttonLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonLinearLayoutParams.weight = 1;
        buttonContainer.setLayoutParams(buttonLinearLayoutParams);
        actionText = new TextView(this);
        actionText.setPadding(pad, pad, pad, pad);
        final FrameLayout.LayoutParams buttonContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionText.setLayoutParams(buttonContainerParams);
        // Only the action text forwards a spin to the presenter.
        actionText.setOnClickListener(v -> presenter.onSpinPressed());
        buttonContainer.addView(actionText);

        contentLayout.addView(buttonContainer);
        sections.add(buttonContainer);
    }

    private void bindState(final SlotConfig model) {
        this.model = model;
        // amountRow was added to a FrameLayout without params, so it carries
        // FrameLayout.LayoutParams, which this cast requires.
        final FrameLayout.LayoutParams amountContainerParams = (FrameLayout.LayoutParams) amountRow.getLayoutParams();
        // The gravity and text size lists are indexed by section: 0 is the title, 1 is the amount
        // and 3 is the button. Entry 2 is not read here.
        amountContainerParams.gravity = model.getGravities().get(1);
        amountText.setTextSize(model.getTextSizes().get(1));
        amountContainer.setBackgroundColor(model.getAmountBackgroundColor());
        amountText.setTextColor(model.getAmountTextColor());
        amountRow.setLayoutParams(amountContainerParams);
        // With no unit label, the currency image is loaded as an icon and tinted white. Otherwise
        // the text label is shown and the icon is hidden.
        if (model.getUnitLabel() == null) {
            labelText.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(model.getCurrencyImage())
                    .into(new SimpleTarget() {
                        // DrawableCompat.wrap makes the drawable tintable on older platform
                        // versions before the white tint is applied.
                        public void applyIcon(final Drawable drawable, final Transition<? super Drawable> transition) {
                            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
                            DrawableCompat.setTint(wrapDrawable, Color.WHITE);
                            iconView.setImageDrawable(wrapDrawable);
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            applyIcon((Drawable) resource, transition);
                        }
                    });

        } else {
            labelText.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            labelText.setText(model.getUnitLabel());
        }
        // The icon is a square whose side is the amount text size times 1.5 before conversion, so
        // a text size of 20 gives 30. These params replace the ones set in buildViews.
        LinearLayout.LayoutParams iconSizeLayoutParams = new LinearLayout.LayoutParams(Dimens.toPx(model.getTextSizes().get(1) * 1.5F, this), Dimens.toPx(model.getTextSizes().get(1) * 1.5F, this));
        iconView.setLayoutParams(iconSizeLayoutParams);
        final FrameLayout.LayoutParams actionTextParams = (FrameLayout.LayoutParams) actionText.getLayoutParams();
        actionTextParams.gravity = model.getGravities().get(3);
        actionText.setTextSize(model.getTextSizes().get(3));
        actionText.setTextColor(model.getButtonTextColor());
        actionText.setLayoutParams(actionTextParams);
        actionText.setText(model.getButtonLabel());
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        final int s = model.getCornerRadius();
        // The eight entries are x and y radii for each of the four corners, all set to the model's
        // corner radius.
        gradientDrawable.setCornerRadii(new float[]{s, s, s, s, s, s, s, s});
        gradientDrawable.setColor(model.getButtonColor());
        actionText.setBackground(gradientDrawable);
        titleText.setGravity(model.getGravities().get(0));
        titleText.setTextSize(model.getTextSizes().get(0));
        titleText.setBackgroundColor(model.getTitleBackgroundColor());
        titleText.setTextColor(model.getTitleTextColor());
        titleText.setText(getTitleOverride() == null ? model.getTitleWord() + " " + model.getNounWord() : getTitleOverride());
        contentLayout.setBackgroundColor(model.getBackgroundColor());
        // The slot row background is transparent, and it shows only as a rounded 3 px outline in
        // the button color when the model is outlined.
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        final int radius = model.getCornerRadius();
        backgroundDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        backgroundDrawable.setColor(Color.TRANSPARENT);
        if (model.isOutlined()) {
            backgroundDrawable.setStroke(3, model.getButtonColor());
        }
        this.slotRow.setBackground(backgroundDrawable);
        // All five slots are hidden first, so a rebind with a smaller slot count leaves no stale
        // reels visible.
        Observable.from(slots)
                .subscribe(slot -> {
                    slot.setVisibility(View.GONE);
                });
        Observable.from(getSlotViews())
                .subscribe(slot -> {
                    slot.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slot.getLayoutParams();
                    // The slot size comes from the model and goes through Dimens.toPx. The cast
                    // relies on the LinearLayout params described in buildViews.
                    lp.width = Dimens.toPx(model.getSlotWidth(), getContext());
                    lp.height = Dimens.toPx(model.getSlotHeight(), getContext());
                    slot.setLayoutParams(lp);
                });
        this.slotRow.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topShade.getLayoutParams();
                        // Measured heights are only known after layout, hence the global layout
                        // listener. A slot measured at 350 px gives shades of 100 px each. The
                        // listener removes itself, so it runs once per bind.
                        topParams.height = (int) (getSlotViews().get(0).getMeasuredHeight() / 3.5);
                        topShade.setLayoutParams(topParams);
                        final FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) bottomShade.getLayoutParams();
                        bottomParams.height = (int) (getSlotViews().get(0).getMeasuredHeight() / 3.5);
                        bottomShade.setLayoutParams(bottomParams);
                        slotRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });


        // Detaching every section lets them be re-added in the model's order.
        contentLayout.removeAllViews();

        for (int i = 0; i < model.getSequence().size(); i++) {
            for (int j = 0; j < model.getSequence().size(); j++) {
                // Sequence entry j is the display position of section j. For example, [1, 0, 2, 3]
                // puts the amount section first and the title second. A section whose position
                // lies outside 0 to size-1 is not added.
                if (i == model.getSequence().get(j)) {
                    contentLayout.addView(sections.get(j));
                }
            }
        }
        // Prizes are rebuilt from the model's item images on every bind.
        prizes = buildPrizes(model.getItemImages());

        // The presenter is bound last, after views, slots and prizes reflect the new model.
        presenter.bind(this);
    }

    public void reset() {

    }

    /**
     * Create loading view.
     */
    public View createLoadingView() {
        int pad = Dimens.toPx(8, this);
        LinearLayout loadingView = new LinearLayout(this);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bottom = new LinearLayout(this);
        final TextView counter = new TextView(this);
        // These ids let callers find the frame, text and icon with findViewById.
        counter.setId(R.id.ls_text);
        final ImageView right = new ImageView(this);
        right.setId(R.id.ls_icon);
        ImageView top = new ImageView(this);
        top.setId(R.id.ls_frame);
        bottom.addView(counter);
        bottom.addView(right);
        loadingView.addView(top);
        loadingView.addView(bottom);
        counter.setGravity(Gravity.CENTER);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This reads the model, so it must be called after bindState. A slot height of 100 gives a
        // row height of 40 before conversion.
        bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.toPx(model.getSlotHeight() / 2.5f, this)));
        // The counter and the icon share this one params object: both fill the row, are centered
        // and have 8 dp margins.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(pad, pad, pad, pad);
        counter.setLayoutParams(lp);
        right.setLayoutParams(lp);
        top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadingView;
    }

    /**
     * The first and last of the five slots are always included, with slots 1 to count-2 between
     * them. For example, a count of 4 gives slots 0, 1, 2 and 4. A count of 2 or less still gives
     * two slots, and 5 gives all five.
     */
    public List<LockedRecyclerView> getSlotViews() {
        List<LockedRecyclerView> list = new ArrayList<>(model.getSlotCount());
        list.add(slots.get(0));
        if (model.getSlotCount() > 2) {
            // subList(1, count-1) gives count-2 middle slots, so a count of 3 adds slot 1 alone.
            list.addAll(slots.subList(1, model.getSlotCount() - 1));
        }
        list.add(slots.get(4));
        return list;
    }

    public void setAmountText(int newAmounts) {
        // With the flag off, an argument of 40 shows "40". With it on, the model's seed is shown
        // regardless.
        amountText.setText(isAmountFromModel() ? "" + (model.getSeed()) : "" + newAmounts);
    }

    public SlotConfig getModel() {
        return model;
    }
}
