/*
 * Receives broadcasts, injects its Preferences on each one, and routes by action. Install referrer
 * intents pass their referrer extra to dataManager.referrer(); boot and null-action intents go to
 * their own handlers.
 */
package com.lanvodor.stpa231;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvodor.common.base.Preferences;
import com.lanvodor.common.utils.Logger;

import javax.inject.Inject;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Inject
    Preferences dataManager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ((MyApplication) context.getApplicationContext()).getComponent().inject(this);
        Logger.logTagged(Logger.TAG + "-rec", intent.getAction());
        // A switch on a null String throws NullPointerException, so a missing action is handled
        // before the switch. Actions that match neither case fall through and do nothing.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.android.vending.INSTALL_REFERRER":
                    handleReferrer(intent);
                    break;
                case "android.intent.action.BOOT_COMPLETED":
                    handleBootCompleted(context);
                    break;
            }
        } else {
            handleNullAction(context);
        }
    }

    private void handleNullAction(final Context context) {
    }

    private void handleBootCompleted(final Context context) {
    }

    private void handleReferrer(final Intent intent) {
        // If the intent has no extras, getExtras() returns null. The resulting
        // NullPointerException, or one raised by the call below, is caught and printed so that
        // onReceive still returns normally.
        try {
            // getString returns null when there is no "referrer" key, and that null is passed on
            // unchanged.
            final String referrer = intent.getExtras().getString("referrer");
            dataManager.referrer().fetchInstallUrl(referrer);
            Logger.log("broadcast received");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
