// Stand-in for React Native's ThemedReactContext: only the members this project calls.
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedReactContext extends ContextWrapper {
    /**
     * Wraps a single Context in this stub; React Native's constructor also needs a
     * ReactApplicationContext.
     */
    public ThemedReactContext(Context base) {
        super(base);
    }
}
