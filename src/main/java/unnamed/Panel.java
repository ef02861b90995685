package unnamed;

/**
 * 内容区
 * 
 */
public final class Panel
extends LayoutContainer
{
	/**
	 * The panel takes the platform's container skin.
	 */
	public Panel(Container context)
	{
		super(context);
		// 更新风格
		UiFactory style = ComponentSkin.getUiFactory();
		setSkin(style.getContainerSkin());
	}

	public Panel(Container context, String title)
	{
		this(context);
		setText(title);
	}
}
