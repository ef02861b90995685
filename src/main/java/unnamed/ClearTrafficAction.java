/*
 * Menu action that zeroes the network traffic counter and rewrites the system menu's info text
 * with the new total.
 */
package unnamed;

final class ClearTrafficAction implements MenuItemAction {

    private SystemMenu menu;

    ClearTrafficAction(SystemMenu owner) {

        this.menu = owner;
    }

    public final String getLabel() {
        return "累计清零";
    }

    public final void execute() {

        TrafficCounter.resetTraffic();
        // The counter is reset first, so the refreshed text shows the zeroed value.
        SystemMenu.getView(menu).setText(SystemMenu.getTrafficText(menu));
    }
}
