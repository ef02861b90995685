package unnamed;

import java.io.InputStream;
import java.util.Vector;

/**
 * Runs a book search; each record becomes a Book built from "id" and "name".
 */
public final class BookSearchRequest extends PageLoader {

	public BookSearchRequest(){
		super("repository/searchBook");
	}
	
	protected void parsePage(InputStream is, Vector resultVec)
			throws ApiException {
		ResponseParser.parseInto(is, resultVec, new BookSearchMapper(this));
	}

}
