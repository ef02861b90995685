/*
 * Focusable text component whose content is edited in the system TextBox. A select-key release, or
 * a touch while the editor has focus, posts an OpenEditorTask. The EditorStateListener sets state
 * 2 on focus and 1 on blur. Setting text re-wraps it into lines and resets scrolling.
 */
package unnamed;

public final class TextEditor extends Component {

    /**
     * 获取文本的最大长度。
     *
     * @return 最大长度
     */
    public final int getLimit() {
        // OpenEditorTask passes it as the TextBox maximum size.
        return limit;
    }

    /**
     * @param limit 最大长度
     * @see #getLimit()
     */
    public final void setLimit(final int limit) {
        this.limit = limit;
    }

    private int limit;

    /**
     * 获取输入约束。
     *
     * @return 输入约束
     */
    public final int getConstraints() {
        return constraints;
    }

    private int constraints;

    private boolean multiline = false;

    /**
     * These listeners hold no per-editor state, so one static instance of each is shared by every
     * TextEditor.
     */
    private static final ComponentListener stateListener =
            new EditorStateListener();
    private static final KeyListener keyListener =
            new DefaultKeyListener();
    private static final PointerListener pointerListener = new TouchListener();

    public TextEditor(final Container parent) {
        // Defaults: empty text, a 128-character limit and constraint 0, which MIDP defines as ANY.
        this(parent, "", 128, 0);
    }

    private TextEditor(final Container parent, final String text, final int limit, final int constraints) {
        super(parent);
        setFocusable(true);
        setSkin(ComponentSkin.getUiFactory().getTextEditorSkin());
        setState(1);
        addComponentListener(stateListener);
        addKeyListener(keyListener);
        addPointerListener(pointerListener);
        setText(text);
        this.limit = limit;
        this.constraints = constraints;
    }

    /**
     * 弹出系统文本框来编辑内容。
     */
    public final void openEditor() {
        // Editing goes through the AppLauncher task queue; before AppLauncher.init the call does
        // nothing.
        AppLauncher.runTask(new OpenEditorTask(this, true));
    }

    /**
     * 拆分后的行，设置文本时更新
     */
    public String[] lines;

    /**
     * 绘画起始行号
     */
    public int scrollOffset;

    public final void setText(final String text) {
        super.setText(text);
        // Wrap width is four fifths of the current width, rounded down to a multiple of 4; a width
        // of 103 gives 103 / 5 = 20, shifted left by 2 to 80.
        lines = TextUtils.wrapText(text, (this.width / 5) << 2, Fonts.boldFont, 0);
        // 文本改变后从第一行开始
        scrollOffset = 0;
    }
}
