/*
 * All requests pass one at a time through the synchronized handle(), which dispatches on the path;
 * only /authenticate goes without the bearer token it hands out, and every other call maps that
 * token to a user. A failed check throws Answer, which is sent as NOK with its reason and HTTP
 * code, while other runtime errors answer 400. Message counts index only messages the user may
 * see: poll, send, upload and reopen return those past the client's count and raise the stored
 * seen count, from which authenticate reports new non-user messages. Multipart uploads are split
 * on the boundary by hand.
 */
package com.brivino.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Brivino support server that com.brivino.api.DefaultApi talks to: a local HTTP
 * server on an ephemeral port holding users, access tokens, one ticket per user with its chat,
 * uploaded files and FAQ votes in memory. The application token and the FAQ come from
 * stubs/run/data/brivino.json. Every answer is JSON with "status"
 * {"value": "OK"|"NOK"}, except a downloaded file. Point the client at it with
 * System.setProperty("brivino.baseUrl", server.getBaseUrl()).
 */
public class SupportServer {

    public static final Path DATA_FILE = Paths.get("stubs/run/data/brivino.json");

    private static final Pattern VOTE_PATH = Pattern.compile("/application/own/faq/([^/]+)/vote");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, Ticket> ticketByUser = new HashMap<>();
    private final Map<String, Integer> seenByUser = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, Boolean>> votesByFaq = new HashMap<>();
    private int nextId = 1;

    private static class Ticket {
        final JsonObject info = new JsonObject();
        final List<JsonObject> messages = new ArrayList<>();
    }

    private static class Answer extends Exception {
        final int code;

