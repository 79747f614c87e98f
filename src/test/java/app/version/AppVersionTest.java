/*
 * Checks that AppVersion compares by major, then minor, then patch, so 2.0.0 beats 1.255.255, and
 * that DEFAULT equals 1.0.0.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppVersionTest {

    @Test
    public void ordersByMajorThenMinorThenPatch() {
        assertTrue(new AppVersion(1, 2, 3).compareTo(new AppVersion(1, 3, 0)) < 0);
        assertTrue(new AppVersion(2, 0, 0).compareTo(new AppVersion(1, 255, 255)) > 0);
        assertEquals(new AppVersion(1, 0, 0), AppVersion.DEFAULT);
    }
}
