/*
 * Maps a record's tag name to its builder: Book records go to a BookBuilder, Catalog records to a
 * CatalogBuilder, and any other tag raises UnknownTagException.
 */
package unnamed;

final class CatalogParserFactory implements TagParserLookup{
    
    /**
     * Each factory creates its builders once and returns the same instances for every record.
     */
    private RecordParser catalogBuilder = new CatalogBuilder();
    
    private RecordParser bookBuilder = new BookBuilder();

    public final RecordParser getParser(String tag) throws UnknownTagException {
        if ("Book".equals(tag)) {
            return bookBuilder;
        }
        else if ("Catalog".equals(tag)) {
            return catalogBuilder;
        }
        throw new UnknownTagException(tag);
    }

}
