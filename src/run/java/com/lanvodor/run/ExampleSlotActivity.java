package com.lanvodor.run;

import com.lanvodor.common.base.activities.dismod.BaseResultActivity;

/**
 * An example of a caller's part of the slot-machine screen: the three members that BaseResultActivity leaves open.
 * The README's slot command opens it.
 */
public class ExampleSlotActivity extends BaseResultActivity {

    @Override
    protected String getTitleOverride() {
        return "Lucky Reels";
    }

    /** The balance shows the player's coins, not the look's seed. */
    @Override
    protected boolean isAmountFromModel() {
        return false;
    }

    /** The seed of the screen's look: the same seed gives the same screen. */
    @Override
    protected long getInitialAmount() {
        return 7;
    }
}
