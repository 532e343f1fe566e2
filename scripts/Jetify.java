// Rewrites an old AAR's android.support references to AndroidX with the real jetifier (as Android's
// Gradle build does for such libraries). Usage: java -cp <jetifier jars> scripts/Jetify.java FILE.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Runs the jetifier once over a single AAR given as the only argument. Without an argument,
 * args[0] throws before any file is touched.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File in = new File(args[0]);
        // The output is written beside the input, for example lib.aar gives lib.aar.jetified.aar.
        File out = new File(args[0] + ".jetified.aar");
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
        // Moving the output over the input with REPLACE_EXISTING makes the rewrite in place and
        // leaves no extra file behind.
        Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
