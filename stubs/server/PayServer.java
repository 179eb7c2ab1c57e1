// Stand-in for the pay-check server, on the JDK alone. It stands in for a licence check, so it always refuses:
// GET /panduanzhifu/cigencizhui2.php answers {"status":"unpaid"}, never "payed", whatever it is asked.
// Start: java stubs/server/PayServer.java PORT   (listens on 127.0.0.1)
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class PayServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/panduanzhifu/cigencizhui2.php", exchange -> {
            byte[] answer = "{\"status\":\"unpaid\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("pay-check stand-in on http://127.0.0.1:" + args[0] + "/panduanzhifu/cigencizhui2.php");
    }
}
