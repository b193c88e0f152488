package app.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Detects the device ROM once and caches it in static fields. rom holds the detected name and
 * romValue holds the property or display text it came from.
 */
public class RomUtil {
    public static String rom;
    public static String romValue;

    /**
     * Return whether the ROM running on the device is asus.
     * @return whether the ROM running on the device is asus
     */
    public static boolean isAsus() {
        return isRom("ASUS");
    }

    /**
     * Return whether the ROM running on the device is emui.
     * @return whether the ROM running on the device is emui
     */
    public static boolean isEmui() {
        return isRom("EMUI");
    }

    /**
     * Return whether the ROM running on the device is flyme.
     * @return whether the ROM running on the device is flyme
     */
    public static boolean isFlyme() {
        return isRom("FLYME");
    }

    /**
     * Return whether the ROM running on the device is htc.
     * @return whether the ROM running on the device is htc
     */
    public static boolean isHtc() {
        return isRom("HTC");
    }

    /**
     * Return whether the ROM running on the device is lenovo.
     * @return whether the ROM running on the device is lenovo
     */
    public static boolean isLenovo() {
        return isRom("LENOVO");
    }

    /**
     * Return whether the ROM running on the device is miui.
     * @return whether the ROM running on the device is miui
     */
    public static boolean isMiui() {
        return isRom("MIUI");
    }

    /**
     * Return whether the ROM running on the device is oneplus.
     * @return whether the ROM running on the device is oneplus
     */
    public static boolean isOneplus() {
        return isRom("ONEPLUS");
    }

    /**
     * Return whether the ROM running on the device is oppo.
     * @return whether the ROM running on the device is oppo
     */
    public static boolean isOppo() {
        return isRom("OPPO");
    }

    /**
     * Return whether the ROM running on the device is qihoo.
     * @return whether the ROM running on the device is qihoo
     */
    public static boolean isQihoo() {
        return isRom("QIKU") || isRom("360");
    }

    /**
     * Return whether the ROM running on the device is samsung.
     * @return whether the ROM running on the device is samsung
     */
    public static boolean isSamsung() {
        return isRom("SAMSUNG");
    }

    /**
     * Return whether the ROM running on the device is smartisan.
     * @return whether the ROM running on the device is smartisan
     */
    public static boolean isSmartisan() {
        return isRom("SMARTISAN");
    }

    /**
     * Return whether the ROM running on the device is vivo.
     * @return whether the ROM running on the device is vivo
     */
    public static boolean isVivo() {
        return isRom("VIVO");
    }

    /**
     * Return whether the ROM running on the device is zte.
     * @return whether the ROM running on the device is zte
     */
    public static boolean isZte() {
        return isRom("ZTE");
    }

    /**
     * Return whether the ROM running on the device is the param rom.
     * @param rom The type of rom.
     * @return whether the ROM running on the device is the param rom
     */
    public static boolean isRom(final String rom) {
        // Once rom is set, no further probing happens. Every later call only compares the cached
        // name, so the first detection decides for the life of the process.
        if (RomUtil.rom != null) {
            // The comparison is exact and case-sensitive, so callers must pass the upper-case
            // names used below.
            return RomUtil.rom.equals(rom);
        }
        // Probes run in a fixed order and the first non-empty property wins. Reordering them
        // changes the result on devices that report more than one.
        romValue = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romValue)) {
            RomUtil.rom = "MIUI";
            return RomUtil.rom.equals(rom);
        }
        romValue = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(romValue)) {
            RomUtil.rom = "EMUI";
            return RomUtil.rom.equals(rom);
        }
        romValue = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(romValue)) {
            RomUtil.rom = "OPPO";
            return RomUtil.rom.equals(rom);
        }
        romValue = getSystemProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(romValue)) {
            RomUtil.rom = "VIVO";
            return RomUtil.rom.equals(rom);
        }
        romValue = getSystemProperty("ro.smartisan.version");
        if (!TextUtils.isEmpty(romValue)) {
            RomUtil.rom = "SMARTISAN";
            return RomUtil.rom.equals(rom);
        }
        romValue = getSystemProperty("ro.lenovo.lvp.version");
        if (!TextUtils.isEmpty(romValue)) {
            RomUtil.rom = "LENOVO";
            return RomUtil.rom.equals(rom);
        }
        // Flyme is recognised from the display string, in any letter case, rather than from a
        // property.
        romValue = Build.DISPLAY;
        if (romValue.toUpperCase().contains("FLYME")) {
            RomUtil.rom = "FLYME";
            return RomUtil.rom.equals(rom);
        }
        // When no probe matches, rom falls back to the upper-cased manufacturer. QIKU, 360,
        // SAMSUNG and the other names without a probe can only match here.
        romValue = "unknown";
        RomUtil.rom = Build.MANUFACTURER.toUpperCase();
        return RomUtil.rom.equals(rom);
    }

    /**
     * Gets the ROM version.
     * @return the ROM version
     */
    public static String getRomVersion() {
        // Keeps only digits and dots. For example, "A1.2b3" becomes "1.23". A null or empty
        // property yields "".
        String version = getSystemProperty("ro.build.version.incremental");
        if (!TextUtils.isEmpty(version)) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < version.length(); i++) {
                char c = version.charAt(i);
                if (Character.isDigit(c) || c == '.') {
                    b.append(c);
                }
            }
            return b.toString();
        }
        return "";
    }

    /**
     * Gets the ROM value.
     * @return the ROM value
     */
    public static String getRomValue() {
        // Calls isRom("") only for its side effect of filling the cached fields.
        if (romValue == null) {
            isRom("");
        }
        return romValue;
    }

    /**
     * Gets the ROM.
     * @return the ROM
     */
    public static String getRom() {
        // Same as getRomValue: the empty argument just triggers detection.
        if (rom == null) {
            isRom("");
        }
        return rom;
    }

    /**
     * Gets the system property.
     * @param name The name of the property.
     * @return the system property
     */
    public static String getSystemProperty(final String name) {
        // Runs the getprop command and returns only the first line of its output. It returns null
        // on an IOException or when there is no output.
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        }catch (IOException ex) {
            Log.e("RomUtil", "Unable to read prop " + name, ex);
            return null;
        }finally {
            if (input != null) {
                try {
                    input.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
}
