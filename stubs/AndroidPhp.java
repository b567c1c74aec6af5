// Stand-in for the app's web service (Constant.web_url), which can't be had here.
// Run as `java stubs/AndroidPhp.java`: serves /android.php on 127.0.0.1 port 80, reads the
// posted form field jsons and answers a small HTML page for its cli_id.
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidPhp {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/android.php", exchange -> {
			String jsons = "";
			for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				if (field.startsWith("jsons=")) {
					jsons = URLDecoder.decode(field.substring(6), "UTF-8");
				}
			}
			Matcher cliId = Pattern.compile("\"cli_id\"\\s*:\\s*\"([^\"]*)\"").matcher(jsons);
			byte[] page = ("<html><body><h1>Client " + (cliId.find() ? cliId.group(1) : "")
					+ "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
	}
}
