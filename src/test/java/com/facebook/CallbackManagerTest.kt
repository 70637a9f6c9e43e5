/*
 * Checks that a new callback manager reports an unregistered request code as not handled.
 */
package com.facebook

import org.junit.Assert.assertFalse
import org.junit.Test

class CallbackManagerTest {
    @Test
    fun unknownRequestCodeIsNotHandled() {
        assertFalse(CallbackManager.Factory.create().onActivityResult(64206, -1, null))
    }
}
