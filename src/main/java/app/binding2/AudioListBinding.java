/*
 * Combines a list screen and a file row under one binding type. The first constructor binds a
 * search field, progress bar, list, empty label and a nested ad banner binding into final fields.
 * The second constructor binds a card row: it first runs the first constructor with all nulls,
 * then fills a group of non-final fields. getRoot picks whichever root is present, so each
 * construction path returns its own top view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.AdBannerBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_audio_list.
 */
public final class AudioListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText inputField;
    /**
     * A nested AdBannerBinding from the app.binding package, held whole so its views are reached
     * through its own fields.
     */
    public final AdBannerBinding layoutAdBanner;
    public final TextInputLayout layoutSearch;
    public final ProgressBar progressBar;
    public final RecyclerView rvAudio;
    public final TextView tvEmpty;

    public AudioListBinding(LinearLayout rootView, TextInputEditText inputField, AdBannerBinding layoutAdBanner, TextInputLayout layoutSearch, ProgressBar progressBar, RecyclerView rvAudio, TextView tvEmpty) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.layoutAdBanner = layoutAdBanner;
        this.layoutSearch = layoutSearch;
        this.progressBar = progressBar;
        this.rvAudio = rvAudio;
        this.tvEmpty = tvEmpty;
    }

    /** The merge file row (item_merge_file) under this name: MultiTypeListAdapter view type 1. */
    public com.google.android.material.card.MaterialCardView cardView;
    /**
     * These row fields are declared as View even though the constructor receives ImageView and
     * TextView arguments. Callers get only View methods unless they cast. Only nameText keeps its
     * TextView type, so text can be set on it directly. The row constructor sets these fields
     * afterwards; the first constructor leaves all of them null.
     */
    public View dragHandle;
    public View removeButton;
    public TextView nameText;
    public View sizeText;
    public View indexText;
    public View pageCountText;

    /**
     * Row constructor. All seven final list fields end up null, so code holding a row instance
     * must not touch rvAudio, inputField or the other list fields.
     */
    public AudioListBinding(com.google.android.material.card.MaterialCardView cardView, android.widget.ImageView dragHandle, android.widget.ImageView removeButton, TextView nameText, TextView sizeText, TextView indexText, TextView pageCountText) {
        // The cast to LinearLayout is needed because both constructors take seven parameters. An
        // all-null call would match both and fail to compile as ambiguous, or resolve back to this
        // same constructor.
        this((LinearLayout) null, null, null, null, null, null, null);
        this.cardView = cardView;
        this.dragHandle = dragHandle;
        this.removeButton = removeButton;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.indexText = indexText;
        this.pageCountText = pageCountText;
    }

    /**
     * Example: a row instance has a null rootView, so cardView is returned. A list instance
     * returns rootView. If rootView was passed as null there, cardView is also null and the result
     * is null.
     */
    @Override
    public View getRoot() {
        return rootView != null ? rootView : cardView;
    }
}
