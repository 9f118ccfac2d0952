// Stand-in for the app's backend (not to be had here): a small working server on this machine,
// JDK HTTP server and Gson. Users, tokens and bookings live in memory, seeded with a passenger who
// has an ongoing booking and with a user who is no passenger. Run on its own with a port argument,
// or start it in-process with start(port).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static final String PASSENGER = "passenger@example.com";
    public static final String PASSENGER_PASSWORD = "Passenger1";
    public static final String NON_PASSENGER = "driver@example.com";
    public static final String NON_PASSENGER_PASSWORD = "Driver123";
    public static final String COMPANY_PHONE = "020 7946 0123";

    private final Gson gson = new Gson();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> bookings = new ConcurrentHashMap<>();
    private HttpServer server;

    static class User {
        String Email, FirstName, LastName, Password, Mobile, BookingId, DeviceToken;
        boolean isPassenger = true;
    }

    static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public BackendServer() {
        User passenger = user(PASSENGER, PASSENGER_PASSWORD);
        passenger.BookingId = "B1001";
        JsonObject flight = new JsonObject();
        flight.addProperty("FlighNumber", "ba2490");
        flight.addProperty("OrginCode", "FCO");
        flight.addProperty("Origin", "Rome Fiumicino");
        flight.addProperty("ArrivalTime", "2026-12-18T14:35:00");
        flight.addProperty("ScheduledArrivalTime", "2026-12-18T14:20:00");
        JsonObject booking = new JsonObject();
        booking.addProperty("Id", "B1001");
        booking.addProperty("BookingStatus", "InProgress");
        booking.add("FlightDetails", flight);
        bookings.put("B1001", booking);
        user(NON_PASSENGER, NON_PASSENGER_PASSWORD).isPassenger = false;
    }

    private User user(String email, String password) {
        User user = new User();
        user.Email = email;
        user.Password = password;
        users.put(email.toLowerCase(), user);
        return user;
    }

    public static void main(String[] args) throws IOException {
        new BackendServer().start(Integer.parseInt(args[0]));
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String deviceToken(String email) {
        return users.get(email.toLowerCase()).DeviceToken;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/support")) {
            send(exchange, 200, "text/html", "<html><body><h1>Support</h1><p>Call us on " + COMPANY_PHONE + ".</p></body></html>");
            return;
        }
        try {
            send(exchange, 200, "application/json",
                    gson.toJson(route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), exchange)));
        } catch (Failure f) {
            send(exchange, f.status, "application/json", gson.toJson(message(f.getMessage())));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String request, HttpExchange exchange) throws Failure, IOException {
        if (request.equals("POST /token")) {
            Map<String, String> form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!"password".equals(form.get("grant_type"))) {
                throw new Failure(400, "unsupported_grant_type");
            }
            User user = users.get(String.valueOf(form.get("username")).toLowerCase());
            if (user == null || !user.Password.equals(form.get("password"))) {
                throw new Failure(400, "The user name or password is incorrect.");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("GoogleApiKey", "maps-key-" + token.substring(0, 8));
            answer.addProperty("isPassenger", user.isPassenger);
            answer.addProperty("belongsToTenant", true);
            return answer;
        }
        if (request.equals("GET /api/account/forgotpassword")) {
            String email = decode(exchange.getRequestURI().getRawQuery()).get("username");
            if (email == null || !users.containsKey(email.toLowerCase())) {
                throw new Failure(404, "No account is registered with " + email + ".");
            }
            return message("A reset link has been sent to " + email + ".");
        }
        if (request.equals("POST /api/account/register")) {
            User user = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), User.class);
            if (user == null || user.Email == null || user.Password == null || user.Mobile == null) {
                throw new Failure(400, "Email, password and mobile are required.");
            }
            if (users.putIfAbsent(user.Email.toLowerCase(), user) != null) {
                throw new Failure(409, "The email " + user.Email + " is already registered.");
            }
            user.isPassenger = true;
            return message("Welcome " + user.FirstName + ", your account has been created.");
        }
        User user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""));
        if (user == null) {
            throw new Failure(401, "Authorization has been denied for this request.");
        }
        if (request.equals("GET /api/mobile/state")) {
            JsonObject state = new JsonObject();
            state.add("CurrentBooking", user.BookingId == null ? null : bookings.get(user.BookingId));
            JsonObject company = new JsonObject();
            company.addProperty("Phone", COMPANY_PHONE);
            state.add("Company", company);
            return state;
        }
        if (request.equals("POST /api/mobile/device")) {
            JsonObject device = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (device == null || !device.has("Token")) {
                throw new Failure(400, "Token is required.");
            }
            user.DeviceToken = device.get("Token").getAsString();
            return message("Device registered.");
        }
        if (request.matches("PUT /api/bookings/[^/]+/status")) {
            String id = request.split("/")[3];
            JsonObject booking = bookings.get(id);
            if (booking == null || !id.equals(user.BookingId)) {
                throw new Failure(404, "No booking " + id + " for this user.");
            }
            JsonObject change = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (change == null || !change.has("BookingStatus") || change.get("BookingStatus").getAsInt() != -1) {
                throw new Failure(400, "Only a cancellation (BookingStatus -1) is accepted.");
            }
            booking.addProperty("BookingStatus", "Cancelled");
            return booking;
        }
        throw new Failure(404, "No such resource: " + request);
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", text);
        return answer;
    }

    private static Map<String, String> decode(String query) {
        Map<String, String> values = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
