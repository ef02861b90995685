/*
 * Source of list data: withParameter returns a DAO set to a parameter, and loadPage fetches one
 * page as a Vector.
 */
package unnamed;

import java.util.Vector;

public interface ListDao {
	
	public ListDao withParameter(String parameter);
	
	public Vector loadPage(int page) throws ApiException;
	
}
