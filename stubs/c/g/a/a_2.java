// Stand-in for a small document store (obfuscated c.g.a.a_2, the same library as c.i.a.a_2): a(ctx, name) opens the
// store (an SQLite database of that name), b(collection) a collection of it; a(document) stores a document, a(key,
// value) (in c.i.a.a_2) keeps only documents with that value, and the query gives them back.
package c.g.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    private static SQLiteDatabase db;

    protected final String collection;
    protected final Map<String, String> conditions = new LinkedHashMap<>();
    private boolean option;

    protected a_2(String collection) {
        this.collection = collection;
    }

    public static synchronized void a(Context context, String name) {
        if (db != null && db.isOpen()) return;
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS documents (collection TEXT NOT NULL, body TEXT NOT NULL)");
    }

    public static a_2 b(String collection) {
        return new a_2(collection);
    }

    /** A collection option the callers turn off before storing; it changes nothing here. */
    public a_2 a(boolean option) {
        this.option = option;
        return this;
    }

    public void a(c.g.a.b.a_2 document) {
        if (db == null) throw new IllegalStateException("document store not opened");
        ContentValues row = new ContentValues();
        row.put("collection", collection);
        row.put("body", new JSONObject(document.values()).toString());
        db.insert("documents", null, row);
    }

    /** The documents of the collection that meet every condition, in the order stored; none before the store is opened. */
    protected List<Map<String, String>> find() {
        List<Map<String, String>> found = new ArrayList<>();
        if (db == null) return found;
        try (Cursor cursor = db.rawQuery("SELECT body FROM documents WHERE collection = ? ORDER BY rowid", new String[]{collection})) {
            while (cursor.moveToNext()) {
                Map<String, String> values = new LinkedHashMap<>();
                JSONObject body = new JSONObject(cursor.getString(0));
                for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, body.optString(key));
                }
                boolean match = true;
                for (Map.Entry<String, String> condition : conditions.entrySet()) {
                    match &= condition.getValue() != null && condition.getValue().equals(values.get(condition.getKey()));
                }
                if (match) found.add(values);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("broken document in " + collection, e);
        }
        return found;
    }
}
