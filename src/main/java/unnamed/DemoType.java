/*
 * Demo mode turns logging and debug off and starts no fastest-network pick.
 */
package unnamed;

final class DemoType extends AppType {
	
	DemoType(String key, String displayName) {
		super(key, displayName);
	}

	public final void applyMode() {
		Log.disable();
		Debug.disable();		
	}

}
