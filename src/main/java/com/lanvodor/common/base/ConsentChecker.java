package com.lanvodor.common.base;

public abstract class ConsentChecker {

    protected final Preferences utils;

    public ConsentChecker(Preferences utils) {
        this.utils = utils;
    }

    protected abstract boolean isGdprRegion();

    protected abstract boolean isPolicyAccepted();

    /**
     * Outside a GDPR region no consent is needed; inside one, the policy must be accepted.
     */
    public boolean isConsentGiven() {
        return !isGdprRegion() || isPolicyAccepted();
    }
}
