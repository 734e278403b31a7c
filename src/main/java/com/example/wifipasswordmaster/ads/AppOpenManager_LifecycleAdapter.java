package com.example.wifipasswordmaster.ads;

import b.o.d_2;
import b.o.g_2;
import b.o.k;
import b.o.p;

public class AppOpenManager_LifecycleAdapter implements d_2 {
   public final AppOpenManager receiver;

   public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
      this.receiver = receiver;
   }

   @Override
   public void a(k owner, g_2.a_2 event, boolean onAny, p logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         if (event == g_2.a_2.ON_START) {
            if (hasLogger) {
               // bit 1 marks that onStart was already dispatched for this event
               Integer calls = logger.a.get("onStart");
               int mask = calls != null ? calls : 0;
               boolean alreadyCalled = (mask & 1) != 0;
               // The bit is recorded before the call so a repeat of this event in the same
               // dispatch returns early.
               logger.a.put("onStart", mask | 1);
               if (alreadyCalled) {
                  return;
               }
            }
            this.receiver.onStart();
         }
      }
   }
}
