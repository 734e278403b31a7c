package com.example.wifipasswordmaster.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
   public final AppOpenManager receiver;

   public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
      this.receiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;

      if (!onAny) {
         if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
               // bit 1 marks that onStart was already dispatched for this event
               // The bit is recorded before the call so a repeat of this event in the same
               // dispatch returns early.
               boolean alreadyCalled = !logger.approveCall("onStart", 1);
               if (alreadyCalled) {
                  return;
               }
            }
            this.receiver.onStart();
         }
      }
   }
}
