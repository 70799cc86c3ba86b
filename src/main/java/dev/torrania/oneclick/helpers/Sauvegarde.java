/*
 * Wraps the private preferences file "PrefFile" with typed getters and setters for app flags and
 * the overlay's position. Each setter opens an editor and commits synchronously. Each getter
 * returns a fixed default when the key is absent: false for flags, -1 for the operator and 200 for
 * the coordinate. ServasServe reads "coord" and "righty" to place its window, ServasModule writes
 * "righty" and the overlay saves "coord" after each drag.
 */
package dev.torrania.oneclick.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class Sauvegarde {

    public static final String PREFERENCES = "PrefFile";
    private SharedPreferences preferences;
    private Context context;

    public Sauvegarde(Context context){
        this.context = context;
        preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE );
    }

    public void setShortCutCreated(boolean bool){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("shortcut",bool);
        // commit writes to disk before returning. Its success flag is ignored.
        editor.commit();
    }
    public boolean isShortCutCreated(){
        return preferences.getBoolean("shortcut",false);
    }

    public void setShowAppTutorial(boolean bool){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("tutorial",bool);
        editor.commit();
    }
    public boolean shouldShowAppTutorial(){
        return preferences.getBoolean("tutorial",false);
    }
 
    public void setOperator(int id){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tos_operator",id);
        editor.commit();
    }
    public int getOperator(){
        // A result of -1 means no operator id has been stored yet.
        return preferences.getInt("tos_operator",-1);
    }

    public void quickAccessIsActive(boolean bool){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("quick",bool);
        editor.commit();
    }

    public boolean getQuickAccessIsActive(){
        return preferences.getBoolean("quick",false);
    }

    /**
     * This is the overlay's top offset in pixels. It defaults to 200 and is stored as a float, but
     * it is cast to int where it is used.
     */
    public float getShortcutCoord(){
        return preferences.getFloat("coord",200);
    }

    public void setShortcutCoord(float coord){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("coord",coord);
        editor.commit();
    }

    /**
     * When true, the overlay is placed at the screen's right edge instead of x = 0.
     */
    public boolean getRight(){
        return preferences.getBoolean("righty",false);
    }

    public void setRight(boolean right){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("righty",right);
        editor.commit();
    }





}
