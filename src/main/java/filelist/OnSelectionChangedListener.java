package filelist;

/**
 * Колбэк изменения количества выбранных элементов.
 */
public interface OnSelectionChangedListener {

    /**
     * Вызывается при изменении выбора.
     *
     * @param count текущее количество выбранных элементов
     */
    void onSelectionChanged(int count);
}
