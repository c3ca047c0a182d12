/*
 * Builds one aapt command line step by step in cmd and then runs it. The order of the steps
 * matters: old outputs are wiped, the app's resources and assets go in first, then each AAR's
 * extracted folders are added in sorted order, then --extra-packages. The tool exits with aapt's
 * status if aapt fails, and otherwise removes generated Manifest.java files.
 */
import java.io.*; import java.nio.file.*; import java.util.*; import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * java AarRes.java AAPT FRAMEWORK_APK MANIFEST APP_RES AAR_DIR WORK_DIR R_DIR OUT_APK [EXTRA_PACKAGES]
 * Extracts res/ (and assets/) of every AAR in AAR_DIR into WORK_DIR, reads each AAR's package from its
 * AndroidManifest.xml, then runs aapt (v1) once: app res first, AAR res dirs as overlays, R.java for the app
 * package plus every AAR package (--extra-packages) into R_DIR, compiled resources into OUT_APK.
 */
public class AarRes {
    public static void main(String[] a) throws Exception {
        String aapt = a[0], framework = a[1], manifest = a[2];
        Path appRes = Paths.get(a[3]), aarDir = Paths.get(a[4]), work = Paths.get(a[5]), rDir = Paths.get(a[6]), apk = Paths.get(a[7]);
        // WORK_DIR and R_DIR are wiped first so that resources or R.java files left by an earlier
        // run cannot leak into this one.
        deleteTree(work); deleteTree(rDir); Files.createDirectories(work); Files.createDirectories(rDir);
        Files.createDirectories(apk.toAbsolutePath().getParent());
        // appPkg is checked against each AAR's package below so that the app's own R is never
        // requested again through --extra-packages.
        String appPkg = packageOf(Files.readAllBytes(Paths.get(manifest)));
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest, "-I", framework, "-J", rDir.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // App assets are looked up in the folder that holds the manifest, not under APP_RES.
        Path appAssets = Paths.get(manifest).toAbsolutePath().getParent().resolve("assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        Set<String> pkgs = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir))
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
        // Sorting by file name fixes the order of the -S and -A overlays, so the same set of AARs
        // always gives the same command.
        Collections.sort(aars);
        for (Path aar : aars) {
            // Each AAR gets its own extraction folder named after its file; for example, lib.aar
            // goes to WORK_DIR/lib.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve(name);
            String pkg = null; boolean hasR = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String m = e.getName();
                    if (m.equals("AndroidManifest.xml")) try (InputStream in = z.getInputStream(e)) { pkg = packageOf(in.readAllBytes()); }
                    // A non-empty R.txt marks the library as one that needs an R class even when
                    // it ships no res/ folder. An unknown size of -1 also counts.
                    if (m.equals("R.txt") && e.getSize() != 0) hasR = true;
                    if (e.isDirectory() || !(m.startsWith("res/") || m.startsWith("assets/"))) continue;
                    Path t = dir.resolve(m).normalize();
                    // Entry paths that normalize outside the AAR's own folder are skipped.
                    if (!t.startsWith(dir)) continue;
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
            // Any AAR that has an extracted res/ folder also gets an R class, whatever R.txt says.
            if (Files.isDirectory(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); hasR = true; }
            if (Files.isDirectory(dir.resolve("assets"))) { cmd.add("-A"); cmd.add(dir.resolve("assets").toString()); }
            // The TreeSet drops duplicate packages and keeps them sorted. An AAR with no
            // AndroidManifest.xml, or with the app's own package, adds nothing.
            if (hasR && pkg != null && !pkg.equals(appPkg)) pkgs.add(pkg);
        }
        // packages of libraries that are not AARs here (stand-ins) but whose code imports their R
        if (a.length > 8) pkgs.addAll(Arrays.asList(a[8].split(":")));
        // The flag is passed only when at least one package is left, as a colon-joined list such
        // as com.a:com.b.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        System.out.println("AarRes: " + aars.size() + " AARs, R for " + appPkg + " + " + pkgs.size() + " packages");
        // inheritIO sends aapt's own output straight to this tool's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // On failure the full command is printed so it can be rerun by hand, and the tool exits
        // with aapt's own nonzero status.
        if (rc != 0) { System.out.println(String.join(" ", cmd)); System.err.println("AarRes: aapt exited with " + rc); System.exit(rc); }
        // the app keeps its own Manifest class (permission names) in src/main/java
        try (java.util.stream.Stream<Path> st = Files.walk(rDir)) {
            // Every Manifest.java under R_DIR is deleted, including any generated for the extra
            // packages.
            st.filter(x -> x.getFileName().toString().equals("Manifest.java")).forEach(x -> x.toFile().delete());
        }
    }

    /**
     * Returns the package attribute of the root element. DOCTYPE declarations are turned off, so a
     * manifest that has one makes parse throw and stops the tool.
     */
    static String packageOf(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement().getAttribute("package");
    }

    /**
     * Walking in reverse path order deletes children before their parents, because a folder can
     * only be removed once it is empty. A failed delete is ignored.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
