/*
 * Wraps the image stitch layout's views under generic names and again under the stitch screen's
 * own names. The static inflate method inflates the layout, finds each view by id, wraps the
 * toolbar in a ToolbarBinding and passes everything to the constructor in parameter order. It then
 * fills the two pick buttons, which have no constructor parameter. The constructor itself only
 * stores references, and getRoot returns the layout's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class ItemListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView labelOne;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView labelThree;
    @NonNull public final TextView labelFour;
    @NonNull public final ImageView emptyIcon;
    @NonNull public final RecyclerView itemList;
    @NonNull public final LinearLayout topPanel;
    @NonNull public final LinearLayout middlePanel;
    @NonNull public final LinearLayout bottomPanel;
    @NonNull public final ToolbarBinding adBanner;
    @NonNull public final MaterialCardView listCard;
    @NonNull public final MaterialButton primaryButton;
    @NonNull public final MaterialButton secondaryButton;
    @NonNull public final SeekBar volumeSeek;
    @NonNull public final SeekBar qualitySeek;

    // The stitch screen's names for the same views (ImageStitchActivity reads these, its listeners
    // the names above), and its two pick buttons.
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final RecyclerView rvImages;
    public final LinearLayout llStyleGrid;
    public final LinearLayout llBgColors;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnClear;
    public final MaterialCardView cardPreview;
    public final LinearLayout layoutLoading;
    /**
     * layoutLoading and progressView are both topPanel, the view found by the loading layout id,
     * so showing progress through either name shows the same LinearLayout.
     */
    public final LinearLayout progressView;
    public final TextView tvCount;
    public final TextView tvHint;
    public final SeekBar sbSpacing;
    public final SeekBar sbCorner;
    /**
     * Not final and not set by the constructor, so they stay null unless inflate, or other code,
     * assigns them after construction.
     */
    public MaterialButton btnAdd;
    public MaterialButton btnPick;

    public ItemListBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull MaterialButton primaryButton,
                           @NonNull MaterialButton secondaryButton,
                           @NonNull MaterialCardView listCard,
                           @NonNull ImageView emptyIcon,
                           @NonNull LinearLayout topPanel,
                           @NonNull LinearLayout middlePanel,
                           @NonNull LinearLayout bottomPanel,
                           @NonNull RecyclerView itemList,
                           @NonNull SeekBar volumeSeek,
                           @NonNull SeekBar qualitySeek,
                           @NonNull ToolbarBinding adBanner,
                           @NonNull TextView labelOne,
                           @NonNull TextView labelTwo,
                           @NonNull TextView labelThree,
                           @NonNull TextView labelFour) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.emptyIcon = emptyIcon;
        this.itemList = itemList;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.adBanner = adBanner;
        this.listCard = listCard;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.volumeSeek = volumeSeek;
        this.qualitySeek = qualitySeek;
        this.root = rootLayout;
        this.toolbar = adBanner;
        this.rvImages = itemList;
        this.llStyleGrid = middlePanel;
        this.llBgColors = bottomPanel;
        this.btnGenerate = primaryButton;
        this.btnClear = secondaryButton;
        this.cardPreview = listCard;
        this.layoutLoading = topPanel;
        this.progressView = topPanel;
        // tvCount and tvHint are titleText and subtitleText. labelOne through labelFour get no
        // second name.
        this.tvCount = titleText;
        this.tvHint = subtitleText;
        // sbSpacing is the bar passed as volumeSeek and sbCorner is the one passed as qualitySeek.
        this.sbSpacing = volumeSeek;
        this.sbCorner = qualitySeek;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The same instance as root.
        return rootLayout;
    }

    /** The stitch screen (activity_image_stitch); labelOne/labelFour show the corner and spacing values. */
    public static ItemListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root's layout params from the XML
        // are not resolved against a parent until the returned root is attached somewhere.
        View root = inflater.inflate(com.ralvonia.decompressionking.R.layout.activity_image_stitch, null, false);
        // Fetched as a MaterialToolbar and passed twice to ToolbarBinding; the screen then reaches
        // it through adBanner or toolbar.
        com.google.android.material.appbar.MaterialToolbar bar = root.findViewById(com.ralvonia.decompressionking.R.id.toolbar);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        // Arguments follow the constructor's order, not field order. For example, the view with id
        // iv_preview goes to emptyIcon and layout_loading goes to topPanel, which is why
        // layoutLoading and progressView resolve to it.
        ItemListBinding binding = new ItemListBinding((ConstraintLayout) root,
                root.findViewById(com.ralvonia.decompressionking.R.id.tv_count),
                root.findViewById(com.ralvonia.decompressionking.R.id.tv_hint),
                root.findViewById(com.ralvonia.decompressionking.R.id.btn_generate),
                root.findViewById(com.ralvonia.decompressionking.R.id.btn_clear),
                root.findViewById(com.ralvonia.decompressionking.R.id.card_preview),
                root.findViewById(com.ralvonia.decompressionking.R.id.iv_preview),
                root.findViewById(com.ralvonia.decompressionking.R.id.layout_loading),
                root.findViewById(com.ralvonia.decompressionking.R.id.ll_style_grid),
                root.findViewById(com.ralvonia.decompressionking.R.id.ll_bg_colors),
                root.findViewById(com.ralvonia.decompressionking.R.id.rv_images),
                root.findViewById(com.ralvonia.decompressionking.R.id.sb_spacing),
                root.findViewById(com.ralvonia.decompressionking.R.id.sb_corner),
                new ToolbarBinding(bar, bar, 2),
                root.findViewById(com.ralvonia.decompressionking.R.id.tv_corner_value),
                root.findViewById(com.ralvonia.decompressionking.R.id.tv_label_two),
                root.findViewById(com.ralvonia.decompressionking.R.id.tv_label_three),
                root.findViewById(com.ralvonia.decompressionking.R.id.tv_spacing_value));
        // Set after the constructor because it has no parameter for them. findViewById leaves
        // either one null if the layout lacks that id.
        binding.btnAdd = root.findViewById(com.ralvonia.decompressionking.R.id.btn_add);
        binding.btnPick = root.findViewById(com.ralvonia.decompressionking.R.id.btn_pick);
        return binding;
    }

}
