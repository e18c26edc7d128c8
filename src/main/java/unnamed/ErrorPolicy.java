package unnamed;

public abstract class ErrorPolicy {
    public abstract boolean accepts(Throwable t);
}
