// Stand-in for Expo's clipboard ImageFormat: only the members this project calls.
package expo.modules.clipboard;

public enum ImageFormat { JPG, PNG }
