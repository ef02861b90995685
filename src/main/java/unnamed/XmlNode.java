/*
 * Read-only view of one parsed XML element: its name, attributes, element children and leading
 * text.
 */
package unnamed;

public interface XmlNode{
    public String getName();
    public String getAttribute(String key);
    public XmlNode getChild(int index);
    public int getChildCount();
    public String getText();
    public XmlNode[] getChildrenByName(String name);
}
