/*
 * Container with text and the title-bar skin; setStyle stores the style name as the component's
 * tag.
 */
package unnamed;

/**
 * 标题栏、工具条：显示文字的容器，风格名就是标题栏画笔检查的标记；工具条上放软键。
 */
public final class ThemedLabel extends LayoutContainer {
	public ThemedLabel(Container parent, String text) {
		super(parent);
		setText(text);
		setSkin(ComponentSkin.getUiFactory().getTitleBarSkin());
	}

	public ThemedLabel(Container parent) {
		this(parent, "");
	}

	public final void setStyle(String style) {
		setTag(style);
	}
}
