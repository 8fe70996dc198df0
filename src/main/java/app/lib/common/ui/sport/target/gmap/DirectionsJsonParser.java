/*
 * Turns a directions reply into data for drawing. parseLeg returns the first route's first leg as
 * raw JSON. parseRoutes flattens every route's legs and steps into one list of points per route,
 * decoded from each step's encoded polyline.
 */
package app.lib.common.ui.sport.target.gmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Reads a Directions web service reply: the first route's first leg, and each route's points from its steps' encoded polylines. */
public class DirectionsJsonParser {

    /**
     * Throws JSONException when routes or legs is missing or empty, because getJSONArray and
     * getJSONObject(0) do not return null.
     */
    public JSONObject parseLeg(JSONObject json) throws JSONException {
        return json.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);
    }

    public List<List<HashMap<String, String>>> parseRoutes(JSONObject json) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = json.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray legs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < legs.length(); j++) {
                JSONArray steps = legs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < steps.length(); k++) {
                    // Every step of every leg appends to the same path, so a route's points stay
                    // in travel order.
                    decode(steps.getJSONObject(k).getJSONObject("polyline").getString("points"), path);
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /** The encoded polyline format: each coordinate a zig-zag delta in 1e-5 degrees, in 5-bit chunks offset by 63. */
    private static void decode(String encoded, List<HashMap<String, String>> path) {
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int n = 0; n < 2; n++) {
                int b, shift = 0, result = 0;
                do {
                    // Each character minus 63 is a 5-bit chunk, lowest bits first. The 0x20 bit
                    // set means more chunks follow.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Undoes the zig-zag sign: an odd result is negative. For example, 3 gives ~(1) =
                // -2, and 4 gives 2.
                delta[n] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // Deltas add up, so each point is relative to the one before. lat and lng restart at
            // zero for every step's string.
            lat += delta[0];
            lng += delta[1];
            HashMap<String, String> point = new HashMap<>();
            point.put("lat", Double.toString(lat / 1E5));
            point.put("lng", Double.toString(lng / 1E5));
            path.add(point);
        }
    }
}
