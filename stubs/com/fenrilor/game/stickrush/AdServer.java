package com.fenrilor.game.stickrush;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the ad server, which can't be had here: it serves the files under stubs/
 * (ads/list.txt, ads/NNNN.jpg) over HTTPS. start() points Java's https.proxyHost and https.proxyPort
 * at a local port; each CONNECT to it for promo.example is answered with TLS under the key in
 * ads/promo.p12 (made with keytool -genkeypair -ext SAN=dns:promo.example), which start() also makes
 * HttpsURLConnection trust.
 */
public final class AdServer implements Runnable {

	private ServerSocket proxy;
	private SSLContext tls;

	public void start() throws Exception {
		char[] password = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/ads/promo.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(this).start();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", Integer.toString(proxy.getLocalPort()));
	}

	public void stop() throws IOException {
		proxy.close();
	}

	public void run() {
		while (!proxy.isClosed()) {
			try (Socket plain = proxy.accept()) {
				readHead(plain.getInputStream());
				plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
				SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, 0, true);
				socket.setUseClientMode(false);
				File file = new File("stubs" + readHead(socket.getInputStream()).split(" ")[1]);
				OutputStream out = socket.getOutputStream();
				String status = file.isFile() ? "200 OK" : "404 Not Found";
				out.write(("HTTP/1.1 " + status + "\r\nConnection: close\r\nContent-Length: "
						+ file.length() + "\r\n\r\n").getBytes());
				if (file.isFile()) {
					Files.copy(file.toPath(), out);
				}
				out.flush();
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	// reads a request's head up to its blank line and returns its first line
	static String readHead(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String first = reader.readLine();
		for (String line = first; line != null && !line.isEmpty(); line = reader.readLine()) {
		}
		return first;
	}
}
