/*
 * Works out once which vendor ROM the device runs, and its version, by probing vendor-specific
 * system properties through the getprop command, then answers every later query from that cached
 * result. matchesRom does the probing on its first call and stores the outcome in two static
 * fields; every is* check, getName and getVersion go through it, so whichever runs first pays for
 * the child processes and later calls only compare strings.
 */
package pro.capture.screenshot.component.permission;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Detects the device ROM and its version from system properties.
 */
    public class RomUtil {

        /**
         * Both stay null until the first matchesRom call, which sets them together on every branch
         * of the detection chain.
         */
        private static String romName;
        private static String romVersion;

        public static boolean isEmui() {
            return matchesRom("EMUI");
        }

        public static boolean isMiui() {
            return matchesRom("MIUI");
        }

        public static boolean isVivo() {
            return matchesRom("VIVO");
        }

        public static boolean isOppo() {
            return matchesRom("OPPO");
        }

        public static boolean isFlyme() {
            return matchesRom("FLYME");
        }

        public static boolean isQihoo() {
            // Detection never assigns QIKU or 360 from a property, so this can only match through
            // the manufacturer fallback at the end of matchesRom.
            return matchesRom("QIKU") || matchesRom("360");
        }

        public static boolean isSmartisan() {
            return matchesRom("SMARTISAN");
        }

        public static boolean isSamsung() {
            return matchesRom("SAMSUNG");
        }

        public static boolean isLenovo() {
            return matchesRom("LENOVO");
        }

        public static String getName() {
            if (romName == null) {
                // The boolean result is ignored; the call is made only to fill the cached fields.
                matchesRom("");
            }
            return romName;
        }

        public static String getVersion() {
            if (romVersion == null) {
                matchesRom("");
            }
            return romVersion;
        }

        /**
         * Compares rom with the cached name, running detection first if nothing is cached; the
         * comparison is case-sensitive, so callers pass upper-case names. Properties are tried in
         * a fixed order and the first non-empty one wins, so a device reporting both the MIUI and
         * the EMUI property is treated as MIUI.
         */
        public static boolean matchesRom(String rom) {
            if (romName != null) {
                return romName.equals(rom);
            } else {
                romVersion = readSystemProperty("ro.miui.ui.version.name");
                // TextUtils.isEmpty treats both a failed read (null) and an empty line as no
                // value, which moves detection on to the next property.
                if (!TextUtils.isEmpty(romVersion)) {
                    romName = "MIUI";
                } else {
                    romVersion = readSystemProperty("ro.build.version.emui");
                    if (!TextUtils.isEmpty(romVersion)) {
                        romName = "EMUI";
                    } else {
                        romVersion = readSystemProperty("ro.build.version.opporom");
                        if (!TextUtils.isEmpty(romVersion)) {
                            romName = "OPPO";
                        } else {
                            romVersion = readSystemProperty("ro.vivo.os.version");
                            if (!TextUtils.isEmpty(romVersion)) {
                                romName = "VIVO";
                            } else {
                                romVersion = readSystemProperty("ro.smartisan.version");
                                if (!TextUtils.isEmpty(romVersion)) {
                                    romName = "SMARTISAN";
                                } else {
                                    romVersion = readSystemProperty("ro.lenovo.lvp.version");
                                    if (!TextUtils.isEmpty(romVersion)) {
                                        romName = "LENOVO";
                                    } else {
                                        // Flyme is recognised from the build display string rather
                                        // than from a property, and on a match that whole string
                                        // is kept as the version.
                                        romVersion = Build.DISPLAY;
                                        if (romVersion.toUpperCase().contains("FLYME")) {
                                            romName = "FLYME";
                                        } else {
                                            // Nothing matched: the version becomes the literal
                                            // unknown and the name becomes the manufacturer in
                                            // upper case, which is how isSamsung, isQihoo or any
                                            // unlisted vendor can match.
                                            romVersion = "unknown";
                                            romName = Build.MANUFACTURER.toUpperCase();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return romName.equals(rom);
            }
        }

        /**
         * Returns the first line the getprop command prints for one property, null if the command
         * cannot be started, and null as well when the output ends before any line.
         */
        public static String readSystemProperty(String propName) {
            BufferedReader input = null;
            Process p = null;
            try {
                p = Runtime.getRuntime().exec("getprop " + propName);
                input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                return input.readLine();
            } catch (IOException ex) {
                Log.e("RomUtil", "Unable to read prop " + propName, ex);
                return null;
            } finally {
                // The reader and the process are released in finally, so each call closes its
                // stream and destroys its child process whether the read succeeded or threw.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (p != null) {
                    p.destroy();
                }
            }
        }
    }
