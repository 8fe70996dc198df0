// Stand-in for a small document store (obfuscated c.i.a.a_2): the query side of c.g.a.a_2; a(key, value) keeps the
// documents with that value, b() gives them.
package c.i.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import c.i.a.a.a;

public class a_2 extends c.g.a.a_2 {

    protected a_2(String collection) {
        super(collection);
    }

    public static a_2 b(String collection) {
        return new a_2(collection);
    }

    public a_2 a(String key, String value) {
        conditions.put(key, value);
        return this;
    }

    public List<a> b() {
        List<a> documents = new ArrayList<>();
        for (Map<String, String> values : find()) {
            documents.add(new a(values));
        }
        return documents;
    }
}
