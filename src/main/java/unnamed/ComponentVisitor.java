package unnamed;

/** UI结构遍历访问器接口。*/
public interface ComponentVisitor
{
	/** 接受一个节点。 */
	void accept(Component component);
}
