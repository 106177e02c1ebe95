/*
 * Stand-in for the EpicVIN web API, which can't be reached from here: serves
 * GET /api/v1/app/{vin} from stubs/vehicles.csv (vin,make,model,year,thumb) as the JSON object
 * with make, model, year and thumb, and 404 for a VIN it doesn't know. The app reaches it with the
 * system property epicvin.url set to http://localhost:PORT/.
 */
package epicvin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class EpicVinServer {

    private static final String PATH = "/api/v1/app/";

    /** Starts on the given port, 0 for a free one. */
    public static HttpServer start(int port) throws IOException {
        Map<String, Map<String, String>> vehicles = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/vehicles.csv"))) {
            String[] v = line.split(",", -1);
            vehicles.put(v[0], Map.of("make", v[1], "model", v[2], "year", v[3], "thumb", v[4]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, exchange -> {
            Map<String, String> vehicle =
                    vehicles.get(exchange.getRequestURI().getPath().substring(PATH.length()));
            if (vehicle == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = new Gson().toJson(vehicle).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
