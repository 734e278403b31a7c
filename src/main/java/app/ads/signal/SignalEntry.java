/*
 * Holds one ad unit key with the response or error its callback recorded.
 */
package app.ads.signal;

import c.e.b.a.a.e0.b_2;

public class SignalEntry {
    public String key;
    public b_2 response;
    public String error;

    public SignalEntry(String key){
        this.key = key;
    }
}
