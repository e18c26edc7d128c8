package unnamed;

public final class DefaultSettings {}
