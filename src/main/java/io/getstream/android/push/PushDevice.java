/*
 * Abstract push device that exposes its provider, its token string and its provider name.
 */
package io.getstream.android.push;

public abstract class PushDevice {
    public abstract PushProvider getPushProvider();
    public abstract String getToken();
    public abstract String getProviderName();
}
