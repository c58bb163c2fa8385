package filelist;

import java.io.File;

/**
 * Колбэк клика по файлу или папке в строке {@link FileSelectAdapter}.
 */
public interface OnFileTapListener {

    /**
     * Вызывается при клике по папке или по файлу вне режима выбора.
     *
     * @param file выбранный файл/папка
     */
    void onFileTap(File file);
}
