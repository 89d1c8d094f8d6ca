/*
 * A File.listFiles filter for counting cores; HomeFragmentTest counts them with the same pattern.
 */
package app.homepage;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the cpu0, cpu1, ... entries of /sys/devices/system/cpu/, one per CPU core.
 */
public class CpuCoreFilter implements FileFilter {
    public CpuCoreFilter(HomeFragment fragment) {
    }

    @Override
    public boolean accept(File pathname) {
        // Pattern.matches needs the whole name to match, so cpu12 passes while cpufreq and cpuidle
        // don't.
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }
}
