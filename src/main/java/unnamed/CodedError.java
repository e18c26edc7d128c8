package unnamed;

public final class CodedError extends RuntimeException {
    public final int code;

    public CodedError(int code) {
        super("Error " + code);
        this.code = code;
    }
}
