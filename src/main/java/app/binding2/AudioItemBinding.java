/*
 * One class serves two different layouts: the picker row and a searchable list. Each constructor
 * fills only its own group of fields and sets every field of the other group to null. rootView is
 * the only field both constructors fill, so getRoot works either way. Code that uses this type
 * must know which constructor built the instance and read only that group's fields. Reading the
 * other group's fields is certain to yield null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of item_audio_picker; the second constructor binds fragment_doc_file_list (the document
 * picker's list tab) into the fields named by its ids.
 */
public final class AudioItemBinding implements ViewBinding {
    /**
     * Filled by both constructors and returned by getRoot. It is the one field never deliberately
     * nulled here.
     */
    public final LinearLayout rootView;
    public final ImageView ivAudioIcon;
    public final ImageView selectIndicator;
    public final LinearLayout iconBackground;
    public final TextView dateView;
    public final TextView formatTagView;
    public final TextView infoView;
    public final TextView nameView;
    /**
     * The searchable-list group. Only the second constructor sets these fields; an instance built
     * by the row constructor holds null in all seven.
     */
    public final android.widget.EditText etSearch;
    public final ImageView ivClearSearch;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutSearchBar;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView rvFiles;
    public final TextView tvEmpty;

    /**
     * Row constructor: binds the icon, indicator and four text fields and nulls the seven list
     * fields. Example: for an instance built here, rvFiles is null, so calling rvFiles.setAdapter
     * throws a NullPointerException.
     */
    public AudioItemBinding(LinearLayout rootView, ImageView ivAudioIcon, ImageView selectIndicator, LinearLayout iconBackground, TextView dateView, TextView formatTagView, TextView infoView, TextView nameView) {
        this.rootView = rootView;
        this.ivAudioIcon = ivAudioIcon;
        this.selectIndicator = selectIndicator;
        this.iconBackground = iconBackground;
        this.dateView = dateView;
        this.formatTagView = formatTagView;
        this.infoView = infoView;
        this.nameView = nameView;
        this.etSearch = null;
        this.ivClearSearch = null;
        this.layoutEmpty = null;
        this.layoutSearchBar = null;
        this.progressBar = null;
        this.rvFiles = null;
        this.tvEmpty = null;
    }

    /**
     * List constructor: the reverse of the row constructor. It nulls the seven row fields and
     * keeps the list views, so nameView and dateView are null on such an instance.
     */
    public AudioItemBinding(LinearLayout rootView, android.widget.EditText etSearch, ImageView ivClearSearch, LinearLayout layoutEmpty, LinearLayout layoutSearchBar, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView rvFiles, TextView tvEmpty) {
        this.rootView = rootView;
        this.ivAudioIcon = null;
        this.selectIndicator = null;
        this.iconBackground = null;
        this.dateView = null;
        this.formatTagView = null;
        this.infoView = null;
        this.nameView = null;
        this.etSearch = etSearch;
        this.ivClearSearch = ivClearSearch;
        this.layoutEmpty = layoutEmpty;
        this.layoutSearchBar = layoutSearchBar;
        this.progressBar = progressBar;
        this.rvFiles = rvFiles;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Returns rootView whichever constructor ran. A null root argument yields null here.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
