/*
 * Binds one RecyclerView list whose row kind is fixed by the viewType given at construction. That
 * number picks the layout inflated in onCreateViewHolder and the branch run in onBindViewHolder,
 * and it sets the element type the items list must hold. The row kinds are image thumbnails,
 * merge-list files, page diff entries, PDF tool tiles, split-file cards and quick-access
 * shortcuts, and any other number gives size specs. Row clicks go to ClickHandler or
 * PathClickListener objects, each given this adapter, an action code and the holder, item or path.
 * The items list is only read here.
 */
package app.pdf.task;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import app.audio.ClickHandler;
import app.binding2.AudioListBinding;
import app.files.FileUtils;
import app.folderpicker.QuickAccessItem;
import app.folderpicker.QuickAccessViewHolder;
import app.holders.LinearViewHolder;
import app.jaldetro.DiffItem;
import app.jaldetro.DiffType;
import app.spec.Spec;
import app.ui.binding2.ContainerBinding;

import java.io.File;
import java.util.List;

/**
 * 按 viewType 选择布局与绑定逻辑的列表适配器
 */
public final class MultiTypeListAdapter extends RecyclerView.Adapter {

   /**
    * Fixed row kind for the whole adapter. onCreateViewHolder switches on this field and not on
    * its own parameter, so every row of one adapter uses the same layout and holder class.
    */
   public final int viewType;

   /**
    * Elements must match viewType: String file paths for 0 and 4, MergeFileItem for 1, DiffItem
    * for 2, PdfTool for 3, QuickAccessItem for 5, and Spec for any other value. A mismatch fails
    * with ClassCastException when the row is bound.
    */
   public final List items;

   /**
    * Callback stored on the adapter. The click handlers built during binding receive the adapter
    * itself, and for the merge list this field holds the position-to-removal wrapper made by the
    * two-argument constructor.
    */
   public final kotlin.jvm.functions.Function1 listener;

   public MultiTypeListAdapter(List items, kotlin.jvm.functions.Function1 listener, int viewType) {

      super();

      this.viewType = viewType;

      this.items = items;

      this.listener = listener;

   }

   /**
    * The merge file list (view type 1): a row's remove button hands its position to the listener,
    * which gets that file as the list the screen removes.
    */
   public MultiTypeListAdapter(List<MergeFileItem> items, kotlin.jvm.functions.Function1<List<MergeFileItem>, kotlin.Unit> onRemove) {
      // The wrapper casts its argument to Integer, so it must be called with a row position.
      // Position 2 hands onRemove a one-element list holding items.get(2), and an out-of-range
      // position throws IndexOutOfBoundsException.
      this(items, position -> onRemove.invoke(java.util.Collections.singletonList(items.get((Integer) position))), 1);
   }

