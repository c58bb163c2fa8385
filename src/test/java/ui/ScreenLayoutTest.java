/*
 * Inflates the listed tool layouts and launches every manifest activity at a fixed size, then
 * walks their view trees for layout faults. It looks for leaves that overlap outside a
 * FrameLayout, controls off the screen and outside a scroller, buttons that are too small or
 * blank, toolbars with a back listener but no arrow, and text that reads as its own id. Each check
 * appends a readable message to a list instead of failing at once, and each test asserts that the
 * list is empty, so one run reports every fault. measure lays a root out at WIDTH x HEIGHT, and
 * bounds, scroller and shown turn positions into root coordinates for overlaps.
 */
package ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.ralvonia.decompressionking.R;

import app.renbetec.WatermarkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The tool screens' layouts on a 400x800 dp phone: every control has its own place that can be reached and tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutTest {
    /**
     * Passed straight to MeasureSpec and layout, so these are pixel sizes.
     */
    private static final int WIDTH = 400;
    private static final int HEIGHT = 800;
    /**
     * In dp. Each check multiplies it by the display density before comparing it with pixel sizes.
     */
    private static final int MIN_TAP = 32;
    /**
     * A leaf whose shown part misses this rectangle is ignored in the overlap pairs of a
     * whole-screen check.
     */
    private static final Rect SCREEN = new Rect(0, 0, WIDTH, HEIGHT);
    /** The checked screens and, after each, the buttons and fields that must show a word, picture or width. */
    private static final String[][] SCREENS = {
            {"activity_audio_file_picker"}, {"activity_audio_preview", "btn_retry"}, {"activity_doc_preview", "btn_open_external"},
            {"activity_pdf_preview"}, {"activity_gif_compress"}, {"activity_gif_crop_trim"},
            {"activity_gif_frame_extract", "btn_select_all"}, {"activity_gif_media_picker"}, {"activity_gif_merge", "btn_action"},
            {"activity_gif_speed"}, {"activity_gif_split", "btn_action"}, {"activity_gif_to_image"}, {"activity_gif_to_video"},
            {"activity_images_to_gif", "btn_add_more"},
            {"activity_video_to_gif", "btn_play_small", "btn_rewind", "btn_forward", "btn_trim_start", "btn_trim_end"},
            {"activity_audio_compress", "btn_add_more"}, {"activity_audio_format_convert", "btn_add_more", "btn_start_convert"},
            {"activity_audio_merge", "btn_add_more", "btn_start_merge"},
            {"activity_audio_speed", "btn_add_more", "btn_start_speed", "btn_speed_decrease", "btn_speed_increase", "btn_pitch_decrease", "btn_pitch_increase"},
            {"activity_audio_trim", "btn_add_more", "btn_start_trim"},
            {"activity_doc_convert_result", "btn_save", "btn_fullscreen"}, {"activity_gif_convert_result", "btn_fullscreen"},
            {"activity_pdf_delete_pages", "btn_select_all", "btn_invert_select"}, {"activity_pdf_extract", "btn_select_all", "btn_invert_select"},
            {"activity_pdf_rotate", "btn_select_all", "btn_clear_select"}, {"activity_pdf_organize", "btn_reset"},
            {"activity_excel_to_pdf", "btn_reselect"}, {"activity_ppt_to_pdf", "btn_reselect"}, {"activity_txt_to_pdf", "btn_reselect"},
            {"activity_word_to_pdf", "btn_reselect"}, {"activity_pdf_to_pdfa", "btn_reselect", "btn_prev_page", "btn_next_page"},
            {"activity_pdf_to_txt", "btn_reselect"},
            {"activity_pdf_to_word", "btn_reselect", "btn_prev_page", "btn_next_page", "et_start_page", "et_end_page"},
            {"activity_pdf_to_excel", "btn_reselect", "btn_prev_page", "btn_next_page", "et_start_page", "et_end_page"},
            {"activity_pdf_to_ppt", "btn_reselect", "btn_prev_page", "btn_next_page", "et_start_page", "et_end_page"},
            {"item_file_list", "iv_more"}, {"item_app_file_list", "iv_more"}, {"item_document_list", "iv_more"}, {"fragment_audio_file_browser"},
    };

    /**
     * Themed with AppTheme so theme attributes in the layouts resolve and Material widgets, which
     * check their theme, can be inflated.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyControlHasItsOwnPlaceAndShowsAWordOrPicture() {
        List<String> faults = new ArrayList<>();
        for (String[] screen : SCREENS) {
            // getIdentifier returns 0 for an unknown layout name, and inflating 0 throws, which
            // fails the test rather than listing a fault.
            int layout = context.getResources().getIdentifier(screen[0], "layout", context.getPackageName());
            View root = inflate(layout);
            // screen is false here, so every leaf counts as a control and every pair is compared,
            // whether or not it is on the screen.
            faults.addAll(overlaps(screen[0], root, false));
            faults.addAll(blankButtons(screen[0], root));
            // Each listed id gets its own fresh inflation, so making one control visible does not
            // change how the next is checked.
            for (int k = 1; k < screen.length; k++) faults.addAll(shows(screen[0], layout, screen[k]));
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Buttons (and picture buttons named btn_) that show neither a word nor a picture, whether shown or not yet. */
    private static List<String> blankButtons(String name, View view) {
        List<String> faults = new ArrayList<>();
        // Only views without children are tested, so a ViewGroup with a btn_ id is never reported
        // itself.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) faults.addAll(blankButtons(name, ((ViewGroup) view).getChildAt(i)));
        } else if (id(view).contains("#btn_") && view.getHeight() > 0 && Math.min(view.getWidth(), view.getHeight()) < MIN_TAP * view.getResources().getDisplayMetrics().density) {
            faults.add(name + ": " + id(view) + " is " + view.getWidth() + "x" + view.getHeight());
        } else if (!(view instanceof CompoundButton) && (view instanceof Button || id(view).contains("#btn_")) && blank(view)) {
            faults.add(name + ": " + id(view) + (view instanceof ImageView ? " shows no picture" : " shows no word"));
        }
        return faults;
    }

    /** A picture that shows nothing, or a button (not a field) with neither a word nor an icon. */
    private static boolean blank(View view) {
        // Any view that is neither an ImageView nor a TextView is never blank. A MaterialButton
        // with an icon counts as showing something even without text.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() == null;
        return view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() == 0
                && !(view instanceof MaterialButton && ((MaterialButton) view).getIcon() != null);
    }

    /**
     * Every activity of the manifest, opened after the consent with storage granted (the archive list with two archives on the
     * phone, the image size and filter screens also after a picture is picked), drawn at 400x800 dp: no shown view with a click
     * listener has no size, no control lies outside the screen and outside a scroller, no two shown views overlap outside a
     * FrameLayout, and no text reads as its own id.
     */
    @Test
    @Config(application = com.ralvonia.decompressionking.App.class)
    public void everyActivityCanBeUsedAtPhoneSize() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A fresh config is made and both consent flags are set before any activity is built, so
        // every launch sees them.
        config.AppConfig.instance = new config.AppConfig(app);
        config.AppConfig.getInstance().setPrivacyAgreed(true);
        config.AppConfig.getInstance().markPrivacyDialogHandled();
        // Robolectric's app-ops shadow records the mode that a check of the
        // manage-external-storage op returns for this uid and package.
        org.robolectric.Shadows.shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        java.io.File root = android.os.Environment.getExternalStorageDirectory();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(root.getPath());
        root.mkdirs();
        // The shared media index list is cleared first, so entries from earlier tests do not add
        // to the two archives made here. Each archive holds one entry.
        com.ralvonia.decompressionking.ui.ArchiveJobsTest.MediaIndex.files.clear();
        for (String name : new String[] {"a.zip", "b.zip"}) {
            java.io.File zip = new java.io.File(root, name);
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
                out.putNextEntry(new java.util.zip.ZipEntry("a.txt"));
                out.write("a".getBytes());
            }
            com.ralvonia.decompressionking.ui.ArchiveJobsTest.MediaIndex.files.add(zip);
        }
        // A system property such as screens=ImageSizeActivity,ImageFilterActivity limits the run
        // to those simple class names; empty runs every activity.
        String only = System.getProperty("screens", "");
        List<String> faults = new ArrayList<>();
        for (android.content.pm.ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (!only.isEmpty() && !java.util.Arrays.asList(only.split(",")).contains(name)) continue;
            // The phone's media index: the picture for the image screens, the two archives for the others.
            if (name.startsWith("Image")) {
                com.brisabex.offline.image.ImageJobsTest.Media.file = com.brisabex.offline.image.ImageJobsTest.picture("in.png", android.graphics.Bitmap.CompressFormat.PNG);
                // The image screens get a provider registered under the media authority that
                // serves the picture made just above; the other screens get the one listing the
                // two archives.
                org.robolectric.Robolectric.buildContentProvider(com.brisabex.offline.image.ImageJobsTest.Media.class).create("media");
            } else {
                org.robolectric.Robolectric.setupContentProvider(com.ralvonia.decompressionking.ui.ArchiveJobsTest.MediaIndex.class, "media");
            }
            android.app.Activity activity;
            try {
                // An empty intent is used, so every activity must open with no extras.
                activity = org.robolectric.Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class), new android.content.Intent()).setup().get();
                // Runs main-looper work due within the next 500 ms of the fake clock, so delayed
                // setup is done before the checks.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            } catch (Throwable e) {
                faults.add(name + ": does not open: " + e);
                continue;
            }
            faults.addAll(screenFaults(name, activity));
            View pick = null;
            // For these two screens, the control that starts a pick is taken from the binding.
            // After the pick the screen is checked again in its loaded state, with a separate
            // label.
            if (name.equals("ImageSizeActivity")) pick = ((app.ui.binding.SettingsBinding) ((com.brisabex.offline.image.ui.image.ImageSizeActivity) activity).getBinding()).footerText;
            if (name.equals("ImageFilterActivity")) pick = ((app.ui.binding.FilterBinding) ((com.brisabex.offline.image.ui.image.ImageFilterActivity) activity).getBinding()).btnPick;
            if (pick != null) {
                com.brisabex.offline.image.ImageJobsTest.pick(activity, pick);
                faults.addAll(screenFaults(name + " (after a pick)", activity));
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Lays the decor view out at the fixed size, then runs overlaps in screen mode and three
     * checks on each visible view. A view counts only if it and all its ancestors are VISIBLE.
     */
    private static List<String> screenFaults(String name, android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        measure(root);
        List<String> faults = new ArrayList<>();
        faults.addAll(overlaps(name, root, true));
        List<View> all = new ArrayList<>();
        shownViews(root, all);
        for (View view : all) {
            // Left empty: texts and pictures the code fills once a file is loaded.
            boolean fillsLater = id(view).matches(".*#(tv_page_indicator|iv_preview)\\b.*");
            // A view with a click listener and no width or height is reported, except those whose
            // content arrives later.
            if (view.hasOnClickListeners() && (view.getWidth() == 0 || view.getHeight() == 0) && !fillsLater) faults.add(name + ": no size: " + id(view));
            if (view instanceof androidx.appcompat.widget.Toolbar) faults.addAll(toolbarFaults(name, (androidx.appcompat.widget.Toolbar) view));
            // The text is trimmed and its spaces turned into underscores before the match. For a
            // TextView with id tv_title showing title, the label TextView#tv_title'title' contains
            // _title', so it is reported. Save on btn_save does not match, because the regex is
            // case-sensitive. Pattern.quote keeps regex characters in the text literal.
            String word = view instanceof TextView ? ((TextView) view).getText().toString().trim().replace(' ', '_') : "";
            if (!word.isEmpty() && id(view).matches(".*[#_]" + java.util.regex.Pattern.quote(word) + "'.*")) {
                faults.add(name + ": id as its text: " + id(view));
            }
        }
        return faults;
    }

    /** The screens whose toolbar carries the tool's name from the layout, as their code sets none. */
    private static final List<String> TITLED = java.util.Arrays.asList("PdfSignActivity", "PdfCompareActivity", "PdfRedactActivity",
            "PdfCropActivity", "PdfMergeActivity", "PdfMergeProcessingActivity", "TxtToPdfActivity", "PdfToTxtActivity", "PdfToPdfaActivity",
            "PdfToPptActivity", "PdfToExcelActivity", "PdfToWordActivity", "PptToPdfActivity", "ExcelToPdfActivity", "ImageToPdfActivity",
            "HtmlToPdfActivity", "PdfToJpgActivity", "PdfToJpgResultActivity", "IdPhotoEditActivity", "IdPhotoPlateActivity");

    /** A back listener the toolbar draws no arrow for, and a listed screen's toolbar without a title. */
    private static List<String> toolbarFaults(String name, androidx.appcompat.widget.Toolbar bar) {
        List<String> faults = new ArrayList<>();
        View back;
        try {
            // Reads the toolbar's private field that holds its navigation button view. A failed
            // lookup is thrown as an AssertionError, which stops the test instead of being listed.
            java.lang.reflect.Field field = androidx.appcompat.widget.Toolbar.class.getDeclaredField("mNavButtonView");
            field.setAccessible(true);
            back = (View) field.get(bar);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A null button means the toolbar never made one, so there is no fault. With a listener,
        // the arrow must have an icon, still be a child of the bar, be VISIBLE and have a width.
        if (back != null && back.hasOnClickListeners() && (bar.getNavigationIcon() == null || back.getParent() != bar
                || back.getVisibility() != View.VISIBLE || back.getWidth() == 0)) {
            faults.add(name + ": back listener with no arrow: " + id(bar));
        }
        if (TITLED.contains(name) && android.text.TextUtils.isEmpty(bar.getTitle())) faults.add(name + ": no title: " + id(bar));
        return faults;
    }

    /**
     * Pre-order walk. A view that is not VISIBLE cuts off its whole subtree, even children that
     * are themselves VISIBLE.
     */
    private static void shownViews(View view, List<View> all) {
        if (view.getVisibility() != View.VISIBLE) return;
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownViews(((ViewGroup) view).getChildAt(i), all);
        }
    }

    private View inflate(int layout) {
        FrameLayout parent = new FrameLayout(context);
        // Inflating against a FrameLayout without attaching lets the root keep the layout params
        // from its XML.
        View root = LayoutInflater.from(context).inflate(layout, parent, false);
        measure(root);
        return root;
    }

    /** The control, made visible, has a tappable size and shows a word or a picture (a field only needs its size). */
    private List<String> shows(String name, int layout, String idName) {
        List<String> faults = new ArrayList<>();
        View root = inflate(layout);
        View view = root.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        if (view == null) {
            faults.add(name + ": no " + idName);
            return faults;
        }
        // Walks from the control up to the root, making each view VISIBLE, so a control hidden by
        // itself or by any ancestor gets laid out. The root's own visibility is left as it is.
        for (View v = view; v != root; v = (View) v.getParent()) v.setVisibility(View.VISIBLE);
        measure(root);
        float dp = context.getResources().getDisplayMetrics().density;
        // Unlike blankButtons, a zero height is reported here too, and both sides must reach
        // MIN_TAP dp.
        if (view.getWidth() < MIN_TAP * dp || view.getHeight() < MIN_TAP * dp) {
            faults.add(name + ": " + id(view) + " is " + view.getWidth() + "x" + view.getHeight());
        }
        if (blank(view)) faults.add(name + ": " + id(view) + (view instanceof ImageView ? " shows no picture" : " shows no word"));
        // Overlaps are checked again, because showing a hidden control can push it into other
        // views.
        faults.addAll(overlaps(name + "(" + idName + " shown)", root, false));
        return faults;
    }

    private static void measure(View root) {
        // EXACTLY forces the root to WIDTH x HEIGHT, whatever its own layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Visible views without children that lie over one another outside a FrameLayout, or out of reach. On a whole screen only
     * controls count out of reach, and views over one another where both show on the screen, the watermark drawn over a PDF
     * page left aside.
     */
    private static List<String> overlaps(String name, View root, boolean screen) {
        List<View> leaves = new ArrayList<>();
        // Leaves are visible views with no children and a nonzero size, so zero-size views never
        // enter the reach or pair checks.
        collect(root, leaves);
        // Each leaf's place, visible part and scroller, worked out once for all the pairs it is in.
        int count = leaves.size();
        Rect[] rects = new Rect[count];
        Rect[] shownRects = new Rect[count];
        View[] scrollers = new View[count];
        boolean[] seen = new boolean[count];
        for (int i = 0; i < count; i++) {
            View view = leaves.get(i);
            rects[i] = bounds(view, root);
            shownRects[i] = shown(view, root);
            scrollers[i] = scroller(view, root);
            // && binds before ||, so without screen mode every leaf counts. In screen mode a leaf
            // counts only when part of its shown area lies on SCREEN and it is not a
            // WatermarkView.
            seen[i] = !screen || Rect.intersects(shownRects[i], SCREEN) && !(view instanceof WatermarkView);
        }
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View a = leaves.get(i);
            Rect ra = rects[i];
            // The ad banner may be pushed below the screen by the screen's own content.
            boolean control = !screen || (a.isClickable() || a instanceof EditText || a instanceof com.google.android.material.slider.Slider
                    || a instanceof android.widget.SeekBar) && !inAd(a, root);
            // Horizontal overflow is excused inside a sideways scroller, and vertical overflow
            // inside any scroller. A button at (0,780,400,840) with no scroller is reported, since
            // 840 > 800.
            if (control && (((ra.left < 0 || ra.right > WIDTH) && !sideways(a, root)) || (scrollers[i] == null && (ra.top < 0 || ra.bottom > HEIGHT)))) {
                faults.add(name + ": " + id(a) + " " + ra.toShortString() + " out of the screen");
            }
            // j starts after i, so each pair is checked once.
            for (int j = i + 1; j < count; j++) {
                View b = leaves.get(j);
                Rect rb = rects[j];
                // Views in different scrollers (or one outside any) meet only where the scrollers' windows show them.
                boolean apart = scrollers[i] != scrollers[j];
                // Leaves in the same scroller move together, so their full bounds are compared.
                // Two leaves in one ScrollView at y 900–950 and 940–990 therefore meet even though
                // both lie below its window. A lowest common ancestor that is a FrameLayout, or
                // any subclass of it, excuses the pair.
                if (seen[i] && seen[j] && (apart ? Rect.intersects(shownRects[i], shownRects[j]) : Rect.intersects(ra, rb))
                        && !(commonParent(a, b) instanceof FrameLayout)) {
                    faults.add(name + ": " + id(a) + " " + ra.toShortString() + " over " + id(b) + " " + rb.toShortString());
                }
            }
        }
        return faults;
    }

    private static void collect(View view, List<View> leaves) {
        // A ViewGroup with no children is treated as a leaf, like any other view.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), leaves);
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            leaves.add(view);
        }
    }

    private static Rect bounds(View view, View root) {
        int x = 0, y = 0;
        // Sums the left and top offsets of each view up to root, ignoring scroll offsets and
        // translations. The view must lie under root.
        for (View v = view; v != root; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }

    private static boolean inAd(View view, View root) {
        for (View v = view; v != root; v = (View) v.getParent()) {
            // Matches when an id entry name has ad as a whole underscore-separated segment, such
            // as ad_container or banner_ad, but not add_btn or badge. The view itself and every
            // ancestor below root are tried.
            if (id(v).matches(".*#(\\w+_)?ad(_\\w+)?\\b.*")) return true;
        }
        return false;
    }

    /** Inside a row that scrolls sideways. */
    private static boolean sideways(View view, View root) {
        for (View v = view; v != root; v = (View) v.getParent()) {
            // True for any HorizontalScrollView ancestor, or a RecyclerView ancestor whose layout
            // manager scrolls horizontally.
            if (v instanceof android.widget.HorizontalScrollView || v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager().canScrollHorizontally()) return true;
        }
        return false;
    }

    private static View scroller(View view, View root) {
        for (View v = view; v != root; v = (View) v.getParent()) {
            // Returns the nearest scrolling ancestor itself, not its child. Because the parent is
            // tested, root can be returned when it is the scroller.
            if (v.getParent() instanceof ScrollView || v.getParent() instanceof NestedScrollView
                    || v.getParent() instanceof RecyclerView) return (View) v.getParent();
        }
        return null;
    }

    /** The part of the view that its scrollers' windows show, before any scrolling. */
    private static Rect shown(View view, View root) {
        // Rect.intersect clips rect in place by each enclosing scroller's bounds, from the inside
        // out. A leaf at (0,900,400,950) inside a ScrollView at (0,100,400,800) shares no area
        // with it, so an empty Rect comes back.
        Rect rect = bounds(view, root);
        for (View v = scroller(view, root); v != null; v = scroller(v, root)) {
            if (!rect.intersect(bounds(v, root))) return new Rect();
        }
        return rect;
    }

    private static View commonParent(View a, View b) {
        // Starts from a's parent, so a itself is never returned. b's chain starts at b, and both
        // walks stop when a parent is not a View.
        for (View p = (View) a.getParent(); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            for (View q = b; q != null; q = q.getParent() instanceof View ? (View) q.getParent() : null) {
                if (p == q) return p;
            }
        }
        return null;
    }

    private static String id(View view) {
        String label = view.getClass().getSimpleName();
        try {
            // Ids that are not in the resources make getResourceEntryName throw. The throw is
            // caught and the label simply has no id part.
            if (view.getId() != View.NO_ID) label += "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception ignored) {
        }
        // The label reads as class#entry'text', for example TextView#tv_title'Title'. This is the
        // form that the regexes in screenFaults and inAd match against.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) label += "'" + ((TextView) view).getText() + "'";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) label += "(no picture)";
        return label;
    }
}
