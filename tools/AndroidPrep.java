/*
 * Prepares an Android build with plain JDK code by chaining zip extraction, text rewriting of
 * resource XML and external aapt runs, all driven from main in a fixed order. The static fields
 * base and target are set first, and frameworkAttrs and frameworkApi must be filled from the
 * framework apk before extractAll runs, because fixResources reads both while each AAR is
 * unpacked. Work is cached by file times: an AAR is extracted and rewritten again only when its
 * .done marker is older than the AAR, and the framework attribute list only when its cache file is
 * older than the apk. Fatal problems go through fail, which prints and ends the JVM with status 1
 * instead of throwing.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android half of the Maven build (run by exec-maven-plugin in generate-sources as
 * "java tools/AndroidPrep.java BASEDIR TARGETDIR"; JDK 11+ single-file launch, no dependencies).
 *
 * 1. Reads target/aar/main.list and target/aar/test.list (written by dependency:build-classpath with
 *    includeTypes=aar, so: every AAR Maven resolved, transitively, in Maven's order).
 * 2. Extracts each AAR to target/aar/x/NAME and unzips its classes.jar and libs/*.jar into
 *    target/classes (main AARs) or target/test-classes (test-only AARs): both directories are on every
 *    class path Maven hands to kotlinc, javac and surefire.
 * 3. Rewrites the AAR resources that Debian's aapt (API 29 framework, aapt1 syntax) cannot read.
 * 4. Runs aapt over src/main/res plus every AAR's res/ (app first = highest priority), writing the app's
 *    R.java into target/generated-sources/aapt, its symbol table target/android/R.txt and the resource apk
 *    target/android/resources.ap_; then writes R.java for every library package (androidx.appcompat.R,
 *    com.google.android.material.R, ...) with the symbols the AAR's own R.txt lists and the app's ids
 *    (what AGP does; aapt's --extra-packages would give every package every symbol: 74 MB of R.java).
 * 5. Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 * 6. Stages the sources kotlinc and javac compile: src/main/java (less the folders listed in
 *    tools/excluded-sources.txt, unless -Dall.sources=true) and stubs/lib, into generated-sources/app-src.
 * The pre-AndroidX SwipeLayout AAR is remapped to AndroidX class names with ASM (on this program's class path).
 * Needs: Debian packages aapt and android-framework-res (or AAPT / ANDROID_FRAMEWORK_RES env vars).
 */
public class AndroidPrep {
    /**
     * Absolute, normalized roots set once at the start of main; every other method resolves its
     * paths against them, so they must be set before any other method runs.
     */
    static Path base, target;
    /**
     * Public attr names of the framework without the android: prefix; fixResources keeps an
     * android: attr, style item or XML attribute only when its name is in this set.
     */
    static Set<String> frameworkAttrs;
    static int frameworkApi;   // API level of framework-res.apk (29 for Debian's android-framework-res 10)

