// Stand-in for the network path to the app's PHP web API: the https handler of the test JVM
// (-Djava.protocol.handler.pkgs=localapi.protocol). A URL on a *.example host is opened as
// http://127.0.0.1:<port><same path and query> on localapi.LocalApiServer; any other host has no
// network here.
package localapi.protocol.https;

import localapi.LocalApiServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;

public class Handler extends URLStreamHandler {

	@Override
	protected URLConnection openConnection(URL u) throws IOException {
		if (u.getHost() == null || !u.getHost().endsWith(".example")) {
			throw new UnknownHostException(u.getHost());
		}
		return new URL("http", "127.0.0.1", LocalApiServer.port(), u.getFile()).openConnection();
	}

	@Override
	protected int getDefaultPort() {
		return 443;
	}

	// URL.equals/hashCode would otherwise look the host up in DNS.
	@Override
	protected InetAddress getHostAddress(URL u) {
		return null;
	}
}
