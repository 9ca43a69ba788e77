/*
 * Abstract generic base for receivers typed by a state; its one constructor takes a state source,
 * an intent filter and the application context.
 */
package app.broadcast;

import android.content.Context;
import android.content.IntentFilter;

import app.internal.StateSource;

import java.util.HashSet;

public abstract class BaseStateReceiver<StateT> {

    protected BaseStateReceiver(StateSource stateSource,
                                IntentFilter happyIntentFilter,
                                Context applicationContext) {
        new HashSet<>();
    }
}
