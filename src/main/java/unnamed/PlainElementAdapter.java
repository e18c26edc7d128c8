package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public class PlainElementAdapter extends ElementAdapter {
    public final Type type;

    public PlainElementAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type getArrayType() {
        return this.type;
    }

    @Override
    public Collection getAnnotations() {
        return Annotations.EMPTY;
    }
}
