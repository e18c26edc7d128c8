package unnamed;

public enum CommandMode { DEFAULT }
