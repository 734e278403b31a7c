// Stand-in for the database repo: reads values from the database URL over the REST form <url><path>.json.
package c.e.d.n.s;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Repo {
    public final String url;

    public Repo(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Blocking GET of the value at path; throws IOException when the database cannot be read. */
    public Object read(j path) throws IOException {
        // This stub reads with one blocking REST GET of <url><path>.json per call, with 3-second
        // timeouts, and turns any non-200 reply or bad JSON into an IOException, unlike the
        // Firebase client, which syncs over a persistent connection.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + (path.keys.length == 0 ? "/" : path.toString()) + ".json").openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + connection.getURL());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return toValue(new JSONTokener(out.toString("UTF-8")).nextValue());
        } catch (JSONException e) {
            throw new IOException("Bad JSON from " + connection.getURL(), e);
        } finally {
            connection.disconnect();
        }
    }

    private static Object toValue(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return json;
    }
}
