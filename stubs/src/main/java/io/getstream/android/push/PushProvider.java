// Stand-in for the push library's PushProvider, which PushDevice names; no member of it is used.
package io.getstream.android.push;

/**
 * The push service that hands out a device's token.
 */
public class PushProvider {
}
