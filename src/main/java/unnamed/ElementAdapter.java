package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public abstract class ElementAdapter {
    public abstract Type getArrayType();

    public abstract Collection getAnnotations();
}
