/*
 * Accepts a file only when its whole name, not just part of it, matches the pattern; with
 * cpu[0-9]+, cpu12 passes and cpufreq fails.
 */
package app.concurrent;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {

    public final Pattern pattern;

    public PatternFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file) {
        return this.pattern.matcher(file.getName()).matches();
    }
}
