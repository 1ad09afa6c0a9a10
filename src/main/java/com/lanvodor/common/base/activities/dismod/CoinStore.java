/*
 * Holds the coin balance and spin count in memory, loading them from default SharedPreferences on
 * construction (250 coins and 0 spins when absent) and writing both back in save. getInstance
 * keeps the first store it creates. spendCoins checks the balance, subtracts and saves at once,
 * while addCoins and setCoins change only memory until save is called.
 */
package com.lanvodor.common.base.activities.dismod;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lanvodor.common.utils.Logger;

/**
 * Manages coin balance.
 */

public class CoinStore {

    private float coins = 0;

    private int spins = 0;

    /**
     * Created with the context of the first getInstance caller. Later calls reuse it and ignore
     * their context.
     */
    private static CoinStore instance;

    private Context context;

    private void loadPrefs(){
        coins = PreferenceManager.getDefaultSharedPreferences(context).getFloat("coins", 250);
        spins = PreferenceManager.getDefaultSharedPreferences(context).getInt("spins", 0);
    }

    public static CoinStore getInstance(final Context context) {
        if(null == instance){
            instance = new CoinStore(context);
        }
        return instance;
    }

    public CoinStore(final Context context) {
        this.context = context;
        loadPrefs();
    }

    public int getCoinCount() {
        // The float balance is truncated, so 12.7 coins reads as 12.
        return (int) coins;
    }

    public void save() {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putFloat("coins", coins)
                .apply();

        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putInt("spins", spins)
                .apply();
    }

    public void setCoins(float coins) {
        this.coins = coins;
    }

    public void spendCoins(float amount) {
        // Spending exactly the balance is allowed and leaves 0.
        if (amount > this.coins) {
            throw new IllegalStateException("Not enough coins");
        }
        this.coins = this.coins - amount;
        save();
    }

    public void addCoins(float amount) {
        this.coins = this.coins + amount;
        // The toast appears only for positive amounts. Zero or negative amounts change the balance
        // silently.
        if(amount > 0){
            Logger.showToast("Your prize is "+(int)amount);
        }
    }
}
