package unnamed;

import java.io.InputStream;
import java.util.Vector;

/**
 * Loads pages of book-search results. The no-argument instance has no keyword. withParameter
 * returns a new request whose path carries the UTF-8 URL-encoded keyword, and parsePage fills the
 * result vector through BookSearchMapper.
 */
public final class BookSearchRequest extends PageLoader {

	public BookSearchRequest(){
		super("repository/searchBook");
	}

	private BookSearchRequest(String keyword){
		super("repository/searchBook?keyword=" + UrlEncoder.encode(keyword, "UTF-8"));
	}

	/**
	 * Returns a new request that searches for the keyword.
	 */
	public ListDao withParameter(String keyword){
		return new BookSearchRequest(keyword);
	}
	
	protected void parsePage(InputStream is, Vector resultVec)
			throws ApiException {
		ResponseParser.parseInto(is, resultVec, new BookSearchMapper());
	}

}
