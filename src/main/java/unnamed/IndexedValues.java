package unnamed;

public interface IndexedValues {
    int size();

    Object get(int index);
}
