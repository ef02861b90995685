package unnamed;

/**
 * OK command that does nothing; only its label is used.
 */
final class OkCommand2 implements MenuItemAction {

    public final String getLabel() {
        return "确定";
    }

    public final void execute() {
    }

}
