/*
 * Lists guide labels from a string array and, on tap, resolves the label against DataManager's
 * current rubric tree by name, ignoring case, posting an EntrySelectedEvent for the match.
 * Resolution happens at tap time, so rubrics loaded after the list was built are still found; a
 * label that matches no rubric does nothing.
 */
package com.brimelia.topsante.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.models.Rubric;

/**
 * One guide per R.array.guideLabels. A guide is the rubric or subrubric of the same name, which a
 * tap opens.
 */
public class GuidesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] mLabels;

    public GuidesAdapter(Context context) {
        mLabels = context.getResources().getStringArray(R.array.guideLabels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false);
        // An anonymous holder is enough because the label view is looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String label = mLabels[position];
        ((TextView) holder.itemView.findViewById(R.id.guide_label)).setText(label);
        // Set on every bind, so a recycled row opens its current label rather than the one it
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            Rubric rubric = findRubric(label);
            if (rubric != null) {
                EntrySelectedEvent.postFromHome(rubric);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabels.length;
    }

    private static Rubric findRubric(String name) {
        // Top rubrics and their children are walked in order, and the first match wins: if a label
        // names a child of rubric 2 and also top rubric 3, the child of rubric 2 is returned.
        for (Rubric rubric : DataManager.get().getRubrics()) {
            // equalsIgnoreCase gives false for a null name, so rubrics without a name are passed
            // over.
            if (name.equalsIgnoreCase(rubric.name)) {
                return rubric;
            }
            if (rubric.children != null) {
                for (Rubric subrubric : rubric.children) {
                    if (name.equalsIgnoreCase(subrubric.name)) {
                        return subrubric;
                    }
                }
            }
        }
        return null;
    }
}
