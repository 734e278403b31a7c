package app.ads.base;

/**
 * Counts pending requests; onComplete runs once when the count is back to zero after
 * notifyWhenDone() was called.
 */
public class SignalBatch {
    public Runnable onComplete;
    public int pending;
    public boolean waiting;
    public boolean done;

    public synchronized void enter() {
        pending++;
    }

    public void leave() {
        synchronized (this) {
            pending--;
        }
        completeIfDone();
    }

    public void notifyWhenDone() {
        synchronized (this) {
            waiting = true;
        }
        completeIfDone();
    }

    private void completeIfDone() {
        synchronized (this) {
            // Before notifyWhenDone a zero count does not complete. The done flag makes onComplete
            // run at most once.
            if (!waiting || done || pending > 0) {
                return;
            }
            done = true;
        }
        // Runs outside the lock, so the lock is not held while onComplete executes.
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