   @Override
   public int getItemCount() {

      // Each branch, default included, returns the full list size, so the count does not depend on
      // viewType.
      switch (viewType) {

         case 0:

            return this.items.size();

         case 1:

            return this.items.size();

        case 2:

            return this.items.size();

         case 3:

            return this.items.size();

         case 4:

            return this.items.size();

         case 5:

            return this.items.size();

         default:

            return this.items.size();

      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

      switch (viewType) {

         case 0:

            ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;

            String path = (String) this.items.get(position);

            File file = new File(path);
            String fileName;
            String fileSize;
            String sizeStr;
            BitmapFactory.Options options;

            fileName = file.getName();
            holder.nameText.setText(fileName);

            // The first decode sets inJustDecodeBounds, so it only reads the image header into
            // outWidth and outHeight and allocates no pixels; the size label costs no bitmap
            // memory.
            options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            fileSize = FileUtils.formatFileSize(file.length());
            // Label example: a 4000x3000 image shows 4000x3000 · followed by the FileUtils text
            // for file.length().
            sizeStr = options.outWidth + "x" + options.outHeight + " · " + fileSize;
            holder.sizeText.setText(sizeStr);

            BitmapFactory.Options option = new BitmapFactory.Options();
            // The second decode at inSampleSize 4 keeps one pixel in four on each axis. A
            // 4000x3000 photo becomes a 1000x750 bitmap, a sixteenth of the memory.
            option.inSampleSize = 4;

            Bitmap bitmap = BitmapFactory.decodeFile(path, option);

            // A null result leaves the ImageView untouched, so it keeps any image set by an
            // earlier bind of this holder.
            if (bitmap != null) {
               holder.thumbnailView.setImageBitmap(bitmap);
            }


            // The remove button gets a ClickHandler with code 3 that carries the holder.
            View.OnClickListener onClickListener = new ClickHandler(this, 3, holder);
            holder.removeButton.setOnClickListener(onClickListener);

            break;

         case 1:
            ImageRequestBuilder holder1 = (ImageRequestBuilder) viewHolder;

            // The row number shown is one-based, so position 0 displays 1.
            MergeFileItem item = (MergeFileItem) this.items.get(position);

            Context context = holder1.a_3.getContext();
            AudioListBinding binding = holder1.binding;

            ((TextView) binding.indexText).setText(String.valueOf(position + 1));
            binding.nameText.setText(item.name);
            ((TextView) binding.sizeText).setText(FileUtils.formatFileSize(item.size));

            // A positive count shows as the number followed by the page character, so 12 becomes
            // 12页. Zero or less clears the text.
            if (item.pageCount > 0) {
               StringBuilder stringBuilder = new StringBuilder();
               stringBuilder.append(item.pageCount);
               char ch = '页';
               stringBuilder.append(ch);
               ((TextView) binding.pageCountText).setText(stringBuilder.toString());
            } else {
               ((TextView) binding.pageCountText).setText("");
            }

            // Runs after the page count is set. CORRUPTED, PASSWORD_REQUIRED and BLANK replace
            // that count with their own status text, while NORMAL keeps it. Each branch also sets
            // both colors, so a recycled row does not keep a color from an earlier status.
            switch (item.status) {
               case NORMAL:
                  binding.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_primary));
                  ((TextView) binding.pageCountText).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_hint));
                  break;
               case CORRUPTED:
                  binding.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.error));
                  ((TextView) binding.pageCountText).setText("文件损坏");
                  ((TextView) binding.pageCountText).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.error));
                  break;
               case PASSWORD_REQUIRED:
                  binding.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.warning));
                  ((TextView) binding.pageCountText).setText("已加密");
                  ((TextView) binding.pageCountText).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.warning));
                  break;
               case BLANK:
                  binding.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_hint));
                  ((TextView) binding.pageCountText).setText("空白文件");
                  ((TextView) binding.pageCountText).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_hint));
                  break;
            }
            ((ImageView) binding.removeButton).setOnClickListener(new ClickHandler(this, 4, holder1));

            break;


         case 2:
            DiffViewHolder holder3 = (DiffViewHolder) viewHolder;

            DiffItem item1 = (DiffItem) this.items.get(position);

            kotlin.Pair fc;
            // Maps the diff type to a badge label and a solid color held in a Pair. An unlisted
            // type throws NoWhenBranchMatchedException, and the two later switches do the same.
            switch (item1.type) {
               case ADDED:
                  fc = new kotlin.Pair("新增", Color.parseColor("#2E7D32"));
                  break;
               case DELETED:
                  fc = new kotlin.Pair("删除", Color.parseColor("#C62828"));
                  break;
               case MODIFIED:
                  fc = new kotlin.Pair("修改", Color.parseColor("#F57F17"));
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            String label = (String) fc.getFirst();
            int color = ((Number) fc.getSecond()).intValue();

            TextView textView = holder3.typeView;
            textView.setText(label);

            // A new GradientDrawable is made on each bind, so the badge gets its own rounded
            // background with an 8 pixel radius, filled with the type color.
            GradientDrawable modifiedDrawable = new GradientDrawable();
            modifiedDrawable.setColor(color);
            modifiedDrawable.setCornerRadius(8f);
            textView.setBackground(modifiedDrawable);

            // The item stores a zero-based page index, so pageIndex 0 shows as 第 1 页. The same
            // variable is reused below for the body text.
            String displayText = "第 " + (item1.pageIndex + 1) + " 页";
            holder3.pageView.setText(displayText);

            DiffType type = item1.type;
            int backgroundColor;
            switch (type) {
               case ADDED:
                  displayText = item1.newText;
                  break;
               case DELETED:
                  displayText = item1.oldText;
                  break;
               case MODIFIED:
                  // ADDED and DELETED show their whole text. MODIFIED shows old and new on two
                  // lines, each cut by take to its first 80 characters, so a 200-character
                  // paragraph shows only its opening 80 of each.
                  displayText = "旧: " + kotlin.text.StringsKt.take(item1.oldText, 80) + "\n新: " + kotlin.text.StringsKt.take(item1.newText, 80);
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            holder3.contentView.setText(displayText);
            switch (type) {
               case ADDED:
                  backgroundColor = Color.parseColor("#F1F8E9");  // 浅绿
                  break;
               case DELETED:
                  backgroundColor = Color.parseColor("#FBE9E7");  // 浅红
                  break;
               case MODIFIED:
                  backgroundColor = Color.parseColor("#FFFDE7");  // 浅黄
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            View view;
            view = holder3.itemView;

            MaterialCardView idk;

            // The card tint is applied only when the inflated root is a MaterialCardView; any
            // other root skips it without error.
            if (view instanceof MaterialCardView) {
               idk =  (MaterialCardView) view;
            } else {
               idk = null;
            }

            if (idk != null) {
               idk.setCardBackgroundColor(backgroundColor);
            }
            // A click on the whole row sends the DiffItem with code 6.
            view.setOnClickListener(new ClickHandler(this, 6, item1));

            break;

         case 3:
            ToolItemViewHolder holder4 = (ToolItemViewHolder) viewHolder;

            PdfTool tool = (PdfTool) this.items.get(position);

            View view1 = holder4.itemView;
            Context context1 = view1.getContext();
            // tintColor, iconRes and titleRes are all resource ids. The color id is resolved
            // against the row's context before it is used.
            int color2 = androidx.core.content.ContextCompat.getColor(context1, tool.tintColor);
            int n = tool.iconRes;
            holder4.icon.setImageResource(n);
            holder4.icon.setImageTintList(ColorStateList.valueOf(color2));

            // The icon backdrop uses the same color at alpha 25 of 255, about 10 percent opacity.
            // For pure red, 0xFF0000, this gives argb(25, 255, 0, 0).
            int idk1 = Color.argb(25, Color.red(color2), Color.green(color2), Color.blue(color2));
            holder4.iconBackground.setBackgroundTintList(ColorStateList.valueOf(idk1));
            holder4.name.setText(tool.titleRes);



            // A click on the row sends the PdfTool with code 7.
            view1.setOnClickListener(new ClickHandler(this, 7, tool));

            break;

         case 4:

            CardViewHolder holder5 = (CardViewHolder) viewHolder;

            String filePath = (String) this.items.get(position);

            // The name and size come straight from the path. File.length returns 0 for a missing
            // file, so such a file still shows its name and the formatted size of 0.
            File file5 = new File(filePath);
            ContainerBinding binding5 = holder5.binding;

            ((TextView) binding5.bodyView).setText(file5.getName());
            ((TextView) binding5.footerView).setText(FileUtils.formatFileSize(file5.length()));

            ((ImageView) binding5.headerView).setOnClickListener(new PathClickListener(this, filePath, 0));

            // The header image and the whole card get separate PathClickListener instances for the
            // same path, told apart by modes 0 and 1.
            View.OnClickListener idk2 = new PathClickListener(this, filePath, 1);

            holder5.itemView.setOnClickListener(idk2);

            break;

         case 5:
            QuickAccessViewHolder holder6 = (QuickAccessViewHolder) viewHolder;
            QuickAccessItem item5 = (QuickAccessItem) this.items.get(position);

            // ✅ 动态绑定图标
            holder6.quickIcon.setImageResource(item5.iconRes);
            holder6.quickLabel.setText(item5.label);
            holder6.quickCount.setText(String.valueOf(item5.count));

            // A click on the row sends the QuickAccessItem with code 11.
            View.OnClickListener clickListener = new ClickHandler(this, 11, item5);
            holder6.itemView.setOnClickListener(clickListener);

            break;

         default:
            LinearViewHolder holder7 = (LinearViewHolder) viewHolder;

            // Any viewType outside 0 to 5 lands here and expects Spec items.
            Spec item10 = (Spec) this.items.get(position);

            ContainerBinding pxLabel = holder7.binding;

            ((TextView) pxLabel.bodyView).setText(item10.name);

            // When mmString is set, the subtitle joins pxLabel and mmLabel with a vertical bar;
            // otherwise it shows pixels only.
            if (item10.mmString != null) {
               ((TextView) pxLabel.footerView).setText(item10.pxLabel() + " | " + item10.mmLabel());
            } else {
               ((TextView) pxLabel.footerView).setText(item10.pxLabel());
            }

            ((LinearLayout) pxLabel.container).setOnClickListener(new ClickHandler(this, 14, item10));

            break;

      }

   }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

       // Switches on the adapter's field, not the parameter, so every row gets the same layout.
       switch (this.viewType) {

          case 0:
             LayoutInflater inflater = LayoutInflater.from(parent.getContext());
             var viewItemImageToPdf = inflater.inflate(R.layout.item_image_to_pdf, parent, false);
             return new ThumbnailViewHolder(viewItemImageToPdf);

          case 1:

             // Merge rows are bound by hand. Each required child is looked up by id, and the first
             // one absent throws NullPointerException naming that id's resource, so the layout
             // must contain all six views.
             View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge_file, parent, false);
             int idkd = R.id.iv_drag_handle;

             ImageView ivDragHandle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, idkd);
             if (ivDragHandle == null) {
                idkd = R.id.iv_drag_handle;
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(idkd));
             }

             idkd = R.id.iv_remove;
             ImageView ivRemove = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, idkd);
             if (ivRemove == null) {
                idkd = R.id.iv_remove;
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(idkd));
             }

             idkd = R.id.tv_file_name;
             TextView tvFileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, idkd);
             if (tvFileName == null) {
                idkd = R.id.tv_file_name;
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(idkd));
             }

             idkd = R.id.tv_file_size;
             TextView tvFileSize = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, idkd);
             if (tvFileSize == null) {
                idkd = R.id.tv_file_size;
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(idkd));
             }

             idkd = R.id.tv_index;
             TextView tv_index = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, idkd);
             if (tv_index == null) {
                idkd = R.id.tv_index;
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(idkd));
             }

             idkd = R.id.tv_page_count;
             TextView tvPageCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, idkd);

             if (tvPageCount == null) {
                idkd = R.id.tv_page_count;
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(idkd));
             }

             // This cast requires the root of item_merge_file to be a MaterialCardView. The
             // binding takes the root followed by the six children in this order.
             MaterialCardView itemView = (MaterialCardView) view;

             AudioListBinding binding = new AudioListBinding(itemView, ivDragHandle, ivRemove, tvFileName, tvFileSize, tv_index, tvPageCount);
             return new ImageRequestBuilder(binding);


          case 2:
             LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
             var viewItemDiff = inflater2.inflate(R.layout.item_diff, parent, false);
             return new DiffViewHolder(viewItemDiff);

          case 3:
             LayoutInflater inflater3 = LayoutInflater.from(parent.getContext());
             var viewItemPdfTool = inflater3.inflate(R.layout.item_pdf_tool, parent, false);
             return new ToolItemViewHolder(viewItemPdfTool);

          case 4:
             LayoutInflater inflater4 = LayoutInflater.from(parent.getContext());
             var viewItemSplitFile = inflater4.inflate(R.layout.item_split_file, parent, false);
             View view3 = viewItemSplitFile;
             // The split-file card gets the same required-view checks, written as nested branches.
             // The preview, name and size views fill a ContainerBinding with flag 0, which bind
             // later reads as headerView, bodyView and footerView.
             int idkd1 = R.id.iv_preview;
             ImageView ivPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewItemSplitFile, idkd1);
             if (ivPreview == null) {
                idkd1 = R.id.iv_preview;
                throw new NullPointerException("Missing required view with ID: " + view3.getResources().getResourceName(idkd1));
             } else {
                idkd1 = R.id.tv_file_name;
                TextView tvFileName1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewItemSplitFile, idkd1);
                if (tvFileName1 == null) {
                   idkd1 = R.id.tv_file_name;
                   throw new NullPointerException("Missing required view with ID: " + view3.getResources().getResourceName(idkd1));
                } else {
                   idkd1 = R.id.tv_file_size;
                   TextView tvFileSize1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewItemSplitFile, idkd1);
                   if (tvFileSize1 == null) {
                      idkd1 = R.id.tv_file_size;
                      throw new NullPointerException("Missing required view with ID: " + view3.getResources().getResourceName(idkd1));
                   } else {
                      MaterialCardView itemView3 = (MaterialCardView) view3;
                      ContainerBinding idk3 = new ContainerBinding(itemView3, ivPreview, tvFileName1, tvFileSize1, 0);
                      return new CardViewHolder(idk3);
                   }
                }
             }

          case 5:
             LayoutInflater inflater5 = LayoutInflater.from(parent.getContext());
             var viewItemGifQuickAccess = inflater5.inflate(R.layout.item_gif_quick_access, parent, false);
             return new QuickAccessViewHolder(viewItemGifQuickAccess);

          default:

             // Spec rows need btnMake, tvSpecName and tvSpecSubtitle under a LinearLayout root.
             // Any missing child throws NullPointerException with its resource name.
             View view10 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_list, parent, false);
             int idkd11 = R.id.btnMake;
             FrameLayout btnMake = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view10, idkd11);
             if (btnMake == null) {
                idkd11 = R.id.btnMake;
                throw new NullPointerException("Missing required view with ID: " + view10.getResources().getResourceName(idkd11));
             }

             idkd11 = R.id.tvSpecName;
             TextView tvSpecName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view10, idkd11);
             if (tvSpecName == null) {
                idkd11 = R.id.tvSpecName;
                throw new NullPointerException("Missing required view with ID: " + view10.getResources().getResourceName(idkd11));
             }

             idkd11 = R.id.tvSpecSubtitle;
             TextView tvSpecSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view10, idkd11);
             if (tvSpecSubtitle == null) {
                idkd11 = R.id.tvSpecSubtitle;
                throw new NullPointerException("Missing required view with ID: " + view10.getResources().getResourceName(idkd11));
             }

             LinearLayout itemView37 = (LinearLayout) view10;

             // Built with flag 2. Bind later reads its bodyView, its footerView and its
             // LinearLayout container.
             ContainerBinding specBinding = new ContainerBinding(itemView37, btnMake, tvSpecName, tvSpecSubtitle, 2);
             return new LinearViewHolder(specBinding);


       }

    }
}
