/*
 * Keeps the batch screen's views for direct access. The constructor stores the 37 views in the
 * order of its parameters, then points 24 more fields at some of those same objects so listeners
 * can use other names for them. getRoot returns the top constraint layout, which root also holds.
 * No view is created or copied, so a change made through an alias shows on the original view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the batch screen (activity_image_batch_process); the other names are the ones its listeners read.
 */
public final class BatchProcessBinding implements ViewBinding {
    /**
     * This is the layout root; getRoot returns it, and root is the same object.
     */
    public final ConstraintLayout view;
    public final LinearLayout barConfig;
    public final LinearLayout barResult;
    public final MaterialButton btnConfigBack;
    public final MaterialButton btnResultBack;
    public final MaterialButton btnStartProcess;
    public final EditText etBatchHeight;
    public final EditText etBatchWidth;
    public final EditText etDpiCustom;
    public final LinearLayout llDpiGrid;
    public final LinearLayout llFinalResultItems;
    public final LinearLayout llFormatGrid;
    public final LinearLayout llModeItems;
    public final LinearLayout llPickedImages;
    public final LinearLayout llResultItems;
    public final LinearLayout panelCompress;
    public final LinearLayout panelDpi;
    public final LinearLayout panelFormat;
    public final LinearLayout panelResize;
    public final LinearProgressIndicator progressBar;
    public final SeekBar sbMaxCount;
    public final SeekBar sbQuality;
    public final NestedScrollView scrollConfig;
    public final NestedScrollView scrollMode;
    public final NestedScrollView scrollProcessing;
    public final NestedScrollView scrollResult;
    /**
     * Nested binding for the toolbar's own views; toolbar below holds the same binding.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView tvLockRatio;
    public final TextView tvMaxCount;
    public final TextView tvModeSub;
    public final TextView tvPickedCount;
    public final TextView tvProgressPercent;
    public final TextView tvProgressText;
    public final TextView tvQualityVal;
    public final TextView tvStatFail;
    public final TextView tvStatSuccess;
    public final TextView tvStatTotal;
    /**
     * From here on, every field is another name for a view stored above, and none has a
     * constructor argument of its own.
     */
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    /**
     * placeholderView is scrollMode and contentView is scrollConfig; footerView, next, is
     * barConfig.
     */
    public final NestedScrollView placeholderView;
    public final NestedScrollView contentView;
    public final LinearLayout footerView;
    /**
     * progressView is scrollProcessing, resultView is scrollResult and doneView is barResult.
     */
    public final NestedScrollView progressView;
    public final NestedScrollView resultView;
    public final LinearLayout doneView;
    /**
     * itemList is llResultItems, not llFinalResultItems, which has no alias.
     */
    public final LinearLayout itemList;
    /**
     * inputField is etDpiCustom; the width and height fields, etBatchWidth and etBatchHeight, have
     * no alias.
     */
    public final EditText inputField;
    /**
     * thumbContainer is llPickedImages, and pickedCountText is tvPickedCount.
     */
    public final LinearLayout thumbContainer;
    public final TextView pickedCountText;
    /**
     * maxLabel is tvMaxCount; sbMaxCount has no alias.
     */
    public final TextView maxLabel;
    /**
     * progressDetailText is tvProgressText and progressPercentText is tvProgressPercent;
     * progressBar has no alias.
     */
    public final TextView progressDetailText;
    public final TextView progressPercentText;
    /**
     * percentSlider is sbQuality, not sbMaxCount, despite its name.
     */
    public final SeekBar percentSlider;
    /**
     * percentValueText and qualityText are both tvQualityVal, so text written through one replaces
     * text written through the other: setting "80" on qualityText and then "90%" on
     * percentValueText leaves "90%" showing.
     */
    public final TextView percentValueText;
    public final TextView qualityText;
    /**
     * lockRatioButton is tvLockRatio, a TextView, and subtitleText is tvModeSub.
     */
    public final TextView lockRatioButton;
    public final TextView subtitleText;
    /**
     * The panel names do not follow the panel fields: percentPanel is panelCompress, quantityPanel
     * is panelFormat, lockRatioPanel is panelResize and sizePanel is panelDpi.
     */
    public final LinearLayout percentPanel;
    public final LinearLayout quantityPanel;
    public final LinearLayout lockRatioPanel;
    public final LinearLayout sizePanel;

