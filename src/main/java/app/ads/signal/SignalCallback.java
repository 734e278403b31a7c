/*
 * Records the outcome of one signal request: a(b_2) stores the result and a(String) the error on
 * the shared entry, then each calls batch.leave().
 */
package app.ads.signal;

import c.e.b.a.a.e0.b_2;
import c.e.b.a.a.e0.c_2;

import app.ads.base.SignalBatch;

public class SignalCallback extends c_2 {
    public SignalBatch batch;
    public SignalEntry entry;

    public SignalCallback(SignalEntry entry, SignalBatch batch) {
        this.batch = batch;
        this.entry = entry;
    }

    @Override
    public void a(b_2 query) {
        entry.response = query;
        batch.leave();
    }

    @Override
    public void a(String error) {
        entry.error = error;
        batch.leave();
    }
}
