/*
 * Screen that gathers audio files for compression and lets the user choose a compression mode and,
 * in custom mode, the format, bitrate, sample rate and channel count through chip groups. Files
 * come from the launching intent, where the "input_paths" list wins over the single "input_path",
 * and from a picker launcher. Each file goes through addFile, which rejects duplicates, anything
 * past 50 files, and missing, empty or oversized files. Accepted files are appended to the shared
 * files list that backs the RecyclerView adapter, then handed to a lifecycle-scoped coroutine. The
 * selected* fields hold the current choices, and their defaults match the chips that setupViews
 * pre-checks.
 */
package com.brisabex.offline.audio.ui.audio;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.binding2.CompressBinding;
import app.binding2.ToolbarBinding;


import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import app.audio.AudioCompressChipListener;
import app.audio.CompressClickListener;
import app.audio.CompressDurationUpdate;
import app.audio.CompressItemHandler;
import app.audio.ConvertFileAdapter;
import app.audio.ConvertFileItem;

import androidx.activity.result.contract.ActivityResultContracts;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;





/** Audio compress */
public final class AudioCompressActivity extends BaseActivity {

  /**
   * Chip labels for the format group, added in this order; "MP3" is pre-checked to match the
   * selectedFormat default.
   */
  public static final List FORMATS = kotlin.collections.CollectionsKt.listOf(new String[] {"MP3", "M4A", "AAC"});
  /**
   * Each value becomes a chip labelled with "K" appended (for example "128K") and tagged with the
   * Integer itself, so checkChipByTag can find it by value.
   */
  public static final List BITRATES = kotlin.collections.CollectionsKt.listOf(new Integer[] {64, 96, 128, 192});
  /**
   * Index-matched with SAMPLE_RATE_LABELS: the chip built from label i is tagged with rate i, so
   * both lists must keep the same length and order. Index 3 (44100, "44.1kHz") is the pre-checked
   * default.
   */
  public static final List SAMPLE_RATES =
      kotlin.collections.CollectionsKt.listOf(new Integer[] {16000, 22050, 32000, 44100});
  public static final List SAMPLE_RATE_LABELS =
      kotlin.collections.CollectionsKt.listOf(new String[] {"16kHz", "22kHz", "32kHz", "44.1kHz"});

  /**
   * Built on the first getValue call, which setupViews, onResume or onDestroy makes; later calls
   * return the same helper.
   */
  public final kotlin.Lazy adHelper =
      kotlin.LazyKt.lazy(
          () -> new BannerAdHelper(this));

  /**
   * Holds ConvertFileItem entries and is passed directly to the adapter, so every add or remove
   * must be followed by the matching notify call on fileAdapter and by updateCounts.
   */
  public final ArrayList files = new ArrayList();
  public ConvertFileAdapter fileAdapter;
  /**
   * Empty until setupViews stores the localized "smart" label; updateModeHint compares it against
   * the mode strings, so an empty value changes nothing.
   */
  public String selectedMode = "";
  public String selectedFormat = "MP3";
  /**
   * The defaults below equal the chips pre-checked in setupViews: 128 kbps, 44100 Hz (sample-rate
   * index 3) and 2 channels (stereo, the first channel chip).
   */
  public int selectedBitrate = 128;
  public int selectedSampleRate = 44100;
  public int selectedChannels = 2;

  /**
   * Registered in the constructor because activity result launchers must be registered before the
   * activity reaches the STARTED state; its result goes to the listener created with code 4.
   */
  public final androidx.activity.result.ActivityResultLauncher filePickerLauncher;

  public AudioCompressActivity() {
    ActivityResultContracts.StartActivityForResult openDocumentContract = new ActivityResultContracts.StartActivityForResult();
    filePickerLauncher =
        registerForActivityResult(
            openDocumentContract,
            new AudioCompressChipListener(this, 4));
  }

