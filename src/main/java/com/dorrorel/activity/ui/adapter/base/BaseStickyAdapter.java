/*
 * Adapter base for SuperSLiM sticky-header lists. build flattens headers and their children into
 * one list and stamps each entry with the adapter position of its section's first row. setParams
 * and setGridParams then copy that position into the item's layout params, choosing the linear or
 * grid section manager. Subclasses are expected to pass build's output as their data and call one
 * of the two param methods while binding.
 */
package com.dorrorel.activity.ui.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持Sticky的适配器基类
 */
public abstract class BaseStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int INVALIDATE_HEADER = -1;

    /**
     * Applied only to header views, through initParams.
     */
    private int headerDisplay = 17;


    @NonNull
    public static List<Object> build(List<?> data) {
        List<Object> items = new ArrayList<>();

        if (data != null) {
            final int size = data.size();

            // Holds the adapter position the next added entry will occupy.
            int sectionFirstPosition = 0;
            for (int i = 0; i < size; i++) {
                Object o = data.get(i);
                // A top-level entry is stamped with its own index; for a header this becomes the
                // section start.
                if (o instanceof SectionPosition) {
                    ((SectionPosition) o).setSectionPosition(sectionFirstPosition);
                }

                items.add(o);

                sectionFirstPosition++;

                // Trace: for [H1 with children a and b, H2 with child c], H1, a and b get 0 and H2
                // and c get 3. If H1 has isHeader false, it is removed, the counter goes back to
                // 0, and a gets 0 as its own index.
                if (o instanceof SectionHeader) {
                    if (!((SectionHeader) o).isHeader()) {
                        items.remove(items.size() - 1);
                        sectionFirstPosition--;
                    }

                    List children = ((SectionHeader) o).getChildren();

                    // A null children list counts as no children.
                    final int childrenSize = children == null ? 0 : children.size();

                    for (int j = 0; j < childrenSize; j++) {
                        Object child = children.get(j);

                        if (child instanceof SectionPosition) {
                            ((SectionPosition) child).setSectionPosition(((SectionHeader) o).getSectionPosition());
                        }

                        items.add(child);

                        sectionFirstPosition++;
                    }
                }
            }
        }
        return items;
    }

    protected void setParams(View itemView, SectionPosition sectionPosition, boolean header) {
        GridSLM.LayoutParams layoutParams = initParams(itemView, sectionPosition, header);
        layoutParams.setSlm(LinearSLM.ID);
        itemView.setLayoutParams(layoutParams);
    }

    protected void setGridParams(View itemView, SectionPosition sectionPosition, boolean header, int column) {
        GridSLM.LayoutParams layoutParams = initParams(itemView, sectionPosition, header);
        layoutParams.setSlm(GridSLM.ID);
        layoutParams.setNumColumns(column);
        // In a grid section the header row spans the full width instead of one column.
        if (header) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(layoutParams);
    }

    private GridSLM.LayoutParams initParams(View itemView, SectionPosition sectionPosition, boolean header) {
        // Keeps the item's existing layout values and adds the SuperSLiM fields.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        if (header) {
            lp.headerDisplay = headerDisplay;
        }
        lp.setFirstPosition(sectionPosition.getSectionPosition());
        return lp;
    }

}
