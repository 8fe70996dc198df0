/*
 * Runs the Android build step from main, which calls every step in a fixed order and shares state
 * through static fields: the paths, the notes writer, and the sets of framework symbols, defined
 * attrs and macros. readFramework must fill frameworkPublic before any resource is normalized,
 * because each rewrite tests references against it. The notes writer must be open while normalize
 * runs. runAapt must come before writeLibraryR, because it clears generated-sources/r and writes
 * the R.txt that writeLibraryR reads. Work from earlier runs is reused where stamps, link targets
 * or file times show it is current.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The build's Android step, run by exec-maven-plugin as a single-file program (java AndroidBuild.java base target).
 * 1. The compiled sources: target/built-sources links every source of src/main/java and stubs/ (less stubs/server, a test
 *    source root) that build-tools/not-built.txt does not name (a line is a file or a folder ending in /, relative to
 *    src/main/java or starting with stubs/); the file named by -Dbuild.include, if any, lists lines to build anyway.
 * 2. AARs (copied by maven-dependency-plugin to target/aar/main and target/aar/test): unpacked to target/aar/x/NAME,
 *    their classes.jar and libs/*.jar extracted into target/classes (test ones into target/test-classes).
 * 3. Resources: each AAR's res/ is rewritten for Debian's aapt v1 under target/android/res/NN-NAME, then aapt makes the
 *    resource APK target/android/resources.ap_, R.txt, and full R classes for the app's packages; each AAR package gets
 *    an R class from its own R.txt with the app's ids.
 * 4. target/generated-test-resources/android/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidBuild {
    /**
     * The app's own package: writeLibraryR skips any AAR that declares it, and writeTestConfig
     * writes it to the test config.
     */
    static final String APP_PACKAGE = "com.landavio";
    /**
     * Passed to aapt as --extra-packages, joined with ':', so aapt writes their R classes itself;
     * writeLibraryR skips any AAR that declares one of them.
     */
    static final List<String> EXTRA_PACKAGES = List.of("com.xm.landavio", "com.landavio.lib", "com.example.lib_hdb", "com.landavio_lib_api");
    /**
     * Used twice: readFramework dumps it for its symbols, and runAapt passes it to aapt as the -I
     * include.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Namespace URI that strip uses to pick out android: attributes, which works because parse
     * builds namespace-aware documents.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Absolute project root, build output folder and target/android; set at the start of main and
     * read by every step after.
     */
    static Path base, target, android;
    /**
     * Log of every dropped folder, value, style item and attribute. It is null until main opens
     * it, so normalize and its helpers must not run before that.
     */
    static PrintWriter notes;
    /**
     * Framework resources as "type/name" strings, e.g. "attr/textColor", taken from the spec lines
     * whose flags pass the mask in readFramework.
     */
    static Set<String> frameworkPublic = new HashSet<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        android = target.resolve("android");
        Files.createDirectories(android);
        long t0 = System.currentTimeMillis();
        linkSources(args.length > 2 ? args[2] : "");
        // Main AARs are extracted into target/classes; the returned paths are their unpack folders
        // under target/aar/x.
        List<Path> mainAars = unpackAars(target.resolve("aar/main"), target.resolve("classes"), Set.of());
        // Folder names are the AAR file names less .aar, the same form that unpackAars compares
        // against its skip set.
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test AAR with the same name as a main AAR is skipped, so its classes are not extracted
        // a second time into test-classes.
        unpackAars(target.resolve("aar/test"), target.resolve("test-classes"), mainNames);
        // Opened after unpacking and closed before aapt runs, so the notes are complete on disk
        // even when aapt fails.
        notes = new PrintWriter(Files.newBufferedWriter(android.resolve("normalize-notes.txt")));
        // Must come before normalize: with frameworkPublic empty, every android: reference would
        // count as unknown and be dropped.
        readFramework();
        // aapt v1 takes the left-most -S first for values, but reads the right-most first for attr definitions:
        // the app first, then the old support library, then androidx; normalized right to left, so an attr is
        // defined where aapt meets it first and every later definition becomes a reference.
        mainAars.sort(Comparator.comparing((Path p) -> p.getFileName().toString().startsWith("com.android.support") ? 0 : 1));
        // Each pair holds a source res folder and its normalized copy, and list order becomes the
        // -S order. List.sort above is stable, so support-library AARs move to the front while the
        // rest keep the filename order from unpackAars.
        List<Path[]> pairs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        int n = 0;
        // The app's res, when present, takes the prefix 00 and each later folder takes the next
        // number; e.g. the third pair is written to res/02-NAME.
        if (Files.isDirectory(appRes)) pairs.add(new Path[] {appRes, android.resolve("res/" + String.format("%02d", n++) + "-app")});
        List<Path> assetDirs = new ArrayList<>();
        if (Files.isDirectory(base.resolve("src/main/assets"))) assetDirs.add(base.resolve("src/main/assets"));
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            // An AAR whose res holds no regular file at any depth gets no pair, so the numbering
            // has no gaps.
            if (Files.isDirectory(res) && hasFiles(res))
                pairs.add(new Path[] {res, android.resolve("res/" + String.format("%02d", n++) + "-" + aar.getFileName())});
            if (Files.isDirectory(aar.resolve("assets")) && hasFiles(aar.resolve("assets"))) assetDirs.add(aar.resolve("assets"));
        }
        // Cleared because normalize only adds files, so nothing from an earlier run, such as an
        // old ids file or a since-dropped resource, stays in a folder given to aapt.
        deleteTree(android.resolve("res"));
        // Walked from the last pair to the first, so definedAttrs and macros fill in the order the
        // note above needs; both keep their contents across calls.
        for (int i = pairs.size() - 1; i >= 0; i--) normalize(pairs.get(i)[0], pairs.get(i)[1]);
        // resDirs keeps the original order, app first, for the -S arguments.
        List<Path> resDirs = pairs.stream().map(x -> x[1]).collect(Collectors.toList());
        notes.close();
        runAapt(resDirs, assetDirs);
        // Runs after aapt, whose R.txt supplies the ids and whose freshly cleared
        // generated-sources/r receives these classes.
        writeLibraryR(mainAars);
        writeTestConfig();
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- sources

    static void linkSources(String includeFile) throws IOException {
        // A mirror tree of symlinks that the compilers read in place of the source roots.
        Path out = target.resolve("built-sources");
        List<String> excluded = readList(base.resolve("build-tools/not-built.txt"));
        List<String> included = includeFile.isBlank() ? List.of() : readList(Paths.get(includeFile));
        // Keyed by the path relative to its root, without the stubs/ prefix, so a stubs file and a
        // src/main/java file at the same package path collide below. The TreeMap makes the links
        // in sorted order.
        Map<String, Path> wanted = new TreeMap<>();
        // src/main/java, and stubs/ (stand-ins) less stubs/server (a test source root); lines for stubs start with stubs/
        for (String root : List.of("src/main/java", "stubs")) {
            Path src = base.resolve(root);
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = src.relativize(p).toString().replace('\\', '/');
                    // Exclusion lines are matched against key, e.g. stubs/com/x/A.java for a stubs
                    // file, while the link itself is made at rel, com/x/A.java.
                    String key = root.equals("stubs") ? "stubs/" + rel : rel;
                    if (key.startsWith("stubs/server/") || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
                    // An include line overrides an exclusion. With 'com/x/' excluded and
                    // 'com/x/A.kt' included, com/x/A.kt is linked and com/x/B.kt is not.
                    if (matches(excluded, key) && !matches(included, key)) continue;
                    Path prev = wanted.put(rel, p);
                    // When two roots give the same rel, the build stops rather than letting one
                    // link hide the other.
                    if (prev != null) throw new IllegalStateException("two sources for " + rel + ": " + prev + " and " + p);
                }
            }
        }
        // keep links that are still wanted, so compilers see unchanged files as unchanged
        Set<String> present = new HashSet<>();
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Files.walk does not follow links, so each link is seen as a leaf. Regular files
                // are listed as well, so any real file in the tree is removed.
                for (Path p : s.filter(p -> Files.isSymbolicLink(p) || Files.isRegularFile(p)).collect(Collectors.toList())) {
                    String rel = out.relativize(p).toString().replace('\\', '/');
                    // A link is kept only if it already points at the exact wanted path. Targets
                    // are absolute because base is, so the stored and wanted forms compare equal.
                    // Anything else is deleted and, if still wanted, recreated below.
                    if (wanted.containsKey(rel) && Files.isSymbolicLink(p) && Files.readSymbolicLink(p).equals(wanted.get(rel))) present.add(rel);
                    else Files.delete(p);
                }
            }
        }
        for (Map.Entry<String, Path> e : wanted.entrySet()) {
            if (present.contains(e.getKey())) continue;
            Path link = out.resolve(e.getKey());
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, e.getValue());
        }
        System.out.println("[android] sources built: " + wanted.size() + " files");
    }

    /**
     * A line ending in / matches every path under that folder by prefix, and any other line
     * matches one file exactly; an empty list matches nothing.
     */
    static boolean matches(List<String> list, String rel) {
        for (String l : list) if (l.endsWith("/") ? rel.startsWith(l) : rel.equals(l)) return true;
        return false;
    }

    /**
     * A missing file gives an empty list. Text after # is dropped, lines are trimmed, blank lines
     * are skipped, and a leading src/main/java/ is removed so both spellings work; e.g.
     * 'src/main/java/com/x/ # old' becomes 'com/x/'.
     */
    static List<String> readList(Path p) throws IOException {
        if (!Files.exists(p)) return List.of();
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(p)) {
            int hash = line.indexOf('#');
            if (hash >= 0) line = line.substring(0, hash);
            line = line.trim();
            if (line.startsWith("src/main/java/")) line = line.substring("src/main/java/".length());
            if (!line.isEmpty()) out.add(line);
        }
        return out;
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> unpackAars(Path dir, Path classes, Set<String> skip) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            if (skip.contains(name)) continue;
            // A listed AAR is replaced by its jetified copy, so the unpack and the stamp check
            // below work on that file.
            if (JETIFY.stream().anyMatch(name::startsWith)) aar = jetify(aar, name);
            Path x = target.resolve("aar/x/" + name);
            Path stamp = x.resolve(".unpacked");
            // Unpacks again when the stamp is missing or older than the AAR, or when the marker in
            // classes is gone, e.g. after only target/classes was cleaned.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0
                    || !Files.exists(classes.resolve(".aar1-" + name))) {
                // Cleared first so entries removed from a newer AAR don't linger in its folder.
                deleteTree(x);
                unzip(aar, x, null);
                Files.createDirectories(classes);
                if (Files.exists(x.resolve("classes.jar"))) unzip(x.resolve("classes.jar"), classes, "META-INF/");
                if (Files.isDirectory(x.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(x.resolve("libs"))) {
                        for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, classes, "META-INF/");
                    }
                }
                // Both markers are written only after every extraction has succeeded, so a run
                // that fails partway repeats the work next time.
                Files.writeString(stamp, "");
                Files.writeString(classes.resolve(".aar1-" + name), "");
            }
            out.add(x);
        }
        return out;
    }

    /** AARs still compiled against the old support library (Gradle's Jetifier rewrites them; here it's run directly). */
    static final List<String> JETIFY = List.of("io.github.scwang90.");

    /**
     * Returns the cached copy in aar/jetified when it is at least as new as the input; otherwise
     * it runs the Jetifier processor with its default config to rewrite the whole AAR into that
     * file.
     */
    static Path jetify(Path aar, String name) throws IOException {
        Path out = target.resolve("aar/jetified/" + name + ".aar");
        if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(aar)) >= 0) return out;
        Files.createDirectories(out.getParent());
        com.android.tools.build.jetifier.processor.Processor processor = com.android.tools.build.jetifier.processor.Processor.Companion
                .createProcessor(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, "latest", null);
        processor.transform(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(aar.toFile(), out.toFile())), false);
        return out;
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                // With a prefix, entries under it are dropped except META-INF/services/ entries
                // and .kotlin_module files. META-INF/MANIFEST.MF is skipped and
                // META-INF/services/x is kept; a null prefix keeps every entry.
                if (skipPrefix != null && n.startsWith(skipPrefix) && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
                Path p = dest.resolve(n).normalize();
                // An entry whose normalized path leaves dest, e.g. ../x, is skipped.
                if (!p.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // Overwrites a file of the same name, so a later jar's class replaces an earlier
                // one.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources for aapt v1

    static void readFramework() throws Exception {
        // stderr is merged into stdout so one reader drains all output and the process cannot
        // stall on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Captures the resource type, the resource name and the hex flags of each spec line.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                // Flags are parsed as a long so an 8-digit hex value with its top bit set cannot
                // overflow; only entries with the masked bit set are added.
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) frameworkPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    /**
     * Attr names already defined by a normalized folder. Every normalize call shares this set, so
     * the first folder processed keeps each definition.
     */
    static final Set<String> definedAttrs = new HashSet<>();
    /**
     * Maps a macro name to its trimmed body. It holds the macros of every folder processed so far
     * and is read by expandMacros.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * Matches a trailing API qualifier on a folder name, e.g. values-v31 gives 31.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /**
     * Copies one res folder to out, rewriting each XML file for aapt v1, and adds a values file
     * that declares every @+id name found.
     */
    static Path normalize(Path res, Path out) throws Exception {
        Files.createDirectories(out);
        // Sorted and free of duplicates, so each id is declared once in a stable order.
        Set<String> ids = new TreeSet<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // macros first (material), so later files can expand them
        for (Path d : dirs) {
            if (!d.getFileName().toString().startsWith("values")) continue;
            for (Path f : listFiles(d)) {
                String text = Files.readString(f);
                if (!text.contains("<macro")) continue;
                // Only bodies without nested tags are picked up; a later macro with the same name
                // replaces the earlier one.
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path d : dirs) {
            String dn = d.getFileName().toString();
            Matcher api = API_QUALIFIER.matcher(dn);
            // Folders qualified for API 30 or higher are left out whole: drawable-v30 and
            // values-v31 are dropped, while values-v29 is kept.
            if (api.find() && Integer.parseInt(api.group(1)) >= 30) { notes.println("dropped dir " + d); continue; }
            Path od = out.resolve(dn);
            Files.createDirectories(od);
            for (Path f : listFiles(d)) {
                Path of = od.resolve(f.getFileName());
                // Non-XML files such as images are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // Ids are collected from the original text, before any rewrite, in values and
                // non-values files alike.
                Matcher idm = Pattern.compile("@\\+id/([\\w.]+)").matcher(text);
                while (idm.find()) ids.add(idm.group(1));
                // Files in values folders get element-level rewrites; any other XML file only
                // loses the android: attributes that fail the framework checks.
                if (dn.startsWith("values")) text = rewriteValues(text, f);
                else text = rewriteXml(text, f);
                Files.writeString(of, text, StandardCharsets.UTF_8);
            }
        }
        if (!ids.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            sb.append("</resources>\n");
            Files.createDirectories(out.resolve("values"));
            // Written only when some @+id was found, and named so it sorts after the folder's
            // other values files.
            Files.writeString(out.resolve("values/zz_aapt1_ids.xml"), sb.toString());
        }
        return out;
    }

    static List<Path> listFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static String expandMacros(String text) {
        if (macros.isEmpty() || !text.contains("@macro/")) return text;
        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean knownFrameworkRef(String value) {
        // ?android:attr/x, @android:color/x, ?android:x
        Matcher m = Pattern.compile("[?@]android:(?:(\\w+)/)?([\\w.]+)").matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (type.equals("id")) continue;
            if (!frameworkPublic.contains(type + "/" + m.group(2))) return false;
        }
        return true;
    }

    /**
     * Expands macros, then edits the top-level elements in place; children() returns a copy, so
     * removing elements does not disturb the loop.
     */
    static String rewriteValues(String text, Path f) throws Exception {
        text = expandMacros(text);
        Document doc = parse(text, f);
        Element root = doc.getDocumentElement();
        List<Element> kids = children(root);
        for (Element e : kids) {
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            switch (tag) {
                // normalize's first pass already collected the macro bodies and their uses were
                // expanded above, so the definition itself is removed.
                case "macro": root.removeChild(e); break;
                // An <id name="x"/> becomes <item type="id" name="x"/>.
                case "id": {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", name);
                    root.replaceChild(item, e);
                    break;
                }
                case "attr":
                    // at the top level a bare attr is itself a definition (any format): drop a repeated one
                    if (definedAttrs.contains(name) || (!attrDefinition(e, f) && !definedAttrs.add(name))) root.removeChild(e);
                    break;
                case "declare-styleable":
                    // android: entries must be public framework attrs and lose their format and
                    // children so they stay references; every other entry goes through
                    // attrDefinition.
                    for (Element a : children(e)) {
                        if (!a.getTagName().equals("attr")) continue;
                        String an = a.getAttribute("name");
                        if (an.startsWith("android:")) {
                            // substring(8) strips the 8-character android: prefix.
                            if (!frameworkPublic.contains("attr/" + an.substring(8))) { notes.println("dropped styleable attr " + an + " in " + f); e.removeChild(a); continue; }
                            a.removeAttribute("format");
                            for (Node c = a.getFirstChild(); c != null; c = a.getFirstChild()) a.removeChild(c);
                        } else attrDefinition(a, f);
                    }
                    break;
                case "dimen":
                    // A percentage dimen, e.g. 50%, is rewritten as an item of type dimen with
                    // format fraction.
                    if (e.getTextContent().trim().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setAttribute("name", name);
                        item.setTextContent(e.getTextContent());
                        root.replaceChild(item, e);
                    }
                    break;
                case "style":
                    for (Element it : children(e)) {
                        String in = it.getAttribute("name");
                        // An item is dropped if it names a non-public framework attr or if its
                        // value refers to a non-public framework resource.
                        boolean drop = in.startsWith("android:") && !frameworkPublic.contains("attr/" + in.substring(8));
                        if (!drop && !knownFrameworkRef(it.getTextContent())) drop = true;
                        if (drop) { notes.println("dropped style item " + in + " in " + name + " (" + f + ")"); e.removeChild(it); }
                    }
                    // A style whose parent is not a public framework reference is removed along
                    // with all its items.
                    if (e.hasAttribute("parent") && !knownFrameworkRef(e.getAttribute("parent"))) {
                        notes.println("dropped style " + name + " (parent " + e.getAttribute("parent") + ") in " + f);
                        root.removeChild(e);
                    }
                    break;
                default:
                    // Any other value element, e.g. a color or string, is dropped when its text
                    // refers to a non-public framework resource.
                    if (!knownFrameworkRef(e.getTextContent())) { notes.println("dropped " + tag + " " + name + " in " + f); root.removeChild(e); }
            }
        }
        return serialize(doc);
    }

    /** True when this element is the attr's first definition; a later definition becomes a reference. */
    static boolean attrDefinition(Element a, Path f) {
        // An attr with neither a format nor child elements returns false unchanged. For a repeat,
        // the format and every child node, text included, are removed.
        String an = a.getAttribute("name");
        boolean defines = a.hasAttribute("format") || !children(a).isEmpty();
        if (!defines) return false;
        if (definedAttrs.add(an)) return true;
        a.removeAttribute("format");
        for (Node c = a.getFirstChild(); c != null; c = a.getFirstChild()) a.removeChild(c);
        return false;
    }

    /**
     * Matches android:NAME="VALUE" in raw text; it serves only as a quick check before any parse.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("android:(\\w+)\\s*=\\s*\"([^\"]*)\"");

    /**
     * Returns the macro-expanded text as it is unless some android: attribute fails a check, so
     * most files skip the parse and reserialization.
     */
    static String rewriteXml(String text, Path f) throws Exception {
        text = expandMacros(text);
        boolean unknown = false;
        Matcher m = ANDROID_ATTR.matcher(text);
        // Stops at the first attribute that names a non-public attr or refers to a non-public
        // resource.
        while (m.find()) {
            if (!frameworkPublic.contains("attr/" + m.group(1)) || !knownFrameworkRef(m.group(2))) { unknown = true; break; }
        }
        if (!unknown) return text;
        Document doc = parse(text, f);
        // strip then checks every element in the document, not just the one that failed.
        strip(doc.getDocumentElement(), f);
        return serialize(doc);
    }

    /**
     * Removes android-namespace attributes whose name or value fails the framework checks, on this
     * element and on all of its descendants.
     */
    static void strip(Element e, Path f) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the indexes of the ones after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI())
                    && (!frameworkPublic.contains("attr/" + a.getLocalName()) || !knownFrameworkRef(a.getValue()))) {
                notes.println("dropped attribute android:" + a.getLocalName() + " in " + f);
                e.removeAttributeNode(a);
            }
        }
        for (Element c : children(e)) strip(c, f);
    }

    /**
     * Returns element children only, copied into a new list so callers can remove or replace nodes
     * while iterating.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static Document parse(String text, Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getNamespaceURI and getLocalName calls in strip.
        dbf.setNamespaceAware(true);
        try {
            return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            // Parse errors are rethrown with the file's path in the message.
            throw new IOException("cannot parse " + f + ": " + ex.getMessage(), ex);
        }
    }

    static String serialize(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---------------------------------------------------------------- aapt

    static void runAapt(List<Path> resDirs, List<Path> assetDirs) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // Cleared so R files for packages no longer generated don't survive; writeLibraryR adds
        // its classes to this folder afterwards.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java under package folders in the -J folder, and --output-text-symbols
        // writes the R.txt into target/android that writeLibraryR reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString(),
                "--extra-packages", String.join(":", EXTRA_PACKAGES)));
        // -S folders follow resDirs order, app first; -A folders list the app's assets first, then
        // the AARs' assets in the same order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        // The exact command is saved before the run, so a failure can be repeated by hand.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor so aapt cannot block on a full pipe; it is printed
        // only when aapt fails.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + "); command in " + android.resolve("aapt-command.txt"));
        }
    }

    // ---------------------------------------------------------------- R classes of the AAR packages

    static void writeLibraryR(List<Path> aars) throws Exception {
        Map<String, String> app = new HashMap<>();          // "type name" -> value
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            // R.txt lines look like 'int attr foo 0x7f010003' or 'int[] styleable Bar {
            // 0x7f010003, 0x7f010004 }'; the limit of 4 keeps an array value with spaces in one
            // piece.
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p[3]);
        }
        // Holds the packages aapt already wrote an R for, plus each AAR package once handled, so a
        // second AAR that declares the same package is skipped.
        Set<String> done = new HashSet<>(EXTRA_PACKAGES);
        done.add(APP_PACKAGE);
        try (PrintWriter missing = new PrintWriter(Files.newBufferedWriter(android.resolve("missing-library-symbols.txt")))) {
            for (Path aar : aars) {
                Path rtxt = aar.resolve("R.txt");
                // An AAR with a missing or empty R.txt gets no R class.
                if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
                String manifest = Files.readString(aar.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (!m.find() || !done.add(m.group(1))) continue;
                String pkg = m.group(1);
                Map<String, List<String>> byType = new TreeMap<>();
                for (String line : Files.readAllLines(rtxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 4) continue;
                    String key = p[1] + " " + p[2];
                    String value = app.get(key);
                    // A styleable name ending in _android_lStar falls back to the app's _lStar
                    // entry; e.g. ColorStateListItem_android_lStar looks up
                    // ColorStateListItem_lStar.
                    if (value == null && p[2].endsWith("_android_lStar")) value = app.get(p[1] + " " + p[2].replace("_android_lStar", "_lStar"));
                    // A symbol missing from the app's R.txt is logged and set to 0, or to an empty
                    // array for int[], so the class still compiles.
                    if (value == null) { missing.println(pkg + " " + key); value = p[0].equals("int[]") ? "{  }" : "0"; }
                    // The TreeMap orders the inner classes by type name, while fields keep their
                    // R.txt order.
                    byType.computeIfAbsent(p[1], k -> new ArrayList<>())
                            .add("    public static final " + p[0] + " " + p[2] + " = " + value + ";");
                }
                StringBuilder sb = new StringBuilder("/* From the library's R.txt, with the app's resource ids. */\npackage " + pkg + ";\n\npublic final class R {\n");
                for (Map.Entry<String, List<String>> e : byType.entrySet()) {
                    sb.append("  public static final class ").append(e.getKey()).append(" {\n");
                    for (String l : e.getValue()) sb.append("  ").append(l).append('\n');
                    sb.append("  }\n");
                }
                sb.append("}\n");
                // Written as R.java under the package path, in the same folder aapt filled.
                Path out = target.resolve("generated-sources/r/" + pkg.replace('.', '/') + "/R.java");
                Files.createDirectories(out.getParent());
                Files.writeString(out, sb.toString());
            }
        }
    }

    static void writeTestConfig() throws IOException {
        // Holds the paths of the app manifest and of the resource APK from runAapt, together with
        // the app package.
        Path p = target.resolve("generated-test-resources/android/com/android/tools/test_config.properties");
        Files.createDirectories(p.getParent());
        Files.writeString(p, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------------------------------------------------------------- util

    static boolean hasFiles(Path d) throws IOException {
        // True as soon as a regular file is found at any depth; a tree of empty folders counts as
        // empty.
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a dangling symlink still be found and removed.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse sorted order deletes children before their parent folders; the walk does not
            // follow links, so for a linked folder only the link is removed.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
