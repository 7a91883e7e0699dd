/*
 * Part of the stand-in API server (see StubServer).
 */
package stubserver;

import java.util.Map;

public class AppService {

	private final StubServer server;

	public AppService(StubServer server) {
		this.server = server;
	}

	public StubServer.Reply handle(String name, Map<String, String> q) {
		return StubServer.Reply.notFound();
	}

	/** The upload POST of DataParseDAO.uploadPic (md5 = GenApiPath.GetUploadMd5). */
	public StubServer.Reply upload(Map<String, String> q) {
		return StubServer.Reply.notFound();
	}

	/** The 91 notice: rest is "I.P.5/channel/apiid/type/md5[/]", q its AppId...Sign query. */
	public StubServer.Reply notice91(String rest, Map<String, String> q) {
		return StubServer.Reply.notFound();
	}
}
