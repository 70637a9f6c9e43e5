/*
 * Abstract coin package that exposes a preformatted price string and a coin count.
 */
package com.galnobex.live.ui.wallet.adapters;

public abstract class CoinPackage {
    public abstract String getFormattedPrice();
    public abstract int getCoins();
}
