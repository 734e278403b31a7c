package app.ads;

/**
 * Ad and update settings read from the remote config (myPref) by Activity_Home.
 */
public class AdConfig {
    public String fullAdOrder;
    /**
     * 0 or below makes AdsManager.showFullAd start intents directly, with no interstitial.
     */
    public int fullAdFrequency;
    public int nativeAdFrequency;
    public int updateDismissible;
    public int appVersionCode;
    public int isTipsShow;
    public String promoUrl;
    public String interstitialUnitId;
    public String bannerUnitId;
    public String nativeUnitId;
    public String appOpenUnitId;
}
