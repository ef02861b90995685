package unnamed;

import java.io.InputStream;
import java.util.Vector;

/**
 * Pages through the sections of one book. The no-argument instance has an empty bookid.
 * withParameter returns a request with the book id appended as it is, and records are parsed with
 * SectionMapper.
 */
public final class SectionsByBookRequest extends PageLoader {

	public SectionsByBookRequest(){
		super("repository/getSectionsByBookId?bookid=");
	}
	
    private SectionsByBookRequest(String bookId){
		super("repository/getSectionsByBookId?bookid=" + bookId);
	}

    public ListDao withParameter(String bookId){
    	return new SectionsByBookRequest(bookId); 
    }
	
	protected void parsePage(InputStream is, Vector resultVec)
			throws ApiException {
		ResponseParser.parseInto(is, resultVec, new SectionMapper());
	}

}
