package unnamed;

public interface ManagerInterface<T> {}
