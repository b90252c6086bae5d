/*
 * Tests TextModel's builder. A null or empty colour is rejected at build time, and models compare
 * by both text and colour, with a null text equal to another null text.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextModelTest {

    private fun model(text: String?, color: String?) = TextModel.builder().setText(text).setColor(color).build()

    @Test
    fun builderRefusesAnEmptyColour() {
        assertThrows(IllegalArgumentException::class.java) { model("Fare", "") }
        assertThrows(IllegalArgumentException::class.java) { model("Fare", null) }
    }

    @Test
    fun equalModelsAreEqual() {
        assertEquals(model("Fare", "#ff0000"), model("Fare", "#ff0000"))
        // Equal models must also share a hash code, or they would behave wrongly as keys in hashed
        // collections.
        assertEquals(model("Fare", "#ff0000").hashCode(), model("Fare", "#ff0000").hashCode())
        assertEquals(model(null, "#ff0000"), model(null, "#ff0000"))
        assertNotEquals(model("Fare", "#ff0000"), model("Fare", "#00ff00"))
        // A null text never equals a present one.
        assertNotEquals(model(null, "#ff0000"), model("Fare", "#ff0000"))
    }
}
