package com.valvato.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AccountPrefs
{
  private SharedPreferences prefs;

  public AccountPrefs(Context context)
  {
    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
  } 
  
  public final void setUsername(String username)
  {
    this.prefs.edit().putString("username", username).commit();
  } 
  
  public final String getUsername() {
    return this.prefs.getString("username", "");
  }
  
  public final void setPassword(String password)
  {
    // The password is not kept on the device; a copy that an earlier version saved is removed.
    this.prefs.edit().remove("password").commit();
  } 
}
