/*
 * Tests PhoneMasker.applyMask, which fills the # placeholders with the input's digits and says
 * whether any mask was applied.
 */
package app.notification

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneMaskerTest {

    private val masks = listOf("+# (###) ###", "+# ###")

    @Test
    fun shortestMaskThatFitsWins() {
        // Four digits fit both masks; the shorter "+# ###" is chosen, and the space in the input
        // is not carried over.
        assertEquals("+1 234" to true, PhoneMasker.applyMask("1 234", masks))
    }

    @Test
    fun surplusPlaceholdersAreDropped() {
        // Five digits overflow the short mask, so the long mask is used and cut off after the last
        // digit.
        assertEquals("+1 (234) 5" to true, PhoneMasker.applyMask("12345", masks))
    }

    @Test
    fun inputLongerThanEveryMaskIsKept() {
        // Nine digits fit no mask, so the input comes back unchanged with false.
        assertEquals("123456789" to false, PhoneMasker.applyMask("123456789", masks))
    }

    @Test
    fun emptyInputIsKept() {
        assertEquals("" to false, PhoneMasker.applyMask("", masks))
    }
}
