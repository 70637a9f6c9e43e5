/*
 * Declares a single boolean check, isValidForThisDevice, for implementations to answer.
 */
package io.getstream.android.push;

public interface PushDeviceGenerator {
    boolean isValidForThisDevice();
}