        Answer(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    public SupportServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on the project's data file.
     */
    public static SupportServer start() throws IOException {
        SupportServer server = new SupportServer(DATA_FILE);
        server.http.start();
        return server;
    }

    public String getBaseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/authenticate")) {
                send(ex, 200, authenticate(json(body)));
                return;
            }
            String user = userByToken.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""));
            if (user == null) {
                throw new Answer(401, "no valid access token");
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher vote = VOTE_PATH.matcher(path);
            if (vote.matches()) {
                send(ex, 200, vote(user, URLDecoder.decode(vote.group(1), StandardCharsets.UTF_8), json(body)));
            } else if (path.equals("/application/own/faq/list")) {
                send(ex, 200, ok("faq_section_list", faqList()));
            } else if (path.equals("/ticket/create")) {
                send(ex, 200, createTicket(user, json(body)));
            } else if (path.equals("/ticket/own")) {
                Ticket ticket = ticket(user, null);
                JsonArray messages = visibleSince(ticket, 0);
                seenByUser.put(user, messages.size());
                send(ex, 200, ok("ticket", ticket.info, "messages", messages));
            } else if (path.equals("/ticket/close")) {
                addSystemMessage(ticket(user, false), "ticket_closed", true);
                send(ex, 200, ok());
            } else if (path.equals("/ticket/reopen")) {
                addSystemMessage(ticket(user, true), "ticket_reopened", false);
                send(ex, 200, messagesSince(user, seen(query.get("seen_message_count"))));
            } else if (path.equals("/ticket/own/chat/poll")) {
                send(ex, 200, messagesSince(user, seen(query.get("seen_message_count"))));
            } else if (path.equals("/ticket/own/chat/send")) {
                JsonObject req = json(body);
                String text = string(req, "message");
                if (text == null || text.isBlank()) {
                    throw new Answer(400, "empty message");
                }
                JsonObject msg = userMessage(user, text);
                msg.addProperty("username", string(req, "username"));
                msg.addProperty("non_visible_by_user", req.has("non_visible_by_user") && req.get("non_visible_by_user").getAsBoolean());
                ticket(user, false).messages.add(msg);
                send(ex, 200, messagesSince(user, seen(string(req, "seen_message_count"))));
            } else if (path.equals("/ticket/own/chat/upload") || path.equals("/ticket/own/chat/uploadmulti")) {
                send(ex, 200, upload(user, ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (path.equals("/ticket/own/chat/download")) {
                byte[] file = files.get(user + "/" + query.get("filename"));
                if (file == null) {
                    throw new Answer(404, "no such file");
                }
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
            } else {
                throw new Answer(404, "no such call");
            }
        } catch (Answer a) {
            JsonObject nok = status("NOK");
            nok.addProperty("reason", a.getMessage());
            send(ex, a.code, nok);
        } catch (RuntimeException e) {
            send(ex, 400, status("NOK"));
        }
    }

    private JsonObject authenticate(JsonObject req) throws Answer {
        String user = string(req, "user_id");
        if (!data.get("application_token").getAsString().equals(string(req, "application_token")) || user == null || user.isEmpty()) {
            throw new Answer(401, "wrong application token or no user");
        }
        String token = UUID.randomUUID().toString();
        userByToken.put(token, user);
        Ticket ticket = ticketByUser.get(user);
        int unseen = 0;
        if (ticket != null) {
            JsonArray messages = visibleSince(ticket, seenByUser.getOrDefault(user, 0));
            for (JsonElement m : messages) {
                unseen += "user".equals(m.getAsJsonObject().get("type").getAsString()) ? 0 : 1;
            }
        }
        JsonObject config = new JsonObject();
        config.addProperty("new_message_count", unseen);
        JsonObject result = ok("config", config);
        result.addProperty("access_token", token);
        result.addProperty("support_system_user_id", "brivino-" + user);
        return result;
    }

    private JsonObject createTicket(String user, JsonObject req) throws Answer {
        Ticket old = ticketByUser.get(user);
        if (old != null && !old.info.get("closed").getAsBoolean()) {
            throw new Answer(409, "user already has an open ticket");
        }
        String text = string(req, "message");
        if (text == null || text.isBlank()) {
            throw new Answer(400, "empty message");
        }
        Ticket ticket = new Ticket();
        ticket.info.addProperty("ticket_id", "t" + nextId++);
        ticket.info.addProperty("user_id", user);
        ticket.info.addProperty("closed", false);
        ticket.info.addProperty("date", System.currentTimeMillis());
        ticket.messages.add(userMessage(user, text));
        ticketByUser.put(user, ticket);
        seenByUser.put(user, 0);
        return ok("ticket", ticket.info);
    }

    private JsonObject vote(String user, String faqId, JsonObject req) throws Answer {
        if (findFaq(faqId) == null) {
            throw new Answer(404, "no such faq");
        }
        if (!req.has("upvote")) {
            throw new Answer(400, "no vote");
        }
        votesByFaq.computeIfAbsent(faqId, k -> new HashMap<>()).put(user, req.get("upvote").getAsBoolean());
        return ok();
    }

    /**
     * The published FAQs; counts are the data file's plus one per user's current vote.
     */
    private JsonArray faqList() {
        JsonArray sections = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("faq_sections")) {
            JsonObject section = s.getAsJsonObject().deepCopy();
            JsonArray faqs = new JsonArray();
            for (JsonElement f : section.getAsJsonArray("faq_list")) {
                JsonObject faq = f.getAsJsonObject();
                if (!"published".equals(string(faq, "status"))) {
                    continue;
                }
                faq.addProperty("faq_section_id", string(section, "faq_section_id"));
                for (Boolean up : votesByFaq.getOrDefault(string(faq, "faq_id"), Map.of()).values()) {
                    String count = up ? "upvote_count" : "downvote_count";
                    faq.addProperty(count, faq.get(count).getAsInt() + 1);
                }
                faqs.add(faq);
            }
            section.add("faq_list", faqs);
            sections.add(section);
        }
        return sections;
    }

    private JsonObject findFaq(String faqId) {
        for (JsonElement s : data.getAsJsonArray("faq_sections")) {
            for (JsonElement f : s.getAsJsonObject().getAsJsonArray("faq_list")) {
                if (faqId.equals(string(f.getAsJsonObject(), "faq_id")) && "published".equals(string(f.getAsJsonObject(), "status"))) {
                    return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject upload(String user, String contentType, byte[] body) throws Answer {
        Matcher b = Pattern.compile("boundary=([^;]+)").matcher(String.valueOf(contentType));
        if (!b.find()) {
            throw new Answer(400, "not multipart");
        }
        Ticket ticket = ticket(user, false);
        Map<String, String> fields = new HashMap<>();
        List<JsonObject> added = new ArrayList<>();
        for (Part part : multipart(body, b.group(1))) {
            if (part.filename == null) {
                fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
                continue;
            }
            String name = "f" + nextId++ + "-" + part.filename;
            files.put(user + "/" + name, part.content);
            JsonObject msg = userMessage(user, name);
            msg.addProperty("file", true);
            msg.addProperty("file_size", (long) part.content.length);
            msg.addProperty("file_extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            added.add(msg);
        }
        if (added.isEmpty()) {
            throw new Answer(400, "no file");
        }
        for (JsonObject msg : added) {
            msg.addProperty("non_visible_by_user", Boolean.parseBoolean(fields.get("non_visible_by_user")));
            ticket.messages.add(msg);
        }
        return messagesSince(user, seen(fields.get("seen_message_count")));
    }

    /**
     * The user's ticket; unless closed is null, its closed flag must equal closed.
     */
    private Ticket ticket(String user, Boolean closed) throws Answer {
        Ticket ticket = ticketByUser.get(user);
        if (ticket == null) {
            throw new Answer(404, "user has no ticket");
        }
        if (closed != null && ticket.info.get("closed").getAsBoolean() != closed) {
            throw new Answer(409, closed ? "ticket is open" : "ticket is closed");
        }
        return ticket;
    }

    private void addSystemMessage(Ticket ticket, String type, boolean closed) {
        ticket.info.addProperty("closed", closed);
        JsonObject msg = message("system", null);
        msg.addProperty("system_message_type", type);
        ticket.messages.add(msg);
    }

    private JsonObject messagesSince(String user, int seen) throws Answer {
        JsonArray messages = visibleSince(ticket(user, null), seen);
        seenByUser.merge(user, seen + messages.size(), Math::max);
        return ok("messages", messages);
    }

    /**
     * Messages the user may see, from index seen on; the index counts visible messages only.
     */
    private static JsonArray visibleSince(Ticket ticket, int seen) {
        JsonArray out = new JsonArray();
        int index = 0;
        for (JsonObject m : ticket.messages) {
            if (m.has("non_visible_by_user") && m.get("non_visible_by_user").getAsBoolean()) {
                continue;
            }
            if (index++ >= seen) {
                out.add(m);
            }
        }
        return out;
    }

    private static int seen(String value) throws Answer {
        try {
            int seen = Integer.parseInt(value);
            if (seen >= 0) {
                return seen;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Answer(400, "bad seen_message_count");
    }

    private static JsonObject userMessage(String user, String text) {
        JsonObject msg = message("user", text);
        msg.addProperty("user_id", user);
        return msg;
    }

    private static JsonObject message(String type, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("date", System.currentTimeMillis());
        msg.addProperty("type", type);
        msg.addProperty("message", text);
        return msg;
    }

    /**
     * An OK answer with the given key, value pairs.
     */
    private static JsonObject ok(Object... fields) {
        JsonObject result = status("OK");
        for (int i = 0; i < fields.length; i += 2) {
            result.add((String) fields[i], (JsonElement) fields[i + 1]);
        }
        return result;
    }

    private static JsonObject status(String value) {
        JsonObject status = new JsonObject();
        status.addProperty("value", value);
        JsonObject result = new JsonObject();
        result.add("status", status);
        return result;
    }

    private static JsonObject json(byte[] body) throws Answer {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Answer(400, "body is not a JSON object");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Part {
        String name;
        String filename;
        byte[] content;
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(data, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= data.length && data[at + delimiter.length] != '-') {
            int start = at + delimiter.length + 2;
            int next = indexOf(data, delimiter, start);
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(data, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            Part part = new Part();
            part.name = param(headers, "name");
            part.filename = param(headers, "filename");
            if (part.filename != null) {
                part.filename = URLDecoder.decode(part.filename, StandardCharsets.UTF_8);
            }
            part.content = Arrays.copyOfRange(data, headersEnd + 4, next);
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String param(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
