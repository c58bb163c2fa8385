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
    * Fixed for the adapter's lifetime. Every method switches on this field, so all entries in
    * items must be the one type that this value's branch casts to, or binding throws
    * ClassCastException.
    */
   public final int viewType;

   /**
    * Kept by reference, not copied; the row count is read from it on every call.
    */
   public final List items;

   public final kotlin.jvm.functions.Function1 listener;

   public MultiTypeListAdapter(List items, kotlin.jvm.functions.Function1 listener, int viewType) {

      super();

      this.viewType = viewType;

      this.items = items;

      this.listener = listener;

   }

   @Override
   public int getItemCount() {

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

         default:
            LinearViewHolder holder7 = (LinearViewHolder) viewHolder;

            Spec item10 = (Spec) this.items.get(position);

            ContainerBinding pxLabel = holder7.binding;

            ((TextView) pxLabel.bodyView).setText(item10.name);

            // The millimetre label is appended only when mmString is set; otherwise just the pixel
            // label shows.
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

       switch (this.viewType) {

          default:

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

             // The root of item_spec_list must be a LinearLayout, or this cast throws.
             LinearLayout itemView37 = (LinearLayout) view10;

             // In this binding the header slot holds the button, the body the spec name and the
             // footer the subtitle; the default branch of k() reads them.
             ContainerBinding specBinding = new ContainerBinding(itemView37, btnMake, tvSpecName, tvSpecSubtitle, 2);
             return new LinearViewHolder(specBinding);


       }

    }
}
