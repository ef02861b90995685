/*
 * Base row type: it holds an id and a label, builds its SoftKey in createComponent, and runs the
 * subclass's command through the screen when that key fires.
 */
package unnamed;

/**
 * 列表中的一行：编号（即标题）、显示文字，以及显示它的按钮。
 */
public abstract class ListItem implements Action {
	private String id;
	/**
	 * Defaults to empty, so a row that never calls setLabel still gets a non-null button text.
	 */
	private String label = "";
	private SoftKey widget;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * Title and id share one field, so setTitle overwrites the id and the reverse.
	 */
	public final String getTitle() {
		return id;
	}

	public final void setTitle(String title) {
		this.id = title;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
		// Before createComponent the widget is null, so the label is only stored and is applied
		// when the button is built.
		if (widget != null) {
			widget.setText(label);
		}
	}

	public final SoftKey getWidget() {
		return widget;
	}

	/**
	 * 在容器中创建本行的按钮，按首选大小设置尺寸后调用 onLoad。按钮被触发时执行本行的命令。
	 */
	public final void createComponent(Container parent) {
		widget = new SoftKey(parent, label);
		widget.setStyle("listItem");
		widget.fitToPreferredSize();
		// The row itself is the button's action, which routes presses to execute.
		widget.addAction(this);
		// initComponent runs once the widget exists, so subclasses can adjust it; onLoad runs
		// last.
		initComponent();
		onLoad();
	}

	public final void execute() {
		// Hands the subclass's Executable to runSafely rather than running it directly.
		MainScreen.getCurrent().runSafely(getCommand());
	}

	protected void onLoad() {
	}

	protected abstract void initComponent();

	public abstract void onShow();

	public abstract void onHide();

	public abstract SelectionCommand[] getMenuCommands();

	public abstract Executable getCommand();

	public String toString() {
		return id + ":" + label;
	}
}
