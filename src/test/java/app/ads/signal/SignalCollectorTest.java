/*
 * Tests SignalCollector, which reports collected ad signals to a SignalsHandler as a JSON object
 * keyed by unit id. The report arrives through the main looper. The handler keeps only the last
 * string it received, so each assertion reads the most recent report.
 */
package app.ads.signal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {
    String reported;

    final SignalsHandler handler = new SignalsHandler() {
        @Override
        public void onSignalsCollected(String signals) {
            reported = signals;
        }
    };

    @Test
    public void collectsOneSignalPerUnitAsJson() throws Exception {
        // Two interstitial units and one rewarded unit; the result should merge both arrays.
        new SignalCollector(new SignalStore()).collectSignals(RuntimeEnvironment.getApplication(),
                new String[]{"int-1", "int-2"}, new String[]{"rew-1"}, handler);
        // Nothing is reported during the call itself; the result arrives only once the main looper
        // runs.
        assertNull(reported);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject json = new JSONObject(reported);
        // Exactly one key per requested unit, 2 + 1 = 3, each with a non-empty signal.
        assertEquals(3, json.length());
        for (String unit : new String[]{"int-1", "int-2", "rew-1"}) {
            assertTrue(json.getString(unit).length() > 0);
        }

        new SignalCollector(new SignalStore()).collectSignals(RuntimeEnvironment.getApplication(),
                new String[0], new String[0], handler);
        // No idle happens before this check, so empty input must report the empty string
        // synchronously, replacing the earlier JSON.
        assertEquals("", reported);
    }

    @Test
    public void laterCollectionReportsOnlyItsOwnUnits() throws Exception {
        // One collector and one store are shared across both calls.
        SignalCollector collector = new SignalCollector(new SignalStore());
        collector.collectSignals(RuntimeEnvironment.getApplication(), new String[]{"int-1"}, new String[]{"rew-1"}, handler);
        shadowOf(Looper.getMainLooper()).idle();
        collector.collectSignals(RuntimeEnvironment.getApplication(), new String[]{"int-2"}, new String[0], handler);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject json = new JSONObject(reported);
        // The second report holds only int-2, not int-1 or rew-1 from the first call, even though
        // the store is shared.
        assertEquals(1, json.length());
        assertTrue(json.has("int-2"));
    }
}
