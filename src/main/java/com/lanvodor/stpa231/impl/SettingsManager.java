/*
 * Consent checker whose answers come from static FeatureFlags: the GDPR-region check follows
 * analyticsEnabled and policy acceptance follows loggingEnabled.
 */
package com.lanvodor.stpa231.impl;

import com.lanvodor.common.base.ConsentChecker;
import com.lanvodor.common.base.Preferences;
import com.lanvodor.stpa231.FeatureFlags;

public class SettingsManager extends ConsentChecker {

    public SettingsManager(Preferences utils) {
        super(utils);
    }

    @Override
    protected boolean isGdprRegion() {
        return FeatureFlags.analyticsEnabled;
    }

    @Override
    protected boolean isPolicyAccepted() {
        return FeatureFlags.loggingEnabled;
    }
}
