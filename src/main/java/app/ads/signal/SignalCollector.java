package app.ads.signal;

import android.content.Context;

import c.e.b.a.a.b_2;
import c.e.b.a.a.f_2;

import app.ads.base.SignalBatch;
import app.ads.base.signals.SignalProvider;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class
SignalCollector implements SignalProvider {

    public SignalStore store;
    public Map<String, String> signals;

    public SignalCollector(SignalStore store){
        this.store = store;
    }

    @Override
    public void collectSignals(Context context, String[] interstitial, String[] rewarded, SignalsHandler handler) {
        // Tracks the pending requests and runs the completion task once all of them have finished.
        SignalBatch batch = new SignalBatch();
        // Each collection reports only its own ad units
        store.entries.clear();
        // Request a signal for every ad unit

        // Interstitial
        for(String unit : interstitial){
            // Enter before starting the request so the batch cannot reach zero while a request is
            // still pending.
            batch.enter();
            loadSignal(context, unit, b_2.INTERSTITIAL, batch);
        }

        // Rewarded
        for(String unit : rewarded){
            batch.enter();
            loadSignal(context, unit, b_2.REWARDED, batch);
        }
        // Report the collected signals to the handler when every request is done
        batch.onComplete = new SignalResultsTask(handler);
        batch.notifyWhenDone();
    }

    public final void loadSignal(Context context, String unit, b_2 format, SignalBatch batch) {
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
        SignalEntry entry = new SignalEntry(unit);
        SignalCallback callback = new SignalCallback(entry, batch);
        // Entries are keyed by unit, so a duplicate unit replaces the earlier entry and only the
        // last response for it is reported.
        store.entries.put(unit, entry);
        c.e.b.a.a.e0.b_2.a(context, format, request, callback);
    }

    public class SignalResultsTask implements Runnable {

        public SignalsHandler handler;

        public SignalResultsTask(SignalsHandler handler){
            this.handler = handler;
        }

        @Override
        public void run(){
            // Rebuilt on each run of this collector.
            signals = new HashMap<String, String>();
            String error = null;
            Map<String, SignalEntry> entries = store.entries;

            for(Map.Entry<String, SignalEntry> entry: entries.entrySet() ) {
                SignalEntry data = entry.getValue();
                // A failed unit still gets a key, with a null value.
                signals.put(data.key, data.response != null ? data.response.a.a : null);
                // Only the last error seen in iteration order is kept; the map order is not
                // defined.
                error = data.error != null ? data.error : error;
            }
            // Any entry at all, even one that failed, makes this a success report. A failure is
            // reported only when there are no entries and an error is set.
            if(signals.size() > 0) {
                // Signals are returned as a JSON string keyed by ad unit.
                JSONObject signalContainer = new JSONObject(signals);
                handler.onSignalsCollected(signalContainer.toString());
            }
            else {
                if(error == null) {
                    // No units were requested, so an empty string is reported instead of a
                    // failure.
                    handler.onSignalsCollected("");
                }
                else {
                    handler.onSignalsCollectionFailed(error);
                }
            }
        }
    }
}
