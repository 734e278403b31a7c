/*
 * Logs the m field of each result it receives under the tag "Location error"; the activity passed
 * to the constructor is not stored.
 */
package app.listeners;

import android.util.Log;

import com.example.wifipasswordmaster.activity.Activity_Information_Wifi;

public class LocationErrorListener implements c.e.b.a.e.m.e_2.c_2 {
  public LocationErrorListener(Activity_Information_Wifi activity) {
  }

  @Override
  public void a(c.e.b.a.e.b_2 connectionResult) {
    Log.d("Location error", "Location error " + connectionResult.m);
  }
}
