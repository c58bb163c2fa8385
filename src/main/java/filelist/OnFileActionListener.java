package filelist;

import java.io.File;

/**
 * Колбэк нажатия на кнопку действий (⋮) в строке {@link BadgeFileAdapter}.
 */
public interface OnFileActionListener {

    /**
     * Вызывается при нажатии на кнопку ⋮.
     *
     * @param file файл, для которого вызвано меню действий
     */
    void onFileAction(File file);
}
