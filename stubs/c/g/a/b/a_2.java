// Stand-in for a small document store (obfuscated c.g.a.b.a_2): one document, a set of named text values.
package c.g.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {

    final Map<String, String> values;

    public a_2(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public String getString(String key) {
        return values.get(key);
    }

    /** All the values, as stored. */
    public Map<String, String> values() {
        return values;
    }
}
