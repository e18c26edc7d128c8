/*
 * Wraps a string so that two names are equal, and hash alike, exactly when their strings match;
 * value must be non-null, because equals and hashCode call methods on it.
 */
package unnamed;

public final class QualifiedName {
    public final String value;

    public QualifiedName(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedName && this.value.equals(((QualifiedName) o).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
