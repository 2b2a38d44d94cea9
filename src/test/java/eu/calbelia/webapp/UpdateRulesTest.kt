/*
 * Checks how an update response from the server becomes the update sheet's state: version parsing
 * and order, when a newer release is offered, when a minimum version forces the update and when an
 * old OS takes over. Each test builds a response with its release date counted back from now and
 * turns it into a state, with or without a veto.
 */
package eu.calbelia.webapp

import eu.calbelia.webapp.api.data.AppUpdateResponse
import eu.calbelia.webapp.presentation.main.update.AppUpdateState
import eu.calbelia.webapp.presentation.main.update.AppUpdateState.UpdateType
import eu.calbelia.webapp.presentation.main.update.SemanticVersion
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules behind the update sheet; the app is version 3.3.0 on API 35. */
class UpdateRulesTest : AppTest() {
    /**
     * Defaults describe a release equal to the app's own, out for a month, with a low minimum and
     * minimum API, so each test changes only the field it checks.
     */
    private fun response(
        latest: String = "3.3.0",
        daysOut: Long = 30,
        min: String = "3.0.0",
        minApi: Int? = 26,
    ) = AppUpdateResponse(latest, OffsetDateTime.now().minusDays(daysOut), min, minApi, "8.0")

    private fun state(response: AppUpdateResponse, vetoed: Boolean = false) = AppUpdateState.create(response, vetoed)

    @Test
    fun `versions parse with missing parts as zero and compare by the first differing part`() {
        // A missing patch part parses as zero, so "2.5" equals 2.5.0.
        assertEquals(SemanticVersion(2, 5, 0), SemanticVersion.parse("2.5"))
        // More than three parts, or a part that is not a number, gives null rather than a version.
        assertNull(SemanticVersion.parse("1.2.3.4"))
        assertNull(SemanticVersion.parse("3.x"))
        // Parts compare as numbers: 10 beats 9 in the minor part, though as text "1.10.0" sorts
        // before "1.9.5".
        assertTrue(SemanticVersion.parse("1.10.0")!! > SemanticVersion.parse("1.9.5")!!)
    }

    @Test
    fun `a newer version is offered only once it has been out for a week`() {
        // A newer release 8 days out is offered, 2 days out is not, and the app's own version
        // never is.
        assertTrue(state(response(latest = "3.4.0", daysOut = 8)).shouldShowUpdateSheet)
        assertFalse(state(response(latest = "3.4.0", daysOut = 2)).shouldShowUpdateSheet)
        assertFalse(state(response(latest = "3.3.0", daysOut = 30)).shouldShowUpdateSheet)
    }

    @Test
    fun `a minimum above the app's version forces the update, a malformed one does not`() {
        // The minimum 3.3.1 is above the app's 3.3.0, so the update is forced.
        assertEquals(UpdateType.FORCED, state(response(min = "3.3.1")).updateType)
        // A forced update shows at once, even for a release out for zero days.
        assertTrue(state(response(min = "3.3.1", daysOut = 0)).shouldShowUpdateSheet)
        assertEquals(UpdateType.DEFAULT, state(response(min = "3.3.0")).updateType)
        // "next" does not parse, so it forces nothing.
        assertEquals(UpdateType.DEFAULT, state(response(min = "next")).updateType)
    }

    @Test
    fun `a legacy OS wins over a forced update and can be silenced`() {
        // Minimum API 36 is above the device's 35, and the sheet then reports the old OS although
        // the minimum version would also force.
        val legacy = response(min = "9.0.0", minApi = 36)
        assertEquals(UpdateType.LEGACY_OS, state(legacy).updateType)
        assertTrue(state(legacy).shouldShowUpdateSheet)
        // The veto silences only this case here; minimum API 35 equals the device's, so the forced
        // update comes back.
        assertFalse(state(legacy, vetoed = true).shouldShowUpdateSheet)
        assertEquals(UpdateType.FORCED, state(response(min = "9.0.0", minApi = 35)).updateType)
    }
}
