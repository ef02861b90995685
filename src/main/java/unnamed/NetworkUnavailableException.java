package unnamed;

/**
 * An ApiException that takes no arguments and always carries the same fixed user message.
 */
public final class NetworkUnavailableException extends ApiException {

	public NetworkUnavailableException(){
		super("网络无法访问，请稍候再试！");
	}
	
}
