// Stand-in for the web service (Constant.web_url): answers /android.php on 127.0.0.1:80 for the posted cli_id.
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
			String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), "UTF-8");
			Matcher cliId = Pattern.compile("\"cli_id\":\"([^\"]*)\"").matcher(body);
			byte[] page = ("<html><body><h1>Client " + (cliId.find() ? cliId.group(1) : "")
					+ "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
	}
}
