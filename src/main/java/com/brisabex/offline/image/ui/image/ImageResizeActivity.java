/*
 * Previews an image scaled to a width and height typed into two text fields, and wires the
 * screen's views, banner and image picking. createBinding inflates and checks the layout first,
 * then setupViews attaches the banner and toolbar and shows the ratio-lock state, and setupData
 * attaches listeners that receive this activity. The picker launcher's result goes to a
 * CallbackDispatcher. getRealPathFromUri and copyUriToCache turn a content Uri into a file path,
 * either the media store's own path or a copy in the cache directory. sourceBitmap and ratioLocked
 * are state shared by the helpers: updatePreview scales from sourceBitmap and updateRatioLockUi
 * renders ratioLocked.
 */
package com.brisabex.offline.image.ui.image;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.activity.callback.CallbackDispatcher;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.databinding.ActivityImageResizeBinding;
import app.image.ui.AudioMergeViewHolder;
import app.image.ui.ResizeClickListener;
import app.image.ui.ResizePickerAction;
import androidx.activity.result.ActivityResultLauncher;
import app.lazy.LazyValue;
import app.permission.PermissionHelper;



import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageResizeActivity extends BaseActivity {
  public static final int STATE_CONTENT = 0;
  public static final int DEFAULT_INT = 0;

  /**
   * Holds a BannerAdHelper, as the casts in setupViews, onResume and onDestroy show, created by
   * ResizePickerAction index 0 on first getValue.
   */
  public final LazyValue adManagerLazy;
  public final ActivityResultLauncher pickImageLauncher;
  public String currentImagePath = "";
  /**
   * Stays null until an image is loaded; updatePreview does nothing while it is null.
   */
  public Bitmap sourceBitmap;
  /**
   * Starts locked, so the first updateRatioLockUi call in setupViews shows the locked styling.
   */
  public boolean ratioLocked = true;

  public boolean isBusy;

  /**
   * Both fields are set here because the Activity Result API requires registerForActivityResult to
   * be called before the activity reaches STARTED; registering later throws.
   */
  public ImageResizeActivity() {
    adManagerLazy = new LazyValue(new ResizePickerAction(this, 0));
    pickImageLauncher =
        registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 17));
  }

  /**
   * Static so listeners holding the activity can call it. It returns silently while either field
   * is empty or not an integer, so a half-typed value leaves the last preview on screen.
   */
  public static final void updatePreview(final ImageResizeActivity activity) {
    final Bitmap source = activity.sourceBitmap;
    if (null == source) {
      return;
    }
    final Editable widthText =
        ((ActivityImageResizeBinding) activity.getBinding()).etWidth.getText();
    if (null == widthText) {
      return;
    }
    // toIntOrNull yields null for text such as "", "-" or digits beyond int range, so those cases
    // stop here.
    final Integer widthValue = kotlin.text.StringsKt.toIntOrNull(widthText.toString());
    if (null == widthValue) {
      return;
    }
    final int targetW = widthValue;
    final Editable heightText =
        ((ActivityImageResizeBinding) activity.getBinding()).etHeight.getText();
    if (null == heightText) {
      return;
    }
    final Integer heightValue = kotlin.text.StringsKt.toIntOrNull(heightText.toString());
    if (null == heightValue) {
      return;
    }
    final int targetH = heightValue;

    // Each side must fall in 1..10000 inclusive; for example 0 x 600 or 12000 x 800 falls back to
    // the source bitmap and its own size.
    if (targetW <= 0 || targetH <= 0 || targetW > 10000 || targetH > 10000) {
      // 超出范围，显示原图
      ((ActivityImageResizeBinding) activity.getBinding()).ivPreview.setImageBitmap(source);
      ((ActivityImageResizeBinding) activity.getBinding())
          .tvOriginalInfo
          .setText(
              activity.getString(
                  R.string.resize_original_info, source.getWidth(), source.getHeight()));
      return;
    }

    // A new filtered bitmap is built on every valid edit from the unchanged source, so repeated
    // resizes never compound quality loss.
    final Bitmap scaled = Bitmap.createScaledBitmap(source, targetW, targetH, true);
    ((ActivityImageResizeBinding) activity.getBinding()).ivPreview.setImageBitmap(scaled);
    ((ActivityImageResizeBinding) activity.getBinding())
        .tvOriginalInfo
        .setText(activity.getString(R.string.resize_result_info, targetW, targetH));
  }

  // Binds the inflated layout; fails with the resource name of the first missing view.
  @Override
  public final ViewBinding createBinding() {
    // Inflated without a parent, so the root has no layout params until setContentView attaches
    // it.
    final View root = getLayoutInflater().inflate(R.layout.activity_image_resize, null, false);
    // id is reassigned before each lookup so that, after any break, it names the view that was
    // missing.
    int id = R.id.ad_banner_container;
    missingId:
    {
      // Some views, like this container, are only checked for presence and not kept in the
      // binding; the banner helper later finds it by id.
      if ((FrameLayout) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.btn_compare;
      final TextView btnCompare = (TextView) BindingViews.findChildViewById(root, id);
      if (btnCompare == null) {
        break missingId;
      }
      id = R.id.btn_generate;
      final MaterialButton btnGenerate = (MaterialButton) BindingViews.findChildViewById(root, id);
      if (btnGenerate == null) {
        break missingId;
      }
      id = R.id.btn_pick;
      final MaterialButton btnPick = (MaterialButton) BindingViews.findChildViewById(root, id);
      if (btnPick == null) {
        break missingId;
      }
      id = R.id.btn_readjust;
      final TextView btnReadjust = (TextView) BindingViews.findChildViewById(root, id);
      if (btnReadjust == null) {
        break missingId;
      }
      id = R.id.btn_reselect;
      final TextView btnReselect = (TextView) BindingViews.findChildViewById(root, id);
      if (btnReselect == null) {
        break missingId;
      }
      id = R.id.card_preview;
      final LinearLayout cardPreview = (LinearLayout) BindingViews.findChildViewById(root, id);
      if (cardPreview == null) {
        break missingId;
      }
      id = R.id.card_settings;
      if ((MaterialCardView) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.card_upload;
      final MaterialCardView cardUpload =
          (MaterialCardView) BindingViews.findChildViewById(root, id);
      if (cardUpload == null) {
        break missingId;
      }
      id = R.id.et_height;
      final EditText etHeight = (EditText) BindingViews.findChildViewById(root, id);
      if (etHeight == null) {
        break missingId;
      }
      id = R.id.et_width;
      final EditText etWidth = (EditText) BindingViews.findChildViewById(root, id);
      if (etWidth == null) {
        break missingId;
      }
      id = R.id.iv_preview;
      final ImageView ivPreview = (ImageView) BindingViews.findChildViewById(root, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.layout_bottom_bar;
      if ((LinearLayout) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.layout_compare_bar;
      final LinearLayout layoutCompareBar =
          (LinearLayout) BindingViews.findChildViewById(root, id);
      if (layoutCompareBar == null) {
        break missingId;
      }
      id = R.id.layout_height_input;
      if ((LinearLayout) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.layout_loading;
      if ((LinearLayout) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.layout_pick_hint;
      final LinearLayout layoutPickHint = (LinearLayout) BindingViews.findChildViewById(root, id);
      if (layoutPickHint == null) {
        break missingId;
      }
      id = R.id.layout_width_input;
      if ((LinearLayout) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.page_header;
      if ((PageHeaderView) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      if ((NestedScrollView) BindingViews.findChildViewById(root, id) == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final View toolbarView = BindingViews.findChildViewById(root, id);
      if (toolbarView == null) {
        break missingId;
      }
      final MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
      // The toolbar is the root of its own include binding, so the same view fills both arguments.
      final ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
      id = R.id.tv_input_error;
      final TextView tvInputError = (TextView) BindingViews.findChildViewById(root, id);
      if (tvInputError == null) {
        break missingId;
      }
      id = R.id.tv_lock_tip;
      final TextView tvLockTip = (TextView) BindingViews.findChildViewById(root, id);
      if (tvLockTip == null) {
        break missingId;
      }
      id = R.id.tv_lock_toggle;
      final TextView tvLockToggle = (TextView) BindingViews.findChildViewById(root, id);
      if (tvLockToggle == null) {
        break missingId;
      }
      id = R.id.tv_original_info;
      final TextView tvOriginalInfo = (TextView) BindingViews.findChildViewById(root, id);
      if (tvOriginalInfo == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so the
      // layout's root must be one.
      return new ActivityImageResizeBinding(
          (ConstraintLayout) root,
          btnCompare,
          btnGenerate,
          btnPick,
          btnReadjust,
          btnReselect,
          cardPreview,
          cardUpload,
          etHeight,
          etWidth,
          ivPreview,
          layoutCompareBar,
          layoutPickHint,
          toolbarBinding,
          tvInputError,
          tvLockTip,
          tvLockToggle,
          tvOriginalInfo);
    }
    // Reached only by a break, so id holds the first missing view's id and getResourceName turns
    // it into a readable name.
    final String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Every click listener gets this activity and a distinct index from 1 to 8, with 0 used for the
   * toolbar in setupViews; the two text watchers use indices 0 and 1 for width and height.
   */
  @Override
  public final void setupData() {
    ((ActivityImageResizeBinding) getBinding())
        .layoutPickHint
        .setOnClickListener(new ResizeClickListener(this, 1));
    ((ActivityImageResizeBinding) getBinding())
        .cardUpload
        .setOnClickListener(new ResizeClickListener(this, 2));
    ((ActivityImageResizeBinding) getBinding())
        .btnPick
        .setOnClickListener(new ResizeClickListener(this, 3));
    ((ActivityImageResizeBinding) getBinding())
        .btnReselect
        .setOnClickListener(new ResizeClickListener(this, 4));
    ((ActivityImageResizeBinding) getBinding())
        .tvLockToggle
        .setOnClickListener(new ResizeClickListener(this, 5));
    ((ActivityImageResizeBinding) getBinding())
        .etWidth
        .addTextChangedListener(new AudioMergeViewHolder(this, 0));
    ((ActivityImageResizeBinding) getBinding())
        .etHeight
        .addTextChangedListener(new AudioMergeViewHolder(this, 1));
    ((ActivityImageResizeBinding) getBinding())
        .btnGenerate
        .setOnClickListener(new ResizeClickListener(this, 6));
    ((ActivityImageResizeBinding) getBinding())
        .btnCompare
        .setOnClickListener(new ResizeClickListener(this, 7));
    ((ActivityImageResizeBinding) getBinding())
        .btnReadjust
        .setOnClickListener(new ResizeClickListener(this, 8));
  }

  /**
   * Requires createBinding to have run, since it reads the binding's root and toolbar.
   */
  @Override
  public final void setupViews() {
    ((BannerAdHelper) adManagerLazy.getValue())
        .bind(
            ((ActivityImageResizeBinding) getBinding()).root,
            R.id.ad_banner_container,
            AdType.BANNER_TOP);
    ((ActivityImageResizeBinding) getBinding())
        .toolbar
        .toolbar
        .setNavigationOnClickListener(new ResizeClickListener(this, 0));
    ((ActivityImageResizeBinding) getBinding())
        .toolbar
        .toolbar
        .setTitle(getString(R.string.resize_title));
    // Called here so the toggle's styling matches ratioLocked before any user tap.
    updateRatioLockUi();
  }

  @Override
  public final void onResume() {
    // The banner loads on every resume, after the framework's own resume work.
    super.onResume();
    ((BannerAdHelper) adManagerLazy.getValue()).load();
  }

  @Override
  public final void onDestroy() {
    ((BannerAdHelper) adManagerLazy.getValue()).release();
    // The banner is released before the superclass tears the activity down, while its views still
    // exist.
    super.onDestroy();
  }

  /**
   * GONE also frees the view's layout space, so views below it move up.
   */
  public final void hideLoading() {
    ((ActivityImageResizeBinding) getBinding()).tvInputError.setVisibility(View.GONE);
  }

  public final void requestImagePick() {
    // Passes two ResizePickerAction callbacks, indices 1 and 2; index 0 is the ad helper factory.
    PermissionHelper.request(
        this, new ResizePickerAction(this, 1), new ResizePickerAction(this, 2));
  }

  public final void updateRatioLockUi() {
    // The label string is the same in both states; the lock shows through the text colour and
    // whether the tip is visible.
    if (ratioLocked) {
      ((ActivityImageResizeBinding) getBinding())
          .tvLockToggle
          .setText(getString(R.string.resize_lock_ratio));
      ((ActivityImageResizeBinding) getBinding()).tvLockToggle.setTextColor(0xFF1677FF);
      ((ActivityImageResizeBinding) getBinding()).tvLockTip.setVisibility(View.VISIBLE);
    } else {
      ((ActivityImageResizeBinding) getBinding())
          .tvLockToggle
          .setText(getString(R.string.resize_lock_ratio));
      ((ActivityImageResizeBinding) getBinding()).tvLockToggle.setTextColor(0xFF86909C);
      ((ActivityImageResizeBinding) getBinding()).tvLockTip.setVisibility(View.GONE);
    }
  }

  /**
   * Returns null when the resolver gives no cursor, the cursor is empty, or the stored path is
   * null, empty or names no existing file; only the first row is read.
   */
  public final String getRealPathFromUri(final Uri uri) {
    final String[] projection = new String[] {MediaStore.Images.Media.DATA};
    final Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
    if (null != cursor) {
      try {
        if (cursor.moveToFirst()) {
          // getColumnIndexOrThrow throws IllegalArgumentException if the provider omits the DATA
          // column; the finally block still closes the cursor.
          final int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
          final String path = cursor.getString(idx);
          if (null != path && !path.isEmpty() && new File(path).exists()) {
            return path;
          }
        }
      } finally {
        // Runs on the early return too, so the cursor is closed on every path out of the try.
        cursor.close();
      }
    }
    return null;
  }

  /**
   * Copies the content into the cache directory and returns the copy's absolute path; an
   * IOException escapes unchecked through sneakyThrow.
   */
  public final String copyUriToCache(final Uri uri) {
    try {
      // The file is named from the current time in milliseconds with a .tmp suffix.
      final File cacheFile =
          new File(getCacheDir(), "input_" + System.currentTimeMillis() + ".tmp");
      final InputStream input = getContentResolver().openInputStream(uri);
      if (null != input) {
        // try-with-resources closes both streams, the output first, even if the copy fails
        // partway.
        try (InputStream source = input;
            FileOutputStream output = new FileOutputStream(cacheFile)) {
          // Streams the whole input through an 8192-byte buffer, so large images are never held in
          // memory at once.
          kotlin.io.ByteStreamsKt.copyTo(source, output, 8192);
        }
      }
      return cacheFile.getAbsolutePath();
    } catch (IOException e) {
      // The throw keyword satisfies the compiler's flow check; sneakyThrow itself always throws,
      // so nothing is returned.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown)
      throws T {
    // The cast is erased at runtime, so the original IOException is thrown unchanged; at the call
    // site T is inferred as RuntimeException, so no throws clause is needed.
    throw (T) thrown;
  }

    /** The view lookup and Kotlin runtime members this screen calls, under the name it uses. */
    static final class BindingViews {
        /**
         * Returns null instead of throwing when no descendant of root has the id, which
         * createBinding's null checks rely on.
         */
        static android.view.View findChildViewById(android.view.View root, int id) {
            return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        }
    }
}
