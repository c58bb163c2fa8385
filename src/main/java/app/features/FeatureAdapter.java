/*
 * Flattens tool sections into one RecyclerView list and binds it. The constructor turns each
 * section into a HeaderRow followed by CardRows of two tools each. getItemViewType maps those rows
 * to view types 0 and 1, onCreateViewHolder inflates a matching holder, and onBindViewHolder casts
 * the holder by the item's class, so these three methods must agree on the numbering. bindFeature
 * fills one card and attaches a click handler built from the adapter and the tool.
 */
package app.features;

import app.audio.ClickHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.ralvonia.decompressionking.R;


import toolconfig.ToolItemConfig;
import toolconfig.ToolSectionConfig;

import kotlin.NoWhenBranchMatchedException;
import kotlin.internal.ProgressionUtilKt;

import java.util.ArrayList;
import java.util.List;

public final class FeatureAdapter extends RecyclerView.Adapter {

    public final ArrayList<ListItem> items;
    public final Function1 listener;

    public FeatureAdapter(List<ToolSectionConfig> list, Function1<ToolItemConfig, ?> itemCallback) {
        this.listener = itemCallback;
        this.items = new ArrayList<>();
        this.items.clear();
        for (ToolSectionConfig toolSectionConfig : list) {
            this.items.add(new HeaderRow(toolSectionConfig));
            List tools = toolSectionConfig.tools;
            // Two tools per row; an odd last tool gets a row without a right card
            int lastIndex = ProgressionUtilKt.getProgressionLastElement(0, tools.size() - 1, 2);
            // lastIndex is the largest even index not above size - 1. Five tools give 4 and the
            // rows (0,1), (2,3), (4,null); four tools give 2 and the rows (0,1), (2,3); an empty
            // section gives a negative value, so it gets only its header.
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    ToolItemConfig toolItemConfig = (ToolItemConfig) tools.get(index);
                    int nextIndex = index + 1;
                    ToolItemConfig toolItemConfig2 = nextIndex < tools.size() ? (ToolItemConfig) tools.get(nextIndex) : null;
                    this.items.add(new CardRow(toolItemConfig, toolItemConfig2));
                    if (index == lastIndex) {
                        break;
                    }
                    index += 2;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        ListItem listItem = this.items.get(position);
        if (listItem instanceof HeaderRow) {
            return 0;
        }
        // Any other ListItem subtype has no view type and fails here.
        if (!(listItem instanceof CardRow)) {
            throw new NoWhenBranchMatchedException();
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = this.items.get(position);
        if (listItem instanceof HeaderRow) {
            SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) holder;
            HeaderRow headerRow = (HeaderRow) listItem;
            sectionHeaderHolder.titleView.setText(headerRow.section.titleRes);
            // A subtitle id of 0 means the section has none. The view is then hidden (8 is GONE)
            // so a recycled holder does not keep showing a previous section's subtitle.
            if (headerRow.section.subtitleRes != 0) {
                sectionHeaderHolder.subtitleView.setVisibility(0);
                sectionHeaderHolder.subtitleView.setText(headerRow.section.subtitleRes);
                return;
            } else {
                sectionHeaderHolder.subtitleView.setVisibility(8);
                return;
            }
        }
        if (listItem instanceof CardRow) {
            FeatureCardRowHolder featureCardRowHolder = (FeatureCardRowHolder) holder;
            CardRow cardRow = (CardRow) listItem;
            bindFeature(featureCardRowHolder.leftCard, cardRow.left);
            ToolItemConfig right = cardRow.right;
            // Both the right card and the spacer get an explicit visibility on every bind, because
            // a recycled holder may still carry the state of a row with the other shape.
            if (right != null) {
                View view = featureCardRowHolder.rightCard;
                view.setVisibility(0);
                featureCardRowHolder.spacer.setVisibility(8);
                bindFeature(view, right);
                return;
            }
            View view2 = featureCardRowHolder.rightCard;
            View view3 = featureCardRowHolder.spacer;
            view2.setVisibility(8);
            view3.setVisibility(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_section_header, parent, false);
            return new SectionHeaderHolder(viewInflate);
        }
        View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_feature_card_row, parent, false);
        return new FeatureCardRowHolder(viewInflate2);
    }

    public final void bindFeature(View view, final ToolItemConfig tool) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_desc);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_tag);
        if (tool.iconRes != 0) {
            imageView.setImageResource(tool.iconRes);
        }
        // Without a title resource, the raw tool id is shown instead.
        if (tool.titleRes != 0) {
            textView.setText(tool.titleRes);
        } else {
            textView.setText(tool.toolId);
        }
        if (tool.descRes != 0) {
            textView2.setText(tool.descRes);
        } else {
            // Cleared explicitly so a recycled card does not keep a previous tool's description.
            textView2.setText("");
        }
        if (tool.tag != null) {
            textView3.setText(tool.tag);
            textView3.setVisibility(0);
        } else {
            textView3.setVisibility(8);
        }
        // The click listener is replaced on each bind, so a recycled card never keeps the handler
        // of the previous tool.
        view.setOnClickListener(new ClickHandler(FeatureAdapter.this, 29, tool));
    }
}
