/*
 * Masks personal data in text passed through a dynamic proxy. invoke takes the first argument and,
 * if it is a String, runs eight regular-expression replacements over it in a fixed order and
 * returns the result; in every other case it returns null. The proxy and the method called are
 * ignored, so every method routed here behaves the same way.
 */
package app.privacy2;

import com.ralvonia.decompressionking.App;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 敏感数据脱敏拦截器
 */
public final class SensitiveDataMasker implements InvocationHandler {

    private static final Pattern PHONE_PATTERN = Pattern.compile("1[3-9]\\d{9}");

    private static final Pattern ID_CARD_PATTERN = Pattern.compile("[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]");

    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9._%+\\-]+@[a-zA-Z0-9.\\-]+\\.[a-zA-Z]{2,}");

    /**
     * Matches a character from the first class, immediately followed by a character from the
     * second class and 2 to 30 more non-whitespace characters; both groups are replaced together.
     */
    private static final Pattern ADDRESS_PATTERN = Pattern.compile("([省市区县镇乡村])([路街道巷号楼层室][^\\s]{2,30})");

    private static final Pattern DATA_PATH_PATTERN = Pattern.compile("/data/data/[^\\s]+");

    private static final Pattern USER_PATH_PATTERN = Pattern.compile("/data/user/[^\\s]+");

    private static final Pattern SDCARD_PATH_PATTERN = Pattern.compile("/sdcard/[^\\s]+");

    private static final Pattern STORAGE_PATH_PATTERN = Pattern.compile("/storage/emulated/[^\\s]+");

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        App app = App.instance;
        if (args != null && args.length > 0) {
            Object input = args[0];
            if (input instanceof String) {
                String rawText = (String) input;

                if (rawText != null) {
                    // 中间变量传递状态 raw -> p1 -> p2 -> p3 -> p4 -> p5 -> p6 -> p7 -> p8
                    String p1 = PHONE_PATTERN.matcher(rawText).replaceAll("PHONE_***");
                    String p2 = ID_CARD_PATTERN.matcher(p1).replaceAll("IDCARD_***");
                    String p3 = EMAIL_PATTERN.matcher(p2).replaceAll("EMAIL_***");
                    String p4 = ADDRESS_PATTERN.matcher(p3).replaceAll("ADDR_***");
                    String p5 = DATA_PATH_PATTERN.matcher(p4).replaceAll("PATH_***");
                    String p6 = USER_PATH_PATTERN.matcher(p5).replaceAll("PATH_***");
                    String p7 = SDCARD_PATH_PATTERN.matcher(p6).replaceAll("PATH_***");
                    String p8 = STORAGE_PATH_PATTERN.matcher(p7).replaceAll("PATH_***");

                    return p8;
                }
            }
        }
        return null;
    }

}
