/*
 * Part of the stand-in API server (see StubServer).
 */
package stubserver;

import java.util.Map;

public class QueryService {

	private final StubServer server;

	public QueryService(StubServer server) {
		this.server = server;
	}

	public StubServer.Reply handle(String name, Map<String, String> q) {
		return StubServer.Reply.notFound();
	}
}
