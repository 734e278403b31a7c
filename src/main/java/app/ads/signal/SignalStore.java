package app.ads.signal;

import java.util.HashMap;
import java.util.Map;

/**
 * The signal entries of one collection, keyed by ad unit.
 */
public class SignalStore {
    /**
     * One entry per ad unit key; putting a unit again replaces its entry.
     */
    public Map<String, SignalEntry> entries = new HashMap<String, SignalEntry>();
}
