// Stand-in for the ads SDK's banner/native ad view: shows a small "Ad" label once loaded.
package c.e.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
    public final b_2 format;
    public final String unitId;

    public AdView(Context context, b_2 format, String unitId) {
        super(context);
        this.format = format;
        this.unitId = unitId;
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(Color.parseColor("#222222"));
        setBackgroundColor(Color.parseColor("#FFE082"));
        setMinHeight((int) ((format == b_2.NATIVE ? 120 : 50) * getResources().getDisplayMetrics().density));
        setVisibility(View.GONE);
    }

    /** Loads later on the main looper; a blank unit id fails and the view stays hidden. */
    public void loadAd(f_2 request) {
        FullScreenAd.post(new Runnable() {
            @Override
            public void run() {
                if (FullScreenAd.checkUnit(unitId) == null) {
                    setText(format == b_2.NATIVE ? "Ad (native)" : "Ad");
                    setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
