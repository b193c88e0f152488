/*
 * String helpers for word capitalisation, readable file sizes, resource lookups through the
 * context from the AppConfig service, and joining plain or styled sequences. capitalizeWords
 * relies on containsChar for its delimiter tests.
 */
package app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import service.ServiceLocator;
import api.AppConfig;

public class TextUtil {
    public static String capitalizeWords(String text, char... delimiters) {
        // delimLen is -1 for null delimiters, meaning whitespace separates words, and 0 for an
        // empty array, which returns text unchanged.
        final int delimLen = delimiters == null ? -1 : delimiters.length;
        if (TextUtils.isEmpty(text) || delimLen == 0) {
            return text;
        }
        final char[] buffer = text.toCharArray();
        boolean capitalizeNext = true;
        for (int i = 0; i < buffer.length; i++) {
            final char ch = buffer[i];
            // The first character, and each character after a delimiter, is title-cased; the rest
            // are kept as they are. For example, "hello big-world" with delimiters ' ' and '-'
            // gives "Hello Big-World".
            if (containsChar(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }

    public static String formatFileSize(long fileSize) {
        if (fileSize <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole power of 1024 below the size. For 1536 bytes,
        // log10(1536)/log10(1024) is about 1.06, giving group 1 and "1.5 KB". Non-positive sizes
        // return "0" with no unit.
        int digitGroups = (int) (Math.log10((double)fileSize)/Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands, so 1024000 bytes gives
        // "1,000 KB".
        DecimalFormat df = new DecimalFormat("#,##0.#");
        return df.format(fileSize/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * 根据资源ID获取对应的字符串
     * @param resId 资源ID
     * @return 字符串
     */
    public static String getResString(int resId){
        return ServiceLocator.get(AppConfig.class).getContext().getResources().getString(resId);
    }

    /**
     * Each param is a string resource id that is resolved first, then substituted into the format
     * resource as a string argument.
     */
    public static String getFormattedString(int format, int... params) {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        String[] textParams = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            textParams[i] = context.getString(params[i]);
        }
        return context.getResources().getString(format, textParams);
    }

    public static String getStringArrayItem(int resId, int index) {
        // index must lie within the array, otherwise ArrayIndexOutOfBoundsException is thrown.
        return ServiceLocator.get(AppConfig.class).getContext().getResources().getStringArray(resId)[index];
    }

    public static String[] getStringArray2(int resId) {
        return ServiceLocator.get(AppConfig.class).getContext().getResources().getStringArray(resId);
    }

    /**
     * 根据资源ID获取对应的文本
     * @param resId 资源ID
     * @return 文本
     */
    public static CharSequence getResText(int resId){
        return ServiceLocator.get(AppConfig.class).getContext().getResources().getText(resId);
    }

    public static boolean containsChar(char ch, char[] chars) {
        if (chars == null) {
            // A null delimiter array means whitespace delimits words.
            return Character.isWhitespace(ch);
        }
        for (char c : chars) {
            if (ch == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(final CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 连接字符串
     */
    public static CharSequence joinSequences(final CharSequence separator, final List<? extends CharSequence> sequences) {
        if (sequences == null || sequences.isEmpty()) return "";
        // If any element is Spanned, the result is a SpannedString that keeps the styling;
        // otherwise it is a plain String. The separator goes only between elements, so [a, b, c]
        // with ", " gives "a, b, c".
        boolean isSpanned = false;
        for (CharSequence s : sequences) {
            if (s instanceof Spanned) {
                isSpanned = true;
                break;
            }
        }
        Iterator<? extends CharSequence> it = sequences.iterator();
        if (isSpanned) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            while (it.hasNext()) {
                ssb.append(it.next());
                if (it.hasNext()) {
                    ssb.append(separator);
                }
            }
            return new SpannedString(ssb);
        } else {
            StringBuilder sb = new StringBuilder();
            while (it.hasNext()) {
                sb.append(it.next());
                if (it.hasNext()) {
                    sb.append(separator);
                }
            }
            return sb.toString();
        }
    }
}
