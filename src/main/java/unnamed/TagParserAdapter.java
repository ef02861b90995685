/*
 * Adapts a TagParserLookup to ParserSelector by node name. It logs an unknown tag and returns
 * null, which the paging parser then raises as UnknownTagException.
 */
package unnamed;

final class TagParserAdapter implements ParserSelector{
    
    private TagParserLookup lookup;

    public TagParserAdapter(TagParserLookup parserLookup) {
        lookup = parserLookup;
    }

    public final RecordParser select(XmlNode item) {
        try {
            return lookup.getParser(item.getName());
        }
        catch (UnknownTagException e) {
            Log.error(e);
            return null;
        }
    }

}
