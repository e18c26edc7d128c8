// Stand-in for Expo's records Field annotation: only the members this project calls.
package expo.modules.kotlin.records;

/**
 * Without a Retention annotation this keeps class retention, so reflection cannot see it, unlike
 * Expo's runtime-visible Field.
 */
public @interface Field {}
