package unnamed;

/**
 * 内容区
 * 
 */
public final class Panel
extends LayoutContainer
{
	/**
	 * The font from the platform style is passed to setLayout as the panel's layout.
	 */
	public Panel(Container context)
	{
		super(context);
		// 更新风格
		UiFactory style = ComponentSkin.getPlatform();
		setLayout(style.getContainerSkin());
	}

	public Panel(Container context, String title)
	{
		this(context);
		setText(title);
	}
}
