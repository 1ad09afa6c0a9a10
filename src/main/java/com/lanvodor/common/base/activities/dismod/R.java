package com.lanvodor.common.base.activities.dismod;

/**
 * The ids that BaseResultActivity.createLoadingView gives a reel row's views: top (0), right (1)
 * and counter (2). The screen is built in code, so these are not aapt's.
 */
public final class R {

    public static final class id {
        public static final int ls_frame = 0;
        public static final int ls_icon = 1;
        public static final int ls_text = 2;
    }
}
