/*
 * Focusable button component that holds an ordered list of Action objects. Listener instances
 * shared by all SoftKeys turn the select key and pointer input into press, which shows the pressed
 * look, and release, which restores the focused look and runs every action. States are 1 for
 * normal, 2 for focused and 3 for pressed.
 */
package unnamed;

/**
 * 软键
 * 
 */
public class SoftKey
extends Component
{
	private final LinkedNodeList actions;
	
	/** 组件状态监听器 */
	private static final ComponentListener stateListener;
	
	/** 键盘监听器 */
	private static final KeyListener clickListener;
	
	/** 触笔事件监听器 */
	private static final PointerListener pointerListener;
	
	/**
	 * One instance of each listener is shared by every SoftKey, so they keep no per-button state.
	 */
	static
	{
		stateListener = new DefaultStateListener();
		clickListener = new ButtonClickListener();
		pointerListener = new ButtonPointerListener();
	}
	
	public SoftKey(Container context, String text)
	{
		this(context, text, true);
	}
	
	public SoftKey(Container context, String text, boolean visible)
	{
		super(context, visible);
		setSkin(ComponentSkin.getUiFactory().getSoftKeySkin());
		setFocusable(true);
		setText(text);
		actions = new LinkedNodeList();
		
		addKeyListener(clickListener);
		addComponentListener(stateListener);
		addPointerListener(pointerListener);
		
		// Starts in the normal state until focus moves it to 2.
		setState(1);
		setName(text);
	}
	
	/** 图标名，按钮风格为菜单按钮时按它取图标 */
	private String iconName;
	
	/** 图标序号，列表项按它取状态图片；5 时文字居中 */
	private int iconIndex;
	
	/** 风格名，绘制时按它选择外观 */
	public final void setStyle(String style)
	{
		// The style is kept as the component name, replacing the text set as name in the
		// constructor.
		setName(style);
	}
	
	public final void setIcon(String iconName)
	{
		this.iconName = iconName;
		// 0 is the fallback passed to StringUtil.parseInt for the icon index.
		this.iconIndex = StringUtil.parseInt(iconName, 0);
	}
	
	public final String getIconName()
	{
		return iconName;
	}
	
	public final void setIconIndex(int iconIndex)
	{
		this.iconIndex = iconIndex;
	}
	
	public final int getIconIndex()
	{
		return iconIndex;
	}
	
	/** 添加一个动作，在按钮被触发时执行。*/
	public final void addAction(Action action)
	{
		// addIfAbsent keeps the same action from being added twice.
		actions.addIfAbsent(action);;
	}
	
	/**
	 * Marks the pressed look (state 3) and walks the actions without running them.
	 */
	public final void press()
	{
		setState(3);
		
		ElementIterator iter = actions.iterator();
		
		while (iter.hasNext())
		{
			iter.next();
		}
	}
	
	/** 执行按键事件链。*/
	public final void release()
	{
		// Returns to the focused look before running the actions in the order they were added.
		setState(2);
		
		ElementIterator iter = actions.iterator();
		
		while (iter.hasNext()) {
			Action listener = (Action)iter.next();
			listener.execute();
		}
	}
}