    /**
     * Arguments are stored without null checks, so the caller must pass them in this exact order;
     * if two views of the same type are swapped, such as etBatchHeight and etBatchWidth, the code
     * still compiles and each view silently ends up under the other's name.
     */
    public BatchProcessBinding(ConstraintLayout view, LinearLayout barConfig, LinearLayout barResult, MaterialButton btnConfigBack, MaterialButton btnResultBack, MaterialButton btnStartProcess, EditText etBatchHeight, EditText etBatchWidth, EditText etDpiCustom, LinearLayout llDpiGrid, LinearLayout llFinalResultItems, LinearLayout llFormatGrid, LinearLayout llModeItems, LinearLayout llPickedImages, LinearLayout llResultItems, LinearLayout panelCompress, LinearLayout panelDpi, LinearLayout panelFormat, LinearLayout panelResize, LinearProgressIndicator progressBar, SeekBar sbMaxCount, SeekBar sbQuality, NestedScrollView scrollConfig, NestedScrollView scrollMode, NestedScrollView scrollProcessing, NestedScrollView scrollResult, ToolbarBinding toolbarBinding, TextView tvLockRatio, TextView tvMaxCount, TextView tvModeSub, TextView tvPickedCount, TextView tvProgressPercent, TextView tvProgressText, TextView tvQualityVal, TextView tvStatFail, TextView tvStatSuccess, TextView tvStatTotal) {
        this.view = view;
        this.barConfig = barConfig;
        this.barResult = barResult;
        this.btnConfigBack = btnConfigBack;
        this.btnResultBack = btnResultBack;
        this.btnStartProcess = btnStartProcess;
        this.etBatchHeight = etBatchHeight;
        this.etBatchWidth = etBatchWidth;
        this.etDpiCustom = etDpiCustom;
        this.llDpiGrid = llDpiGrid;
        this.llFinalResultItems = llFinalResultItems;
        this.llFormatGrid = llFormatGrid;
        this.llModeItems = llModeItems;
        this.llPickedImages = llPickedImages;
        this.llResultItems = llResultItems;
        this.panelCompress = panelCompress;
        this.panelDpi = panelDpi;
        this.panelFormat = panelFormat;
        this.panelResize = panelResize;
        this.progressBar = progressBar;
        this.sbMaxCount = sbMaxCount;
        this.sbQuality = sbQuality;
        this.scrollConfig = scrollConfig;
        this.scrollMode = scrollMode;
        this.scrollProcessing = scrollProcessing;
        this.scrollResult = scrollResult;
        this.toolbarBinding = toolbarBinding;
        this.tvLockRatio = tvLockRatio;
        this.tvMaxCount = tvMaxCount;
        this.tvModeSub = tvModeSub;
        this.tvPickedCount = tvPickedCount;
        this.tvProgressPercent = tvProgressPercent;
        this.tvProgressText = tvProgressText;
        this.tvQualityVal = tvQualityVal;
        this.tvStatFail = tvStatFail;
        this.tvStatSuccess = tvStatSuccess;
        this.tvStatTotal = tvStatTotal;
        // The aliases are assigned last, from the arguments already stored, so each one holds
        // exactly the object its original field holds.
        this.root = view;
        this.toolbar = toolbarBinding;
        this.placeholderView = scrollMode;
        this.contentView = scrollConfig;
        this.footerView = barConfig;
        this.progressView = scrollProcessing;
        this.resultView = scrollResult;
        this.doneView = barResult;
        this.itemList = llResultItems;
        this.inputField = etDpiCustom;
        this.thumbContainer = llPickedImages;
        this.pickedCountText = tvPickedCount;
        this.maxLabel = tvMaxCount;
        this.progressDetailText = tvProgressText;
        this.progressPercentText = tvProgressPercent;
        this.percentSlider = sbQuality;
        this.percentValueText = tvQualityVal;
        this.qualityText = tvQualityVal;
        this.lockRatioButton = tvLockRatio;
        this.subtitleText = tvModeSub;
        this.percentPanel = panelCompress;
        this.quantityPanel = panelFormat;
        this.lockRatioPanel = panelResize;
        this.sizePanel = panelDpi;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
