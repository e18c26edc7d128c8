package unnamed;

public abstract class Command {
    public final String name;
    public final Option[] options;

    public Command(String name, Option[] options) {
        this.name = name;
        this.options = options;
    }
}
