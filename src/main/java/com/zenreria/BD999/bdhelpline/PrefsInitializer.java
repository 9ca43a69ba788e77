package com.zenreria.BD999.bdhelpline;

import android.content.Context;

/**
 * Constructing this opens the private preferences file; MODE_PRIVATE limits it to this app.
 */
public class PrefsInitializer {

    public PrefsInitializer(Context context){
        // Opens the app's shared preferences; the result is not kept
        context.getSharedPreferences("com.zenreria.BD999.bdhelpline", Context.MODE_PRIVATE);


    }
}
