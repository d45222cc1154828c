/*
 * Loads Jetifier's default mapping config once and builds one processor from it. For each AAR path
 * given, it writes a transformed copy beside the file and then moves that copy over the original.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Rewrites the support-library references of older AARs to AndroidX, as the Android Gradle plugin's
 * Jetifier does. Usage: java -cp JETIFIER_CLASSPATH tools/Jetify.java FILE.aar...  (each file in place)
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, false, false, false, null);
        for (String arg : args) {
            File in = new File(arg);
            // The output goes to a sibling file first, so the input is never read and written at
            // once.
            File out = new File(in.getParentFile(), in.getName() + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(in, out)), false, false);
            // If no output file appears, the input is left as it was.
            if (out.exists()) {
                Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
