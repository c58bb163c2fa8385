package app.filebrowser;

/**
 * Marks the activity that hosts the document browser and list as a picker: their rows show and
 * change the selection only under such a host (PdfPickerActivity).
 */
public interface PdfPickerListener {
}
