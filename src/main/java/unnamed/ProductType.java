/*
 * Product mode turns logging and debug off and starts the fastest-network pick.
 */
package unnamed;

final class ProductType extends AppType {
	
	ProductType(String key, String displayName) {
		super(key, displayName);
	}

	public final void applyMode() {
		Log.disable();
		Debug.disable();
		NetworkType.startPickFastest();
	}

}
