package app.pdf.task;

// Left out of the build (build/left-out.txt): MultiTypeListAdapter's view types 0-5 (image-to-PDF
// thumbnails, merge files, compare results, ..., GIF quick access), moved here verbatim so that its
// default type (the ID photo spec list) builds. Each owner moves its type back into the two
// switches (onBindViewHolder, onCreateViewHolder) when its screen lands.

final class MultiTypeListAdapterPendingCases {
    // onBindViewHolder (was k):
         case 3:
            ToolItemViewHolder holder4 = (ToolItemViewHolder) viewHolder;

            PdfTool tool = (PdfTool) this.items.get(position);

            View view1 = holder4.a_3;
            Context context1 = view1.getContext();
            int color2 = androidx.core.content.ContextCompat.getColor(context1, tool.tintColor);
            int n = tool.iconRes;
            holder4.icon.setImageResource(n);
            holder4.icon.setImageTintList(ColorStateList.valueOf(color2));

            // Same RGB at alpha 25 of 255 (about 10%) for the icon backdrop, e.g. 0xFF1E88E5
            // becomes 0x191E88E5.
            int idk1 = Color.argb(25, Color.red(color2), Color.green(color2), Color.blue(color2));
            holder4.iconBackground.setBackgroundTintList(ColorStateList.valueOf(idk1));
            // titleRes is a string resource id, which setText(int) resolves.
            holder4.name.setText(tool.titleRes);



            view1.setOnClickListener(new ClickHandler(this, 7, tool));

            break;

         case 4:

            CardViewHolder holder5 = (CardViewHolder) viewHolder;

            String filePath = (String) this.items.get(position);

            File file5 = new File(filePath);
            ContainerBinding binding5 = holder5.binding;

            ((TextView) binding5.bodyView).setText(file5.getName());
            ((TextView) binding5.footerView).setText(FileUtils.formatFileSize(file5.length()));

            ((ImageView) binding5.headerView).setOnClickListener(new PathClickListener(this, filePath, 0));

            // Two listeners share the same path: mode 0 on the header image and mode 1 on the
            // whole card.
            View.OnClickListener idk2 = new PathClickListener(this, filePath, 1);

            holder5.a_3.setOnClickListener(idk2);

            break;

         case 5:
            QuickAccessViewHolder holder6 = (QuickAccessViewHolder) viewHolder;
            QuickAccessItem item5 = (QuickAccessItem) this.items.get(position);

            // ✅ 动态绑定图标
            holder6.quickIcon.setImageResource(item5.iconRes);
            holder6.quickLabel.setText(item5.label);
            // String.valueOf matters here, because setText(int) would treat the count as a string
            // resource id.
            holder6.quickCount.setText(String.valueOf(item5.count));

            View.OnClickListener clickListener = new ClickHandler(this, 11, item5);
            holder6.a_3.setOnClickListener(clickListener);

            break;

    // onCreateViewHolder (was m):
          case 3:
             LayoutInflater inflater3 = LayoutInflater.from(parent.getContext());
             var viewItemPdfTool = inflater3.inflate(R.layout.item_pdf_tool, parent, false);
             return new ToolItemViewHolder(viewItemPdfTool);

          case 4:
             LayoutInflater inflater4 = LayoutInflater.from(parent.getContext());
             var viewItemSplitFile = inflater4.inflate(R.layout.item_split_file, parent, false);
             View view3 = viewItemSplitFile;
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
                      // The root of item_split_file must be a MaterialCardView, or this cast
                      // throws.
                      MaterialCardView itemView3 = (MaterialCardView) view3;
                      // The preview image goes in the header slot, the name in the body and the
                      // size in the footer; case 4 of k() binds these slots.
                      ContainerBinding idk3 = new ContainerBinding(itemView3, ivPreview, tvFileName1, tvFileSize1, 0);
                      return new CardViewHolder(idk3);
                   }
                }
             }

          case 5:
             LayoutInflater inflater5 = LayoutInflater.from(parent.getContext());
             var viewItemGifQuickAccess = inflater5.inflate(R.layout.item_gif_quick_access, parent, false);
             return new QuickAccessViewHolder(viewItemGifQuickAccess);

}
