package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyHolder {
    public final Function0 initializer;

    public LazyHolder(Function0 initializer) {
        this.initializer = initializer;
    }
}
