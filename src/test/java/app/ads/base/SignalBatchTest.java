/*
 * Checks SignalBatch's counting contract. enter and leave move a counter, and onComplete runs once
 * when the counter reaches zero after notifyWhenDone. It runs at once if notifyWhenDone is called
 * at zero.
 */
package app.ads.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalBatchTest {
    int runs;

    SignalBatch batch() {
        SignalBatch batch = new SignalBatch();
        batch.onComplete = new Runnable() {
            @Override
            public void run() {
                runs++;
            }
        };
        return batch;
    }

    @Test
    public void completesOnceAtZeroAfterNotify() {
        SignalBatch batch = batch();
        batch.enter();
        // Reaching zero before notifyWhenDone does not complete.
        batch.leave();
        assertEquals(0, runs);
        batch.enter();
        batch.enter();
        batch.notifyWhenDone();
        batch.leave();
        assertEquals(0, runs);
        // Counter goes 2 to 1 to 0 after the notify, so onComplete runs exactly once here.
        batch.leave();
        assertEquals(1, runs);
        batch.enter();
        // Completion is one-shot; a later round trip to zero does not fire again.
        batch.leave();
        assertEquals(1, runs);

        // A fresh batch is already at zero, so notifyWhenDone fires immediately, making 2 runs.
        batch().notifyWhenDone();
        assertEquals(2, runs);
    }
}
