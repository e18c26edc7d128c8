package unnamed;

public interface Builder {}