  // 跳转到 AudioPreviewActivity 播放
  public static final void openPreview(AudioCompressActivity activity, String path, String title) {
    // Privacy is checked before anything else, so without agreement the user sees a toast even
    // when the path is empty or invalid.
    if (!activity.isPrivacyAgreed()) { // 若用户未同意隐私协议，则不继续走该逻辑
      activity.showPrivacyWarning();
      return;
    }
    // Empty and invalid paths return silently, with no toast.
    if (path.length() == 0) { // 若音频路径为空，则不继续
      return;
    }
    if (!app.util.StringUtils.isValidPath(path)) {
      return;
    }
    // The preview screen receives the path and display title under the "file_path" and "file_name"
    // extras.
    Intent intent = new Intent(activity, AudioPreviewActivity.class);
    intent.putExtra("file_path", path);
    intent.putExtra("file_name", title);
    activity.startActivity(intent);
  }

  @Override
  public final androidx.viewbinding.ViewBinding createBinding() {
    // Inflated without a parent; the root view is cast to LinearLayout when the binding is built
    // below.
    View view = getLayoutInflater().inflate(R.layout.activity_audio_compress, null, false);
    // id always holds the ID that was looked up last, so when a lookup fails and the nesting falls
    // through, the exception names that view. For example, if cg_format is missing, id is
    // R.id.cg_format when the throw is reached.
    int id = R.id.bottom_bar;
    // bottom_bar and, further down, scroll_content are only checked for presence and are not
    // passed into the binding.
    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottom_bar) != null) {
      id = R.id.btn_add_more;
      MaterialButton addMoreButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_add_more);
      if (addMoreButton != null) {
        id = R.id.btn_start_compress;
        MaterialButton startCompressButton =
            (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_start_compress);
        if (startCompressButton != null) {
          id = R.id.cg_bitrate;
          ChipGroup bitrateGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cg_bitrate);
          if (bitrateGroup != null) {
            id = R.id.cg_channels;
            ChipGroup channelsGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cg_channels);
            if (channelsGroup != null) {
              id = R.id.cg_format;
              ChipGroup formatGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cg_format);
              if (formatGroup != null) {
                id = R.id.cg_mode;
                ChipGroup modeGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cg_mode);
                if (modeGroup != null) {
                  id = R.id.cg_sample_rate;
                  ChipGroup sampleRateGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cg_sample_rate);
                  if (sampleRateGroup != null) {
                    id = R.id.layout_ad_banner;
                    View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                    if (adBannerView != null) {
                      FrameLayout adBannerLayout = (FrameLayout) adBannerView;
                      id = R.id.layout_custom_params;
                      LinearLayout customParamsLayout =
                          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_custom_params);
                      if (customParamsLayout != null) {
                        id = R.id.layout_empty;
                        LinearLayout emptyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_empty);
                        if (emptyLayout != null) {
                          id = R.id.rv_files;
                          RecyclerView filesRecyclerView =
                              (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_files);
                          if (filesRecyclerView != null) {
                            id = R.id.scroll_content;
                            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scroll_content) != null) {
                              id = R.id.toolbar;
                              View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                              if (toolbarView != null) {
                                MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                // The same toolbar view fills both toolbar arguments of the nested
                                // binding.
                                ToolbarBinding toolbarBinding =
                                    new ToolbarBinding(toolbar, toolbar, 0);
                                id = R.id.tv_bottom_count;
                                TextView tvBottomCount =
                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_bottom_count);
                                if (tvBottomCount != null) {
                                  id = R.id.tv_file_count;
                                  TextView tvFileCount =
                                      (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_count);
                                  if (tvFileCount != null) {
                                    id = R.id.tv_mode_hint;
                                    TextView tvModeHint =
                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_mode_hint);
                                    if (tvModeHint != null) {
                                      id = R.id.tv_reset_params;
                                      TextView tvResetParams =
                                          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_reset_params);
                                      if (tvResetParams != null) {
                                        return new CompressBinding(
                                            (LinearLayout) view,
                                            addMoreButton,
                                            startCompressButton,
                                            bitrateGroup,
                                            channelsGroup,
                                            formatGroup,
                                            modeGroup,
                                            sampleRateGroup,
                                            customParamsLayout,
                                            emptyLayout,
                                            filesRecyclerView,
                                            toolbarBinding,
                                            tvBottomCount,
                                            tvFileCount,
                                            tvModeHint,
                                            tvResetParams);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void setupViews() {
    // The adapter shares the files list; the three handlers differ only in their 0–2 codes, which
    // select the action each handles.
    fileAdapter =
        new ConvertFileAdapter(
            files,
            new CompressItemHandler(this, 0),
            new CompressItemHandler(this, 1),
            new CompressItemHandler(this, 2));

    ((CompressBinding) getBinding()).filesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    ((CompressBinding) getBinding()).filesRecyclerView.setAdapter(fileAdapter);

    // Modes are localized strings, and the selected one is later matched by string equality
    // against these same resources.
    List modeOptions =
        kotlin.collections.CollectionsKt.listOf(
            new String[] {
              getString(R.string.audio_compress_mode_smart),
              getString(R.string.audio_compress_mode_balanced),
              getString(R.string.audio_compress_mode_custom)
            });
    for (Object mode : modeOptions) {
      Chip chip = createChip((String) mode);
      ((CompressBinding) getBinding()).modeGroup.addView(chip);
      // Only the "smart" chip starts checked, and selectedMode is set here before updateModeHint
      // reads it.
      if (kotlin.jvm.internal.Intrinsics.areEqual(mode, getString(R.string.audio_compress_mode_smart))) {
        chip.setChecked(true);
        selectedMode = (String) mode;
      }
    }
    ((CompressBinding) getBinding())
        .modeGroup
        .setOnCheckedStateChangeListener(
            new AudioCompressChipListener(this, 5));

    for (Object format : FORMATS) {
      Chip chip = createChip((String) format);
      ((CompressBinding) getBinding()).cgFormat.addView(chip);
      if (kotlin.jvm.internal.Intrinsics.areEqual(format, "MP3")) {
        chip.setChecked(true);
      }
    }
    ((CompressBinding) getBinding())
        .cgFormat
        .setOnCheckedStateChangeListener(
            new AudioCompressChipListener(this, 0));

    // The Integer tag, rather than the "K" label, is what identifies a bitrate chip.
    for (Object bitrate : BITRATES) {
      int rate = ((Number) bitrate).intValue();
      Chip chip = createChip(rate + "K");
      chip.setTag(rate);
      ((CompressBinding) getBinding()).cgBitrate.addView(chip);
      if (rate == 128) {
        chip.setChecked(true);
      }
    }
    ((CompressBinding) getBinding())
        .cgBitrate
        .setOnCheckedStateChangeListener(
            new AudioCompressChipListener(this, 1));

    // index pairs each label with the rate at the same position in SAMPLE_RATES; a shorter
    // SAMPLE_RATES list would throw here.
    int index = 0;
    Iterator iterator = SAMPLE_RATE_LABELS.iterator();
    while (iterator.hasNext()) {
      Object label = iterator.next();
      Chip chip = createChip((String) label);
      chip.setTag(SAMPLE_RATES.get(index));
      ((CompressBinding) getBinding()).cgSampleRate.addView(chip);
      if (index == 3) {
        chip.setChecked(true);
      }
      index++;
    }
    ((CompressBinding) getBinding())
        .cgSampleRate
        .setOnCheckedStateChangeListener(
            new AudioCompressChipListener(this, 2));

    // Each pair carries a label and a channel count (stereo 2, mono 1); the count becomes the chip
    // tag, and the first pair, stereo, is pre-checked.
    List channelOptions =
        kotlin.collections.CollectionsKt.listOf(
            new kotlin.Pair[] {
              new kotlin.Pair(getString(R.string.audio_compress_channel_stereo), 2),
              new kotlin.Pair(getString(R.string.audio_compress_channel_mono), 1)
            });
    int channelIndex = 0;
    Iterator channelIterator = channelOptions.iterator();
    while (channelIterator.hasNext()) {
      Object option = channelIterator.next();
      kotlin.Pair formatColor = (kotlin.Pair) option;
      String channelLabel = (String) formatColor.getFirst();
      int channelValue = ((Number) formatColor.getSecond()).intValue();
      Chip chip = createChip(channelLabel);
      chip.setTag(channelValue);
      ((CompressBinding) getBinding()).cgChannels.addView(chip);
      if (channelIndex == 0) {
        chip.setChecked(true);
      }
      channelIndex++;
    }
    ((CompressBinding) getBinding())
        .cgChannels
        .setOnCheckedStateChangeListener(
            new AudioCompressChipListener(this, 3));

    // updateModeHint runs after selectedMode is set above. updateCounts runs after loading because
    // addFile only refreshes the counts when it accepts a file, so with zero files the empty state
    // would otherwise never be set.
    updateModeHint();
    loadInputFiles();
    updateCounts();

    // 压缩页广告横幅
    BannerAdHelper.bindBottom(
        (BannerAdHelper) adHelper.getValue(),
        ((CompressBinding) getBinding()).root,
        R.id.layout_ad_banner);
  }

  /**
   * Wires the toolbar title and the four click targets; the CompressClickListener codes 0–3 select
   * navigation, add more, reset parameters and start compression.
   */
  @Override
  public final void setupData() {
    ((CompressBinding) getBinding())
        .toolbarBinding
        .titleToolbar
        .setTitle(getString(R.string.audio_compress_title));
    ((CompressBinding) getBinding())
        .toolbarBinding
        .titleToolbar
        .setNavigationOnClickListener(new CompressClickListener(this, 0));
    ((CompressBinding) getBinding())
        .addMoreButton
        .setOnClickListener(new CompressClickListener(this, 1));
    ((CompressBinding) getBinding())
        .tvResetParams
        .setOnClickListener(new CompressClickListener(this, 2));
    ((CompressBinding) getBinding())
        .startCompressButton
        .setOnClickListener(new CompressClickListener(this, 3));
  }

  /**
   * Checks run in order: duplicate, then cap, then existence and size. A duplicate is reported as
   * a duplicate even when the list is full.
   */
  public final void addFile(String path) {
    ArrayList items = files;
    boolean exists = false;
    if (!items.isEmpty()) {
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) {
        // Duplicates are found by exact string equality of inputPath, so the same file reached
        // through a differently written path is not treated as a duplicate.
        if (kotlin.jvm.internal.Intrinsics.areEqual(((ConvertFileItem) iterator.next()).inputPath, path)) {
          exists = true;
          break;
        }
      }
    }
    if (exists) {
      String msg = getString(R.string.audio_compress_file_duplicate);
      showToast(msg);
      return;
    }
    // Rejects once 50 items exist, so the 51st file gets the limit toast.
    if (items.size() >= 50) {
      String msg =
          getString(R.string.audio_compress_max_files, Integer.valueOf(50));
      showToast(msg);
      return;
    }
    File file = new File(path);
    // Missing or zero-length files are dropped silently, with no toast.
    if (file.exists() && file.length() != 0) {
      // 209715200 bytes is 200 × 1024 × 1024. The test is strictly greater, so a file of exactly
      // that size is accepted.
      if (file.length() > 209715200) {
        String msg = getString(R.string.audio_compress_file_too_large);
        showToast(msg);
        return;
      }
      // 计算插入位置，通知 RecyclerView 精准刷新
      int newIndex = items.size();
      String fileName = file.getName();
      // Text after the last dot, upper-cased with Locale.ROOT so the result does not depend on the
      // device language: "song.mp3" gives "MP3", and a name without a dot gives an empty string.
      String extension = kotlin.io.FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
      long fileLength = file.length();
      items.add(new ConvertFileItem(path, fileName, extension, fileLength, 0L));
      fileAdapter.notifyItemInserted(newIndex);
      updateCounts();
      // 在页面生命周期协程中处理新加入的文件
      kotlinx.coroutines.BuildersKt.launch(
          androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompressDurationUpdate(this, path, null));
    }
  }

  /**
   * Without privacy agreement nothing is loaded; onResume retries whenever the list is empty.
   */
  public final void loadInputFiles() {
    if (!isPrivacyAgreed()) {
      return;
    }
    String str = getIntent().getStringExtra("input_path");
    Iterable iterable = getIntent().getStringArrayListExtra("input_paths");
    // When the "input_paths" list is present, "input_path" is ignored, even if the list is empty.
    if (iterable != null) {
      for (Object path : iterable) {
        addFile((String) path);
      }
      return;
    }
    if (str != null) {
      addFile(str);
    }
  }

  /**
   * Every chip group uses this builder, so each chip is checkable with the check icon hidden and
   * shares the same color state lists.
   */
  public final Chip createChip(String label) {
    Chip chip = new Chip(this, null, 0);
    chip.setText(label);
    chip.setCheckable(true);
    chip.setCheckedIconVisible(false);
    chip.setChipBackgroundColor(androidx.core.content.ContextCompat.getColorStateList(chip.getContext(), R.color.audio_chip_bg_color));
    chip.setTextColor(androidx.core.content.ContextCompat.getColorStateList(chip.getContext(), R.color.audio_chip_text_color));
    chip.setChipStrokeColor(androidx.core.content.ContextCompat.getColorStateList(chip.getContext(), R.color.audio_chip_stroke_color));
    // getDimension returns pixels, and that value is divided by the screen density before being
    // applied as the stroke width.
    chip.setChipStrokeWidth(
        chip.getResources().getDimension(R.dimen.audio_chip_stroke_width)
            / chip.getResources().getDisplayMetrics().density);
    return chip;
  }

  /**
   * 8 is View.GONE and 0 is View.VISIBLE. Only the custom mode shows the parameter layout; smart
   * and balanced hide it. A selectedMode that matches no mode string leaves the hint and layout
   * unchanged.
   */
  public final void updateModeHint() {
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        selectedMode, getString(R.string.audio_compress_mode_smart))) {
      String hint = getString(R.string.audio_compress_mode_smart_hint);
      ((CompressBinding) getBinding()).tvModeHint.setText(hint);
      ((CompressBinding) getBinding()).customParamsLayout.setVisibility(8);
      return;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        selectedMode, getString(R.string.audio_compress_mode_balanced))) {
      String hint = getString(R.string.audio_compress_mode_balanced_hint);
      ((CompressBinding) getBinding()).tvModeHint.setText(hint);
      ((CompressBinding) getBinding()).customParamsLayout.setVisibility(8);
      return;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        selectedMode, getString(R.string.audio_compress_mode_custom))) {
      String hint = getString(R.string.audio_compress_mode_custom_hint);
      ((CompressBinding) getBinding()).tvModeHint.setText(hint);
      ((CompressBinding) getBinding()).customParamsLayout.setVisibility(0);
    }
  }

  public final void showPrivacyWarning() {
    String msg = getString(R.string.audio_compress_privacy_required);
    showToast(msg);
  }

  /**
   * Children that are not Chip are skipped. The first chip whose tag equals the given value is
   * checked, so passing Integer 128 selects the "128K" chip. If nothing matches, nothing changes.
   */
  public final void checkChipByTag(ChipGroup group, Object tag) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      Chip chip = child instanceof Chip ? (Chip) child : null;
      if (chip != null && kotlin.jvm.internal.Intrinsics.areEqual(chip.getTag(), tag)) {
        chip.setChecked(true);
        return;
      }
    }
  }

  /**
   * Both count strings are formatted with the current list size. The empty layout and the list are
   * shown exclusively: with 0 files only the empty layout is visible and the start button is
   * disabled.
   */
  public final void updateCounts() {
    int count = files.size();
    ((CompressBinding) getBinding())
        .tvBottomCount
        .setText(getString(R.string.audio_compress_bottom_count, count));
    ((CompressBinding) getBinding())
        .tvFileCount
        .setText(getString(R.string.audio_compress_file_count, count));
    // 当没有文件时，开始按钮不可点击
    ((CompressBinding) getBinding()).startCompressButton.setEnabled(count > 0);

    ((CompressBinding) getBinding()).emptyLayout.setVisibility(count == 0 ? 0 : 8);
    ((CompressBinding) getBinding()).filesRecyclerView.setVisibility(count > 0 ? 0 : 8);
  }

  /**
   * The ad helper is released before the superclass teardown; reading adHelper here creates it if
   * it was never used.
   */
  @Override
  public final void onDestroy() {
    ((BannerAdHelper) adHelper.getValue()).release();
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void onResume() {
    // The banner is loaded on every resume, not only the first.
    super.onResume();
    ((BannerAdHelper) adHelper.getValue()).load();

    // 列表为空时尝试加载传入的文件
    if (files.isEmpty()) {
      // Reloading only when the list is empty retries intent files that were skipped earlier, for
      // example before privacy was agreed. It also means that if the user removes every file, the
      // intent's files are added again on the next resume.
      loadInputFiles();
    }
  }
}
