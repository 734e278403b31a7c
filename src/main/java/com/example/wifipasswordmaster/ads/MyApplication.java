/*
 * Stores itself in the static instance on creation, then hands itself to st.c().a with a callback
 * that ignores its argument.
 */
package com.example.wifipasswordmaster.ads;

import android.app.Application;

import c.e.b.a.a.y.b_2;
import c.e.b.a.a.y.c_2;
import c.e.b.a.h.a.st;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        st.c().a(this, null, new c_2() {
            @Override
            public void a(b_2 status) {
            }
        });
    }
}
