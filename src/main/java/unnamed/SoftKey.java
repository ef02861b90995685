package unnamed;

/**
 * 软键
 * 
 */
public class SoftKey
extends Component
{
	/**
	 * Actions run in insertion order when the button fires; duplicates are ignored.
	 */
	private final ComponentList actions;
	
	/** 组件状态监听器 */
	private static final ComponentListener stateListener;
	
	/** 键盘监听器 */
	private static final KeyListener clickListener;
	
	/** 触笔事件监听器 */
	private static final PointerListener pointerListener;
	
	static
	{
		stateListener = new DefaultStateListener();
		clickListener = new ButtonClickListener();
		pointerListener = new ButtonPointerListener();
	}
	
	public SoftKey(UiContext context, String text)
	{
		this(context, text, true);
	}
	
	public SoftKey(UiContext context, String text, boolean alive)
	{
		super(context, alive);
		setLayout(Layout.getPlatform().getBackColor());
		setFocusable(true);
		setText(text);
		actions = new ComponentList();
		
		addKeyListener(clickListener);
		addComponentListener(stateListener);
		addPointerListener(pointerListener);
		
		setAlign(1);
		setName(text);
	}
	
	/** 添加一个动作，在按钮被触发时执行。*/
	public final void addAction(Action action)
	{
		actions.addIfAbsent(action);;
	}
	
	/**
	 * Marks the pressed look (align 3) and walks the actions without running them.
	 */
	public final void getKeyListeners()
	{
		setAlign(3);
		
		ComponentIterator iter = actions.iterator();
		
		while (iter.hasNext())
		{
			iter.next();
		}
	}
	
	/** 执行按键事件链。*/
	public final void release()
	{
		setAlign(2);
		
		ComponentIterator iter = actions.iterator();
		
		while (iter.hasNext()) {
			Action listener = (Action)iter.next();
			listener.execute();
		}
	}
}
