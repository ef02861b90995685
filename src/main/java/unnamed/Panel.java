package unnamed;

/**
 * 内容区
 * 
 */
public final class Panel
extends ScrollableContainer
{
	/**
	 * The font from the platform style is passed to setLayout as the panel's layout.
	 */
	public Panel(UiContext context)
	{
		super(context);
		// 更新风格
		StyleTheme style = Layout.getPlatform();
		setLayout(style.loadDefaultFont());
	}

	public Panel(UiContext context, String title)
	{
		this(context);
		setText(title);
	}
}
