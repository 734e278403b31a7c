// Stand-in for the ads SDK's ad format enum.
package c.e.b.a.a;

public enum b_2 {
    BANNER, INTERSTITIAL, REWARDED, NATIVE
}
