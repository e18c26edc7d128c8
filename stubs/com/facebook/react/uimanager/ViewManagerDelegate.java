// Stand-in for React Native's ViewManagerDelegate: only the members this project calls.
package com.facebook.react.uimanager;

/**
 * Declares nothing in this stub; React Native's interface has setProperty and receiveCommand.
 */
public interface ViewManagerDelegate<T> {}
