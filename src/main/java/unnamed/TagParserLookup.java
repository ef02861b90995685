/*
 * Looks up the record builder for an element name.
 */
package unnamed;

public interface TagParserLookup{
    public RecordParser getParser(String tagName) throws UnknownTagException;
}
