/*
 * An ApiException whose message is the tag name that had no builder.
 */
package unnamed;

public final class UnknownTagException extends ApiException{

    public UnknownTagException(String tag) {
        super(tag);
    }

}
