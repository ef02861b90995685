/*
 * A ParserSelector that returns the one builder it was given, whatever the node.
 */
package unnamed;

final class FixedBuilderSelector implements ParserSelector {

    private RecordParser builder;

    public FixedBuilderSelector(RecordParser selectorBuilder) {
        builder = selectorBuilder;
    }

    public final RecordParser select(XmlNode item) {
        return builder;
    }

}
