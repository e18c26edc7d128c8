/*
 * Declares no members and has no @Retention, so it is not kept for reflection at runtime.
 */
package unnamed;

public @interface RecordAnnotation {}
