/*
 * Checks DateTimeConvertUtil.getCreatedTime: the same instant given in milliseconds or in seconds
 * yields the same relative text, and a future time or zero yields null.
 */
package ig.milio.android.util.converter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateTimeConvertUtilTest {

    @Test
    fun createdTimeTakesSecondsAndMillisecondsAlike() {
        val fiveMinutesAgo = System.currentTimeMillis() - 5 * 60 * 1000
        assertEquals("5 minutes ago", DateTimeConvertUtil.getCreatedTime(fiveMinutesAgo))
        // Dividing by 1000 gives the seconds form of the same instant, which must read the same.
        assertEquals("5 minutes ago", DateTimeConvertUtil.getCreatedTime(fiveMinutesAgo / 1000))
        assertEquals("3 hours ago", DateTimeConvertUtil.getCreatedTime(System.currentTimeMillis() / 1000 - 3 * 3600))
    }

    @Test
    fun futureAndZeroTimesShowNothing() {
        assertNull(DateTimeConvertUtil.getCreatedTime(System.currentTimeMillis() + 60_000))
        assertNull(DateTimeConvertUtil.getCreatedTime(0))
    }
}
