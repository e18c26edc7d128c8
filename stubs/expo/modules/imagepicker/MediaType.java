// Stand-in for Expo's MediaType: only the members this project calls.
package expo.modules.imagepicker;

/**
 * No constants in this stub, so an asset's type can only be null; Expo's MediaType has image and
 * video values.
 */
public enum MediaType {}
