// Stand-in for the chat-completions server, on the JDK alone: no model runs here. It answers
// POST /api/v3/chat/completions with a short Markdown reply made from the request's user message (the word it
// names, in bold, and what was asked), streamed as server-sent events: several "data:" chunks, then "data: [DONE]".
// Start: java stubs/server/ChatServer.java PORT   (listens on 127.0.0.1)
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // Every POST gets a streamed event reply, with no check of an Authorization header and
        // whatever the request's stream field says. The public chat-completions API refuses a
        // request without a valid key and sends a single JSON body when streaming is not asked
        // for.
        server.createContext("/api/v3/chat/completions", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String question = "";
            Matcher content = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(request);
            while (content.find()) question = unescape(content.group(1));
            String word = question.substring(question.lastIndexOf(':') + 1).trim();
            String reply = "## **" + word + "**\n\n你问的是：" + question.split("\n")[0] + "\n\n- 先把 **" + word
                    + "** 拆成词根和词缀，再记住各部分的意思。";
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < reply.length(); i += 12) {
                    String chunk = reply.substring(i, Math.min(reply.length(), i + 12));
                    out.write(("data: {\"choices\":[{\"delta\":{\"content\":\"" + escape(chunk) + "\"}}]}\n\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
                out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("chat-completions stand-in on http://127.0.0.1:" + args[0] + "/api/v3/chat/completions");
    }

    static String unescape(String json) {
        Matcher escaped = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(json);
        StringBuilder text = new StringBuilder();
        while (escaped.find()) {
            String e = escaped.group(1);
            char c = e.length() > 1 ? (char) Integer.parseInt(e.substring(1), 16)
                    : e.charAt(0) == 'n' ? '\n' : e.charAt(0) == 't' ? '\t' : e.charAt(0) == 'r' ? '\r' : e.charAt(0);
            escaped.appendReplacement(text, Matcher.quoteReplacement(String.valueOf(c)));
        }
        return escaped.appendTail(text).toString();
    }

    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }
}
