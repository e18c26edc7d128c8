/*
 * Holds one shared DefaultSettings instance, created once with the interface.
 */
package unnamed;

public interface DefaultsHolder {
  DefaultSettings DEFAULT = new DefaultSettings();
}
