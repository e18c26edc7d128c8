/*
 * Records each declared type name with its qualifiers in declaration order; declaring a name again
 * replaces its qualifiers but keeps its first position.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SignatureBuilder {
    public final Map<String, TypeQualifier[]> declared = new LinkedHashMap<>();

    public void declare(String type, TypeQualifier[] qualifiers) {
        this.declared.put(type, qualifiers);
    }
}
