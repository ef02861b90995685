/*
 * Task wrapper that asks NetworkType to pick the fastest network.
 */
package unnamed;

final class NetworkPickTask implements Executable {
    public final void execute() {
        NetworkType.pickFastest();
    }
}
