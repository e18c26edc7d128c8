/*
 * Names a kind of property; PROPERTY is its only constant.
 */
package unnamed;

public enum PropertyKind { PROPERTY }
