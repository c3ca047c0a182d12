import java.io.*; import java.nio.file.*; import java.util.Collections; import java.util.zip.*;
/** java AarClasses.java AAR_DIR OUT_DIR: copies the .class files of every AAR's classes.jar and libs/*.jar into OUT_DIR. */
public class AarClasses {
    public static void main(String[] a) throws IOException {
        Path out = Paths.get(a[1]); Files.createDirectories(out); int n = 0;
        // A missing AAR_DIR is not an error: nothing is copied and the printed count is 0.
        if (Files.isDirectory(Paths.get(a[0])))
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(a[0]), "*.aar")) {
            for (Path aar : aars) try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String m = e.getName();
                    if (m.equals("classes.jar") || (m.startsWith("libs/") && m.endsWith(".jar")))
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                                // Entries whose normalized path would land outside OUT_DIR, such
                                // as ../x.class, are skipped.
                                Path t = out.resolve(c.getName()).normalize();
                                if (!t.startsWith(out)) continue;
                                Files.createDirectories(t.getParent());
                                // A class with the same path in a later jar overwrites the earlier
                                // copy, and n counts copies, not distinct files.
                                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); n++;
                            }
                        }
                }
            }
        }
        System.out.println("AarClasses: " + n + " classes into " + out);
    }
}
