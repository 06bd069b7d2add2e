/*
 * Stand-in for the two servers the app downloads from, on this machine only: NDBC's observations
 * file (/data/latest_obs/latest_obs.txt, answered with the observations file as given) and the
 * current-weather service (/data/2.5/weather?lat=..&lon=.., answered in XML with the reading of
 * the weather file nearest to the asked position).
 *
 * Weather file: one reading a line,
 * latitude|longitude|city|country|sunrise|sunset|temperature K|min K|max K|weather number|weather|last update
 * with times as yyyy-MM-ddTHH:mm:ss (UTC).
 *
 * Run: java stubs/server/stubserver/StubServer.java PORT OBSERVATIONS_FILE WEATHER_FILE
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real weather service, this server answers only from a fixed file. It reads just lat
 * and lon and ignores every other parameter, such as a key or units. It always gives kelvin
 * temperatures with only a few elements, taken from the reading nearest the asked position. The
 * observations path returns the given file unchanged.
 */
public class StubServer {

    public static HttpServer start(int port, Path observations, Path weather) throws IOException {
        byte[] observationsFile = Files.readAllBytes(observations);
        List<String[]> readings = new ArrayList<>();
        for (String line : Files.readAllLines(weather)) {
            if (!line.isBlank()) {
                readings.add(line.split("\\|"));
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/latest_obs/latest_obs.txt", exchange -> reply(exchange, 200, observationsFile));
        server.createContext("/data/2.5/weather", exchange -> {
            double latitude = Double.NaN;
            double longitude = Double.NaN;
            String query = exchange.getRequestURI().getQuery();
            for (String parameter : (query == null ? "" : query).split("&")) {
                if (parameter.startsWith("lat=")) {
                    latitude = Double.parseDouble(parameter.substring(4));
                } else if (parameter.startsWith("lon=")) {
                    longitude = Double.parseDouble(parameter.substring(4));
                }
            }
            if (Double.isNaN(latitude) || Double.isNaN(longitude) || readings.isEmpty()) {
                reply(exchange, 400, "lat and lon are needed\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] nearest = readings.get(0);
            double nearestDistance = Double.MAX_VALUE;
            for (String[] reading : readings) {
                double dLatitude = Double.parseDouble(reading[0]) - latitude;
                double dLongitude = (Double.parseDouble(reading[1]) - longitude) * Math.cos(Math.toRadians(latitude));
                double distance = dLatitude * dLatitude + dLongitude * dLongitude;
                if (distance < nearestDistance) {
                    nearest = reading;
                    nearestDistance = distance;
                }
            }
            reply(exchange, 200, toXml(nearest).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static String toXml(String[] r) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<current>\n"
                + "  <city name=\"" + r[2] + "\">\n"
                + "    <coord lat=\"" + r[0] + "\" lon=\"" + r[1] + "\"/>\n"
                + "    <country>" + r[3] + "</country>\n"
                + "    <sun rise=\"" + r[4] + "\" set=\"" + r[5] + "\"/>\n"
                + "  </city>\n"
                + "  <temperature value=\"" + r[6] + "\" min=\"" + r[7] + "\" max=\"" + r[8] + "\" unit=\"kelvin\"/>\n"
                + "  <weather number=\"" + r[9] + "\" value=\"" + r[10] + "\"/>\n"
                + "  <lastupdate value=\"" + r[11] + "\"/>\n"
                + "</current>\n";
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
