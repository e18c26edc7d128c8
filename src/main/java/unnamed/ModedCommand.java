/*
 * Base for commands that hold a mutable mode, which starts as CommandMode.DEFAULT.
 */
package unnamed;

public abstract class ModedCommand extends Command {
    public CommandMode mode;

    public ModedCommand(String str, Option[] optionArr) {
        super(str, optionArr);
        str.getClass();
        this.mode = CommandMode.DEFAULT;
    }
}
