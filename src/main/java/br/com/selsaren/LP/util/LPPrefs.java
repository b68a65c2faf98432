/*
 * Wraps a private SharedPreferences file to persist the last measurement as a float, written
 * asynchronously with apply.
 */
package br.com.selsaren.LP.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LPPrefs
{
  public static String C_PREFERENCE_ID  = "LP_PREFERENCE_CONFIG";    
	
  private final SharedPreferences mPreferences;  
  
  public LPPrefs(final Context context)
  {
    mPreferences = context.getSharedPreferences(C_PREFERENCE_ID, Context.MODE_PRIVATE);    
  }
	
  public void setUltimaMedicao(final float medicao)
  {
  	mPreferences.edit().putFloat(LPConstants.ULTIMA_MEDICAO, medicao).apply();
  }
  
  public float getUltimaMedicao()
  {
  	// Returns 0 when no measurement has been saved yet.
  	return mPreferences.getFloat(LPConstants.ULTIMA_MEDICAO, 0);
  }
  
}
