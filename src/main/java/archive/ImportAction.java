/*
 * Pairs an import list entry's kind with its title. kind indexes PACKAGE_NAMES, which holds null
 * for kinds 0 and 1 because no app stands behind them.
 */
package archive;

/**
 * One import source of ExternalImportActivity's list, as ClickHandler case 26 reads it: kind 0
 * opens the system picker, 1 explains sharing, 2 to 5 are the apps whose received files
 * AppFileDetailActivity scans (PACKAGE_NAMES, by kind).
 */
public class ImportAction {
    /** Package of the app behind each kind, the keys of AppFileDetailActivity.app_directory_map. */
    public static final String[] PACKAGE_NAMES = {
            null, null, "com.tencent.mm", "com.tencent.mobileqq", "com.baidu.netdisk", "com.quark.browser"
    };

    /**
     * Ranges from 0 to 5, the indexes of PACKAGE_NAMES.
     */
    public final int kind;
    public final String title;

    public ImportAction(int kind, String title) {
        this.kind = kind;
        this.title = title;
    }
}