    /**
     * Takes BASEDIR, TARGETDIR and an optional third argument; only the text true, in any case,
     * stages every source, since Boolean.parseBoolean gives false for anything else.
     */
    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(args[0]).toAbsolutePath().normalize();
        target = Paths.get(args[1]).toAbsolutePath().normalize();
        // Staging needs only base and target, so it runs before any aapt or framework check.
        stageSources(args.length > 2 && Boolean.parseBoolean(args[2]));
        // Without the environment overrides, aapt is looked up on PATH and the framework apk at
        // Debian's install location.
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        Path framework = Paths.get(System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
                "/usr/share/android-framework-res/framework-res.apk"));
        if (!Files.isRegularFile(framework))
            fail(framework + " missing: apt-get install aapt android-framework-res");

        Path out = target.resolve("android");
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(out);
        // Must come before extractAll: fixResources, called as each AAR is unpacked, reads
        // frameworkAttrs and frameworkApi.
        frameworkAttrs = frameworkPublicAttrs(aapt, framework, out.resolve("framework-attrs.txt"));
        frameworkApi = frameworkApiLevel(aapt, framework);

        // The returned folders keep the list's order, which later sets the order of the -S folders
        // and of the asset copies.
        List<Path> main = extractAll(target.resolve("aar/main.list"), target.resolve("classes"));
        // Test AARs only have their classes unpacked; their folders are counted but their
        // resources and assets never reach aapt.
        List<Path> test = extractAll(target.resolve("aar/test.list"), target.resolve("test-classes"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String pkg = manifestPackage(manifest);
        // aapt's -M and the Robolectric config both point at this copy under target/android.
        Files.copy(manifest, out.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);

        // merged assets: app first, then AARs (first one wins)
        Path assets = out.resolve("assets");
        // Cleared each run so assets of an AAR dropped from the list do not linger; copyTree never
        // overwrites, which is what makes the first copy of a path win.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        // -f lets aapt overwrite earlier output and -m makes it create the package folders for
        // R.java under the -J folder.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", out.resolve("AndroidManifest.xml").toString(),
                "-I", framework.toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Sorted by package so R classes are written in a stable order; several AARs declaring the
        // same package share one entry.
        Map<String, List<Path>> libraries = new TreeMap<>();   // package -> AAR dirs
        for (Path dir : main) {
            copyTree(dir.resolve("assets"), assets);
            Path res = dir.resolve("res");
            // Only a res folder with at least one entry is passed to aapt.
            if (Files.isDirectory(res) && !isEmptyDir(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            String p = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR with no manifest, no package attribute or the app's own package gets no
            // library R class; the app's R comes from aapt itself.
            if (p != null && !p.equals(pkg)) libraries.computeIfAbsent(p, k -> new ArrayList<>()).add(dir);
        }
        // Emptied first so R.java files of packages no longer present do not stay among the
        // generated sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        // --output-text-symbols names a folder; aapt writes R.txt into it, which
        // writeLibraryRClasses reads right after.
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        run(cmd);
        // Holds {packages, symbols, missing}, printed in the summary line below.
        int[] stats = writeLibraryRClasses(out.resolve("R.txt"), libraries, gen);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The trailing empty string makes the joined text end with a newline.
        Files.writeString(cfg, String.join("\n",
                "android_merged_manifest=" + out.resolve("AndroidManifest.xml"),
                "android_merged_assets=" + assets,
                "android_resource_apk=" + out.resolve("resources.ap_"),
                "android_custom_package=" + pkg, ""));
        System.out.printf("AndroidPrep: %d main AARs, %d test AARs; R for %s + %d library packages "
                        + "(%d symbols, %d missing -> 0); %d ms%n", main.size(), test.size(), pkg,
                stats[0], stats[1], stats[2], System.currentTimeMillis() - t0);
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> extractAll(Path list, Path classesDir) throws IOException {
        List<Path> dirs = new ArrayList<>();
        // A missing or empty list yields no AARs and creates no classes folder.
        if (!Files.isRegularFile(list)) return dirs;
        String content = Files.readString(list).trim();
        if (content.isEmpty()) return dirs;
        Files.createDirectories(classesDir);
        // The list is a single line of paths joined by the platform path separator.
        for (String s : content.split(Pattern.quote(File.pathSeparator))) {
            Path aar = Paths.get(s.trim());
            // NAME = <last groupId segment>.<artifactId>-<version>, e.g. test.core-1.6.1 vs core.core-1.9.0
            String name = aar.getParent().getParent().getParent().getFileName() + "."
                    + aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = target.resolve("aar/x").resolve(name);
            Path done = dir.resolve(".done");
            // Extracts again when the marker is missing or older than the AAR file; otherwise the
            // rewritten tree from an earlier run is reused as is.
            if (!Files.exists(done) || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                // Deleting first keeps files that a newer AAR no longer has from staying, and
                // gives fixResources the unmodified res folder.
                deleteTree(dir);
                unzip(Files.newInputStream(aar), dir);
                fixResources(dir.resolve("res"));
                // Written last, so a run that stops part-way leaves no marker and the next run
                // extracts again.
                Files.writeString(done, aar.toString());
            }
            if (Files.isRegularFile(dir.resolve("classes.jar"))) {
                // Runs on every call, not only after extraction; remapping a second time changes
                // nothing, since remapped names no longer start with a support prefix.
                if (name.startsWith("swipelayout.")) jetify(dir.resolve("classes.jar"));
                // Classes unpack with REPLACE_EXISTING, so a class present in two AARs ends up as
                // the later AAR's copy, the opposite of the first-wins rule for assets.
                unzip(Files.newInputStream(dir.resolve("classes.jar")), classesDir);
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs))
                try (Stream<Path> jars = Files.list(libs)) {
                    // Sorted so jars inside one AAR unpack in a stable order.
                    for (Path j : jars.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
                        unzip(Files.newInputStream(j), classesDir);
                }
            dirs.add(dir);
        }
        return dirs;
    }

    /** The support-library names SwipeLayout's bytecode uses, and their AndroidX successors. */
    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"},
            {"android/support/v4/widget/", "androidx/cursoradapter/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    /**
     * Writes a remapped copy beside the jar and then moves it over the original, so the path the
     * caller unzips next stays the same.
     */
    static void jetify(Path jar) throws IOException {
        Path out = jar.resolveSibling("classes-androidx.jar");
        org.objectweb.asm.commons.Remapper remapper = new org.objectweb.asm.commons.Remapper() {
            @Override public String map(String name) {
                // The first matching prefix wins, so the ViewDragHelper entry must stay above the
                // broader android/support/v4/widget/ one:
                // android/support/v4/widget/ViewDragHelper$Callback becomes
                // androidx/customview/widget/ViewDragHelper$Callback, not a cursoradapter name.
                for (String[] e : SUPPORT_TO_ANDROIDX)
                    if (name.startsWith(e[0])) return e[1] + name.substring(e[0].length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Directory entries are dropped; every other entry is written under its own name.
                if (e.isDirectory()) continue;
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0 ASM recomputes neither frames nor max stack sizes; the existing
                    // frames pass through the remapper, which renames the types in them as well.
                    org.objectweb.asm.ClassWriter w = new org.objectweb.asm.ClassWriter(0);
                    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(w, remapper), 0);
                    b = w.toByteArray();
                }
                // Entries that are not classes are copied unchanged.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(b);
            }
        }
        Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
    }

    // ---------------------------------------------------------------- sources

    static void stageSources(boolean all) throws IOException {
        Path dest = target.resolve("generated-sources/app-src");
        // Cleared every run so sources deleted or newly excluded do not linger.
        deleteTree(dest);
        Files.createDirectories(dest);
        Path src = base.resolve("src/main/java");
        List<String> excluded = new ArrayList<>(), kept = new ArrayList<>();   // "!dir" keeps dir inside a left-out one
        Path list = base.resolve("tools/excluded-sources.txt");
        if (!all && Files.isRegularFile(list))
            for (String l : Files.readAllLines(list))
                if (!l.isBlank() && !l.startsWith("#")) (l.startsWith("!") ? kept : excluded).add(l.trim().replaceFirst("^!", ""));
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (kept.stream().noneMatch(x -> rel.equals(x) || rel.startsWith(x + "/")) && excluded.stream().anyMatch(x -> x.endsWith("/*")   // "dir/*": the files right in dir
                        ? rel.startsWith(x.substring(0, x.length() - 1)) && rel.indexOf('/', x.length() - 1) < 0
                        : rel.equals(x) || rel.startsWith(x + "/"))) continue;
                Path q = dest.resolve(rel);
                Files.createDirectories(q.getParent());
                Files.copy(p, q);
            }
        }
        // copyTree skips paths that already exist, so a stub file with the same relative path as a
        // staged app source is not copied and the app source stays.
        copyTree(base.resolve("stubs/lib"), dest);
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (n.equals("META-INF/MANIFEST.MF")) continue;
                // An entry whose normalized path would leave dest, such as ../x, stops the build
                // with an IOException instead of being written.
                Path p = dest.resolve(n).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad zip entry " + n);
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // REPLACE_EXISTING lets repeated runs and later jars overwrite files already in
                // dest.
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- library R classes

    /**
     * Like AGP: each library gets R.java with the symbols its own R.txt lists, with the app's final ids
     * (from aapt's --output-text-symbols). An AAR without R.txt gets every symbol.
     * Returns {packages, symbols, missing}.
     */
    static int[] writeLibraryRClasses(Path appSymbols, Map<String, List<Path>> libraries, Path gen) throws IOException {
        Map<String, String[]> table = new LinkedHashMap<>();   // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(appSymbols)) {
            // R.txt lines read as javaType, type, name, value: int attr actionBarSize 0x7f030000
            // gives key attr actionBarSize and {int, 0x7f030000}; the limit of 4 keeps a styleable
            // array value such as { 0x7f030001, 0x7f030002 } whole.
            String[] f = line.split(" ", 4);
            if (f.length == 4) table.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        int packages = 0, symbols = 0, missing = 0;
        List<String> missingList = new ArrayList<>();
        for (Map.Entry<String, List<Path>> lib : libraries.entrySet()) {
            Set<String> wanted = new LinkedHashSet<>();
            boolean all = false;
            for (Path dir : lib.getValue()) {
                Path rtxt = dir.resolve("R.txt");
                // An AAR of this package with no R.txt makes the whole package take every symbol
                // of the app.
                if (!Files.isRegularFile(rtxt)) { all = true; continue; }
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ", 4);
                    // Only type and name are taken from the library's R.txt; the values always
                    // come from the app's table.
                    if (f.length == 4) wanted.add(f[1] + " " + f[2]);
                }
            }
            if (all) wanted.addAll(table.keySet());
            if (wanted.isEmpty()) continue;
            // Sorted so the nested classes appear in type-name order.
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : wanted) {
                String[] tn = key.split(" ");
                String[] v = table.get(key);
                // A symbol missing from the app's table gets a placeholder: a styleable without an
                // underscore is the array itself, int[] with { }, while a Name_attr entry is an
                // index, an int with value 0; styleable ActionBar gets the array, styleable
                // ActionBar_height the int.
                String javaType = v != null ? v[0] : (tn[0].equals("styleable") && !tn[1].contains("_") ? "int[]" : "int");
                String value = v != null ? v[1] : (javaType.equals("int[]") ? "{ }" : "0");
                if (v == null) { missing++; missingList.add(lib.getKey() + " " + key); }
                symbols++;
                classes.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("    public static final ").append(javaType).append(' ').append(tn[1])
                        .append(" = ").append(javaType.equals("int[]") ? "new int[] " + value : value).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* generated by tools/AndroidPrep.java */\npackage ")
                    .append(lib.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet())
                src.append("  public static final class ").append(c.getKey()).append(" {\n    private ")
                        .append(c.getKey()).append("() {}\n").append(c.getValue()).append("  }\n");
            src.append("}\n");
            // androidx.appcompat, for example, goes to androidx/appcompat/R.java under gen.
            Path file = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src);
            packages++;
        }
        // Written on every run, even when empty, replacing the previous run's list.
        Files.write(appSymbols.resolveSibling("missing-symbols.txt"), missingList);   // for the curious
        return new int[] {packages, symbols, missing};
    }

    // ---------------------------------------------------------------- resource fixes for aapt 1 / API 29

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * DOTALL lets a macro body span lines; the lazy group ends at the first closing tag.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches both the self-closing and the empty open-and-close form.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches bodies such as 50% or -12.5%p, with or without the p.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * Groups are the attributes before the name, the android: name, the attributes after it, and
     * the slash of a self-closing tag.
     */
    static final Pattern ATTR_ANDROID = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
    /**
     * The leading whitespace is part of the match, so removing an item also removes its
     * indentation.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    static final Pattern XML_ATTR_ANDROID = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // res/*-vNN with NN > 29 may use framework resources newer than Debian's framework-res.apk
        // (e.g. @android:color/system_neutral1_600, API 31): drop them; the base configs remain
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
            // With frameworkApi 29, values-v31 and values-night-v31 are deleted while values-v28
            // and drawable-v21 stay.
            if (m.find() && Integer.parseInt(m.group(1)) > frameworkApi) deleteTree(d);
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are gathered from all values folders of the AAR before any file is rewritten, so
        // a layout can use a macro defined in any values file.
        Map<String, String> macros = new HashMap<>();      // <macro> (aapt2 only): inline them
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(x);
            Matcher m = MACRO_DEF.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String t = Files.readString(x), o = t;
            boolean values = x.getParent().getFileName().toString().startsWith("values");
            // Definitions are removed from every file and each @macro/name replaced by its body,
            // up to 5 passes so a body naming another macro also expands; an unknown name is left
            // as written.
            if (!macros.isEmpty()) {
                t = MACRO_DEF.matcher(t).replaceAll("");
                for (int i = 0; i < 5 && t.contains("@macro/"); i++)   // macros may refer to macros
                    t = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t)
                            .replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            }
            if (values) {
                t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");   // <id> is aapt2 only
                // aapt2 accepts a fraction in <dimen>; aapt1 needs it spelled as a typed item
                t = DIMEN_FRACTION.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // before and after hold the other attributes, such as format, and both are
                // dropped: <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                t = ATTR_ANDROID.matcher(t).replaceAll(mr -> {
                    String before = mr.group(1), attr = mr.group(2), after = mr.group(3), close = mr.group(4);
                    if (frameworkAttrs.contains(attr))   // re-declaring a framework attr's format: aapt1 error
                        return Matcher.quoteReplacement("<attr name=\"android:" + attr + "\"" + close + ">");
                    // unknown to API 29 (e.g. android:lStar, API 31): declare a private attr "android_lStar"
                    // instead, so R.styleable.ColorStateListItem_android_lStar still exists for the AAR's code
                    return Matcher.quoteReplacement("<attr name=\"android_" + attr + "\" format=\"reference|string|"
                            + "integer|boolean|color|float|dimension|fraction\"" + close + ">");
                });
                // A style item setting an android: attr the framework lacks is removed whole;
                // known ones stay exactly as matched.
                t = ITEM_ANDROID.matcher(t).replaceAll(mr ->
                        frameworkAttrs.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
            } else {
                t = t.replace("\"@id/", "\"@+id/");   // aapt1 rejects forward references to ids
                // Outside values folders an android: XML attribute unknown to the framework is
                // dropped with its value, such as android:lStar="0.5" in a color state list.
                t = XML_ATTR_ANDROID.matcher(t).replaceAll(mr ->
                        frameworkAttrs.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
            }
            // Only files whose text changed are written back.
            if (!t.equals(o)) Files.writeString(x, t);
        }
    }

    static Set<String> frameworkPublicAttrs(String aapt, Path framework, Path cache) throws Exception {
        // The cached list is reused unless it is missing or older than the framework apk.
        if (!Files.isRegularFile(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) < 0) {
            Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            // In aapt's dump, flags 0x40000000 marks a spec as public, so only public framework
            // attrs are kept.
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
            TreeSet<String> names = new TreeSet<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) names.add(m.group(1));
                }
            }
            // An empty result also fails, so a dump that printed nothing usable does not leave
            // every android: attr looking unknown.
            if (p.waitFor() != 0 || names.isEmpty()) fail("aapt dump resources " + framework + " failed");
            Files.write(cache, names);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    static int frameworkApiLevel(String aapt, Path framework) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "badging", framework.toString()).redirectErrorStream(true).start();
        String s = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Matcher m = Pattern.compile("versionCode='(\\d+)'").matcher(s);
        // The framework apk's versionCode is taken as its API level; when aapt prints none, 29 is
        // assumed.
        return m.find() ? Integer.parseInt(m.group(1)) : 29;
    }

    // ---------------------------------------------------------------- helpers

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        // The match stays inside the opening manifest tag, which may span lines, and the
        // whitespace before package keeps an attribute merely ending in package from matching; no
        // file or no attribute gives null.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is merged with errors and read to the end before waitFor, so the process cannot
        // stall on a full pipe.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(output);
            fail("aapt failed (exit " + rc + ")");
        }
        if (!output.isBlank()) System.out.print(output);
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Each file keeps its path relative to from, and an existing target file is never
                // overwritten.
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else if (!Files.exists(q)) Files.copy(p, q);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts every child before its parent, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void fail(String msg) {
        System.err.println("AndroidPrep: " + msg);
        // Callers rely on this never returning, for example main after a missing framework apk.
        System.exit(1);
    }
}
