/*
 * Wraps a kXML Element as an XmlNode. Only element children are exposed, because text, comments
 * and other raw nodes are dropped, so indexes and counts here can differ from the underlying
 * element's. The child wrappers are built on first use and kept. Later changes to the element are
 * therefore not seen, and repeated calls return the same wrapper objects.
 */
package unnamed;

import java.util.Vector;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public final class XmlNodeImpl implements XmlNode {

    XmlNodeImpl(Element node) {
        this.node = node;
    }

    private Element node;

    private Vector children = null;

    private Vector getChildNodes() {
        if (children == null) {
            children = new Vector();

            int k = node.getChildCount();

            for (int i = 0; i < k; i++) {
                final Object cn = node.getChild(i);

                if (cn instanceof Element) {
                    XmlNodeImpl n = new XmlNodeImpl((Element) cn);

                    children.addElement(n);
                }
            }
        }

        return children;
    }

    public final String getName() {
        return node.getName();
    }

    public final String getAttribute(String key) {
        // Returns the first attribute whose name matches, or null if none does; key must not be
        // null.
        for (int i = 0; i < node.getAttributeCount(); i++) {
            if (key.equals(node.getAttributeName(i))) {
                return node.getAttributeValue(i);
            }
        }

        return null;
    }

    public final XmlNode getChild(int i) {
        // An index outside zero to count minus one throws IndexOutOfBoundsException; this method
        // never returns null.
        if (i >= 0 && i < getChildNodes().size()) {
            return (XmlNode) getChildNodes().elementAt(i);
        }

        throw new IndexOutOfBoundsException("child size = "
                + getChildNodes().size() + ", but i = " + i);
    }

    public final int getChildCount() {
        return getChildNodes().size();
    }

    public final String getText() {
        // Only the first raw child is checked, so text that follows a leading element is not
        // returned; an element with no content at all has no text.
        if (node.getChildCount() > 0 && (node.getType(0) == Node.TEXT
                || node.getType(0) == Node.IGNORABLE_WHITESPACE || node.getType(0) == Node.CDSECT)) {
            return (String) node.getChild(0);
        }

        return null;
    }

    public final XmlNode[] getChildrenByName(String name) {
        Vector result = new Vector();
        Vector children = getChildNodes();
        for (int i = 0; i < children.size(); i ++) {
            XmlNode node = (XmlNode) children.elementAt(i);
            // Matching is exact and case-sensitive. The result keeps document order and is an
            // empty array, not null, when nothing matches.
            if (node.getName().equals(name)) {
                result.addElement(node);
            }
        }
        XmlNode[] nodes = new XmlNode[result.size()];
        for (int i = 0; i < result.size(); i ++) {
            nodes[i] = (XmlNode) result.elementAt(i);
        }
        return nodes;
    }

}
