package filelist;

import java.io.File;

/**
 * Колбэк клика по строке файла в {@link BadgeFileAdapter}.
 */
public interface OnFileClickListener {

    /**
     * Вызывается при обычном клике по строке.
     *
     * @param file выбранный файл
     */
    void onFileClick(File file);
}
