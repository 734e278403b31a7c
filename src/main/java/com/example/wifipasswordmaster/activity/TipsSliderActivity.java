/*
 * Three-page tips slider: a ViewPager uses the inner TipsPagerAdapter, which inflates one layout
 * per position, and a dots indicator follows the pager. The next button is handled by
 * TipsNextClickListener, which receives this activity.
 */
package com.example.wifipasswordmaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TipsNextClickListener;
import app.ui.PrivacyPreferences;

import com.addeveloper.wifipasswordmaster.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class TipsSliderActivity extends BaseActivity {

    public Context context;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;


    public PrivacyPreferences tipsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_slider);
        tipsHelper = new PrivacyPreferences(this);
        context = this;
        viewPager = findViewById(R.id.viewPager);
        dotsIndicator = findViewById(R.id.dotsIndicator);
        // A limit of 3 pages on each side keeps all three pages alive, so swiping does not destroy
        // and re-inflate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TipsPagerAdapter());
        // Bound after setAdapter, because the indicator takes its dot count from the pager's
        // adapter.
        dotsIndicator.setViewPager(viewPager);
        findViewById(R.id.iv_next).setOnClickListener(new TipsNextClickListener(this));



    }

    public class TipsPagerAdapter extends PagerAdapter {
        public TipsPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Must match the cases in instantiateItem. Any position above 2 would leave the view
            // null and make addView fail.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the page view itself, since instantiateItem returns the view it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {





            View view = null;
            switch (position) {
                case 0:
                    // Inflated without attaching, because the view is added to the container
                    // explicitly below.
                    view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tips_one, container, false);
                    break;
                case 1:
                    view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tips_two, container, false);
                    break;
                case 2:
                    view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tips_three, container, false);

                    break;
            }



            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }
    }
}
