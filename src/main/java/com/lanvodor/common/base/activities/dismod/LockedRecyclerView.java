package com.lanvodor.common.base.activities.dismod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * One reel: remembers whether it has stopped and the row it is spinning to.
 */
public class LockedRecyclerView extends RecyclerView {

    private boolean stopped;
    private int selectedPosition;

    public LockedRecyclerView(Context context) {
        super(context);
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
