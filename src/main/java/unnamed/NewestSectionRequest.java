package unnamed;

import java.io.InputStream;
import java.util.Vector;

/**
 * Pages through the newest-sections endpoint and turns each record into a list item with
 * NewestSectionMapper.
 */
public final class NewestSectionRequest extends PageLoader {

	public NewestSectionRequest(){
		super("center/getNewestSection");
	}
	
	protected void parsePage(InputStream is, Vector resultVec)
			throws ApiException {
		ResponseParser.parseInto(is, resultVec, new NewestSectionMapper());
	}

}
