/*
 * Build step for build.xml: jetifies every AAR the build uses (support-library references -> AndroidX), unpacks each
 * into its own folder, applies the two resource fixes aapt1 needs (deps notes: <id name=..> items and android: attrs
 * with a format), puts the classes of classes.jar and libs/*.jar into the class output folder, and writes the -S
 * arguments and manifest packages for aapt to a properties file.
 * Usage: java -cp <jetifier jars> build/Aars.java <aar dir> <unpack dir> <classes dir> <properties file>
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs once per properties file: the properties file doubles as the marker that the step is done.
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), unpack = Paths.get(args[1]), classes = Paths.get(args[2]), props = Paths.get(args[3]);
        // An existing properties file skips the whole step, so deleting it is what forces the AARs
        // to be unpacked again.
        if (Files.exists(props)) return;
        Path jetified = unpack.resolve("jetified");
        Files.createDirectories(jetified);
        List<Path> inputs;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order in which AARs are unpacked and copied. That order decides
            // which file wins when two jars hold the same class, and it also sets the order of the
            // -S arguments and packages.
            inputs = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // The insertion order follows the sorted inputs.
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (Path in : inputs) mappings.add(new FileMapping(in.toFile(), jetified.resolve(in.getFileName()).toFile()));
        // Writes a jetified copy of each AAR under the same file name into the jetified folder.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(mappings, true, false);
        StringBuilder res = new StringBuilder(), packages = new StringBuilder();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path in : inputs) {
            String name = in.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = unpack.resolve(name);
            Path aar = jetified.resolve(in.getFileName());
            // Uses the jetified copy when one was written, and otherwise the untouched input.
            unzip(Files.exists(aar) ? aar : in, dir);
            Path resDir = dir.resolve("res");
            // fixValues runs only when res is a directory, and its count is both the fix pass and
            // the test. A res folder with no files adds no -S argument; one with three files adds
            // " -S <absolute res path>".
            if (Files.isDirectory(resDir) && fixValues(resDir) > 0) res.append(" -S ").append(resDir.toAbsolutePath());
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = pkg.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                // The package is added whenever the AAR has a res folder, even an empty one that
                // gave no -S argument.
                if (m.find() && Files.isDirectory(resDir)) packages.append(':').append(m.group(1));
            }
            // All jars unpack into the one classes folder with REPLACE_EXISTING, so a class in a
            // later jar overwrites the same path from an earlier one.
            if (Files.exists(dir.resolve("classes.jar"))) unzipClasses(dir.resolve("classes.jar"), classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(jar, classes);
            }
        }
        Properties p = new Properties();
        // trim drops the leading space that each append starts with.
        p.setProperty("aar.res", res.toString().trim());
        // The first character is the leading colon. For example, ":a.b:c.d" becomes "a.b:c.d", and
        // with no packages the value is an empty string.
        p.setProperty("aar.packages", packages.length() > 0 ? packages.substring(1) : "");
        try (OutputStream out = Files.newOutputStream(props)) { p.store(out, "written by build/Aars.java"); }
    }

    /** Returns how many files the res folder holds; fixes values*.xml in place. */
    static int fixValues(Path res) throws IOException {
        // Every regular file under res is counted, not just the values files that get rewritten.
        int[] count = {0};
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                count[0]++;
                // Only .xml files whose parent folder name starts with values are edited;
                // values-v21 matches too.
                if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
                String xml = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                // For example, <id name="foo"/> becomes <item type="id" name="foo"/>. The second
                // replace drops a format attribute only where it comes directly before a name
                // starting with android:.
                String fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                // Files are rewritten only when a replacement changed them, so untouched files
                // keep their timestamps.
                if (!fixed.equals(xml)) Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
        return count[0];
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Resolved against the unpack folder and normalized, so an entry such as ../x
                // points outside the folder.
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes, because the zip stream ends at each entry
                // boundary.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // && binds tighter than ||, so the .SF test applies only to names under META-INF.
                // module-info.class is skipped at any depth.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && n.endsWith(".SF")) continue;
                Path out = classes.resolve(n).normalize();
                // Skips entries whose normalized path falls outside the classes folder.
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
