package filelist;

/**
 * Колбэк обновления количества выбранных элементов.
 */
public interface OnSelectionCountListener {

    /**
     * Вызывается при изменении количества выбранных элементов.
     *
     * @param count текущее количество выбранных элементов
     */
    void onSelectionChanged(int count);
}
