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

          case 5:
             LayoutInflater inflater5 = LayoutInflater.from(parent.getContext());
             var viewItemGifQuickAccess = inflater5.inflate(R.layout.item_gif_quick_access, parent, false);
             return new QuickAccessViewHolder(viewItemGifQuickAccess);

}
