/*
 * Chooses the record builder for one child node of a page.
 */
package unnamed;

interface ParserSelector{
    public RecordParser select(XmlNode node);
}
