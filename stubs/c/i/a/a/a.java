// Stand-in for a small document store (obfuscated c.i.a.a.a): a document read back from the store.
package c.i.a.a;

import java.util.Map;

public class a extends c.g.a.b.a_2 {

    public a(Map<String, String> values) {
        super(values);
    }
}
