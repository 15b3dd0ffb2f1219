/*
 * Build step for build.xml: reads the list of sources in the build and writes which packages' R and R2 classes they
 * use (an import of P.R / P.R2, a qualified P.R.x / P.R2.x, or a bare R.x / R2.x in package P), so that aapt writes an
 * R class for each and the build copies R into R2 (butterknife's constant copy of R) once per package.
 * Usage: java build/RPackages.java <sources list> <manifest package> <properties file>
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public class RPackages {
    public static void main(String[] args) throws IOException {
        Pattern pkgDecl = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
        Pattern qualified = Pattern.compile("\\b((?:[a-z_][\\w]*\\.)+)(R2?)(?:[ \\t]*;|[ \\t]*$|\\.[a-z]+\\.)", Pattern.MULTILINE);
        Pattern bare = Pattern.compile("(?<![\\w.])(R2?)\\.(?:id|layout|string|drawable|color|dimen|style|styleable|attr|anim|array|mipmap|raw|menu|xml|integer|bool|font|animator|plurals|interpolator|transition)\\.");
        Set<String> r = new TreeSet<>(), r2 = new TreeSet<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            String file = line.trim();
            if (file.isEmpty() || !Files.exists(Paths.get(file))) continue;
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            Matcher p = pkgDecl.matcher(text);
            String own = p.find() ? p.group(1) : "";
            boolean importsR = false, importsR2 = false;
            for (Matcher m = qualified.matcher(text); m.find(); ) {
                String pkg = m.group(1).substring(0, m.group(1).length() - 1);
                if (pkg.startsWith("android") || pkg.startsWith("import ")) continue;
                (m.group(2).equals("R") ? r : r2).add(pkg);
                if (m.group(2).equals("R")) importsR = true; else importsR2 = true;
            }
            for (Matcher m = bare.matcher(text); m.find(); ) {
                if (m.group(1).equals("R") && !importsR) r.add(own);
                if (m.group(1).equals("R2") && !importsR2) r2.add(own);
            }
        }
        r.addAll(r2);
        r.removeIf(p -> p.isEmpty() || p.equals(args[1]) || p.startsWith("androidx.") || p.startsWith("com.google.android.material"));
        Properties out = new Properties();
        out.setProperty("app.packages", String.join(":", r));
        StringBuilder includes = new StringBuilder();
        for (String p : r2) includes.append(includes.length() > 0 ? "," : "").append(p.replace('.', '/')).append("/R.java");
        out.setProperty("r2.includes", includes.length() > 0 ? includes.toString() : "none");
        try (OutputStream o = Files.newOutputStream(Paths.get(args[2]))) { out.store(o, "written by build/RPackages.java"); }
    }
}
