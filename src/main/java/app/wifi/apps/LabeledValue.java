package app.wifi.apps;

/**
 * A promoted app: title, description and image.
 */
public class LabeledValue {
    public String title;
    public String description;
    /**
     * A drawable resource id, set directly on the row's ImageView.
     */
    public int imageRes;

    public LabeledValue(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }
}
