/*
 * Network request for the address lookup, sent with GET to the path itrafficserver/LocateAddress;
 * the parameters go to the NetworkOperation parent as given.
 */
package locate;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;


public final class LocateAddressOperation extends NetworkOperation {
	public LocateAddressOperation(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> params) {
		super(requestMethod, params);
	}

	@Override
	public final ArrayList<String> getPathSegments() {
		ArrayList<String> segments = new ArrayList<>();
		segments.add("itrafficserver");
		segments.add("LocateAddress");
		return segments;
	}

	public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.GET;
}
