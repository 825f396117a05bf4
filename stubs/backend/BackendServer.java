/*
 * Stand-in for the app's server, which can't be had here: serves the files of one folder over HTTP
 * on 127.0.0.1, where the app reads its feeds and images. A missing file answers 404.
 * Alone: java -cp target/classes backend.BackendServer [folder, default stubs/server] [port, default 8080]
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BackendServer {

	private final HttpServer server;

	/**
	 * Port 0 takes a free one.
	 */
	public BackendServer(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		File folder = new File(args.length > 0 ? args[0] : "stubs/server");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		System.out.println("Serving " + folder + " at " + new BackendServer(folder, port).getUrl());
	}
}
