package unnamed;

/**
 * OK command that does nothing; MainScreen creates one instance and discards it.
 */
final class OkCommand2 implements MenuItemAction {

    public final String getLabel() {
        return "确定";
    }

    public final void execute() {
    }

}
