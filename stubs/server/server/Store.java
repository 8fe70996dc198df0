// Stand-in for the app's backend server: what it was sent (users, codes, records, plans, routes, programs, uploads).
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Tables of rows (each row a map with an "id"), kept in memory and, when a file is named, saved there after each change. */
final class Store {
    Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    Map<String, Long> lastIds = new LinkedHashMap<>();
    Map<String, String> codes = new LinkedHashMap<>();
    Map<String, String> uploads = new LinkedHashMap<>();
    private transient Path file;

    static Store open(String file) throws IOException {
        Store s = new Store();
        if (file != null) {
            Path path = Paths.get(file);
            if (Files.isRegularFile(path)) s = LandavioServer.GSON.fromJson(Files.readString(path), Store.class);
            s.file = path;
        }
        return s;
    }

    synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row under a new id (ids of each table count from 1) and returns it. */
    synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        long id = lastIds.merge(table, 1L, Long::sum);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.putAll(row);
        r.put("id", id);
        table(table).add(r);
        save();
        return r;
    }

    synchronized Map<String, Object> get(String table, Object id) {
        for (Map<String, Object> r : table(table)) if (LandavioServer.same(r.get("id"), id)) return r;
        return null;
    }

    synchronized List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (filter.test(r)) out.add(r);
        return out;
    }

    synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
        for (Map<String, Object> r : table(table)) if (filter.test(r)) return r;
        return null;
    }

    synchronized boolean delete(String table, Predicate<Map<String, Object>> filter) {
        boolean removed = table(table).removeIf(filter);
        save();
        return removed;
    }

    synchronized void code(String account, String code) {
        codes.put(account, code);
        save();
    }

    synchronized String code(String account) {
        return codes.get(account);
    }

    synchronized void upload(String name, byte[] bytes) {
        uploads.put(name, Base64.getEncoder().encodeToString(bytes));
        save();
    }

    synchronized byte[] upload(String name) {
        String b = uploads.get(name);
        return b == null ? null : Base64.getDecoder().decode(b);
    }

    /** Writes the store to its file, if it has one; called after every change. */
    synchronized void save() {
        if (file == null) return;
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.write(file, LandavioServer.GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LandavioServer.log("could not save " + file + ": " + e);
        }
    }
}
